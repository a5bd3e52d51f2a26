package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * This class represents the response for the enroll account request.
 *
 * @property memberID is the id of the member.
 * @property onlineAuthCode is the online authentication code.
 * @property offlineAuthCode is the offline authentication code.
 */
data class EnrollAccount(
    val memberID: String = "",
    val onlineAuthCode: String = "",
    val offlineAuthCode: String = ""
) : MPAPIResponse() {

    /**
     * Secondary constructor to be called when an exception occurs.
     *
     * @param exception - MPAPIServiceException param
     */
    constructor(exception: MPAPIServiceException): this() {
        // memberID and both auth codes stay as empty strings here, so check exception before
        // treating any of them as a real value.
        this.exception = exception
    }

}
