/*
 * Unwraps the availability response from the top-level "results" JSON key, which is null when that
 * key is missing.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class PPNAvailabilityResultsWrapper(
    @SerializedName("results")
    var results: PPNAvailabilityResults? = null
)
