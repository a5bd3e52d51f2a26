/*
 * Reply that carries a token string; the token is empty rather than null when none arrives.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetToken(
        val token: String = ""
) : MPAPIResponse() {

    /**
     * Error form: the token stays empty and the exception is set.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
