/*
 * Gson wrapper that unwraps the top-level "results" JSON object.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class PPNBookingHistoryATLRawResultsWrapper(
    @SerializedName("results")
    var results: PPNBookingHistoryATLRawResults? = null
)
