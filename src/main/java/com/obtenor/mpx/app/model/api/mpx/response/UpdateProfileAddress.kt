/*
 * Response to a profile address update, returning sequenceNo and addressType, both empty strings
 * when not sent.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class UpdateProfileAddress(
    val sequenceNo: String = "",
    val addressType: String = ""
) : MPAPIResponse() {

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this() {
        // Both fields stay empty; the error is kept on the base response.
        setException(exception)
    }
}
