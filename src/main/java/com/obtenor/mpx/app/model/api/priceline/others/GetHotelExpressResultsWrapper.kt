/*
 * Gson wrapper whose only field takes the express object under the JSON key results.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class GetHotelExpressResultsWrapper(
    @SerializedName("results")
    var results: GetHotelExpressResults? = null
)
