/*
 * Address response with sequence number and address type; the exception-only constructor leaves
 * both empty and stores the exception.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class AddAddressToProfile(
        val sequenceNo: String = "",
        val addressType: String = ""
) : MPAPIResponse() {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }
}
