/*
 * Gson reads uri, method, timeout and a nested form object into these nullable fields, and absent
 * keys stay null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class Debug2(
    @SerializedName("uri")
    var uri: String? = null,
    @SerializedName("method")
    var method: String? = null,
    @SerializedName("timeout")
    var timeout: Int? = null,
    @SerializedName("form")
    var form: Form? = null
)
