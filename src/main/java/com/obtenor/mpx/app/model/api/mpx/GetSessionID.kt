/*
 * Session ID response; the exception constructor leaves sessionID null and calls setException.
 */
package com.obtenor.mpx.app.model.api.mpx

data class GetSessionID(
    val sessionID: String? = null
) : MPAPIResponse() {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }
}
