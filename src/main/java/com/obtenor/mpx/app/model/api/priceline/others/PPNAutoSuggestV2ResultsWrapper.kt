/*
 * Unwraps the autosuggest response from the top-level "results" JSON key, which is null when that
 * key is absent.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class PPNAutoSuggestV2ResultsWrapper(
    @SerializedName("results")
    var results: PPNAutoSuggestV2Results? = null
)
