/*
 * Holds two nullable rate counts parsed by Gson; unlike its neighbours, it is not Parcelable.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class ResultsData(

	@SerializedName("rate_count")
	var rateCount: Int? = null,

	@SerializedName("nearby_rate_count")
	var nearbyRateCount: Int? = null
)
