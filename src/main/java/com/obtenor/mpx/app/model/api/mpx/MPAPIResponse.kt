package com.obtenor.mpx.app.model.api.mpx

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "transactionID" maps to the camel-cased transactionId.
 */
abstract class MPAPIResponse(
    val callDuration: String = "0",
    @SerializedName("transactionID") val transactionId: String = "",
    var exception: MPAPIServiceException? = null) {
}
