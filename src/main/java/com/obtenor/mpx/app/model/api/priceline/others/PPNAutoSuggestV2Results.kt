/*
 * Maps the autosuggest response JSON by key; each field defaults to null, so a key missing from
 * the JSON leaves its field null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class PPNAutoSuggestV2Results(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("result")
    var result: PPNAutoSuggestV2Result? = null,
    @SerializedName("time")
    var time: String? = null
)
