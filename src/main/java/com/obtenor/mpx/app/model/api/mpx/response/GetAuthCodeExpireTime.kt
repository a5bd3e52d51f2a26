/*
 * Holds the remaining lifetime of an auth code, received as text and exposed as an Int.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetAuthCodeExpireTime(
    @SerializedName("timeRemaining") val _timeRemaining: String = "-1"
) : MPAPIResponse() {

    /**
     * Reparsed on every read; the default "-1" yields -1, and non-numeric text throws
     * NumberFormatException.
     */
    val timeRemaining : Int
    get() {
     return Integer.parseInt(_timeRemaining)
    }

    init {
        // Parsed eagerly so a malformed value fails at construction
        timeRemaining
    }

    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }
}
