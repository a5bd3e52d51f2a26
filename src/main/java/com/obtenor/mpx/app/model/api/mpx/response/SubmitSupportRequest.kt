/*
 * Response to a support request submission, with one nullable field that defaults to null.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class SubmitSupportRequest(
    val none: String? = null
) : MPAPIResponse() {

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this() {
        // Attaches the failure to the base response.
        setException(exception)
    }
}
