/*
 * Gson wrapper whose only field takes the details object under the JSON key results.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class GetHotelDetailsResultsWrapper(
    @SerializedName("results")
    var results: GetHotelDetailsResults? = null
)
