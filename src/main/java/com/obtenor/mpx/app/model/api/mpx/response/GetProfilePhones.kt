/*
 * Response model that carries a profile's contact phone lists, or an error in their place.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.ContactPhoneList
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetProfilePhones(
    val contactPhoneList: List<ContactPhoneList>? = null
) : MPAPIResponse() {
    /**
     * In the error form contactPhoneList stays null and only exception is set.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
