/*
 * Response to a profile phone update, returning sequenceNo and phoneType, both empty strings when
 * not sent.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class UpdateProfilePhone(
    val sequenceNo: String = "",
    val phoneType: String = ""
) : MPAPIResponse() {

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this() {
        // Both fields stay empty; the error is kept on the base response.
        setException(exception)
    }
}
