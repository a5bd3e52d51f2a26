package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class MarkAsRedeemed(
        val status: String = ""
) : MPAPIResponse() {

    /**
     * On failure status is empty; exception carries the service error.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
