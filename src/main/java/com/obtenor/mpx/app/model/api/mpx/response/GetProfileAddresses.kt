/*
 * Response model that carries a profile's contact address lists, or an error in their place.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.ContactAddressList
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetProfileAddresses(
    val contactAddressList: List<ContactAddressList>? = null
) : MPAPIResponse() {
    /**
     * In the error form contactAddressList stays null and only exception is set.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
