/*
 * Enrolls the stored member with Button through the shared proxy as a Main call, sending the
 * member number, customer ID and last name. All three values must be stored. If any one is
 * missing, it returns a local error and sends nothing.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.button.ButtonEnrollResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

/**
 * Enrolls the member with Button. When the response body carries no service error,
 * the time of this enrollment is stored as the last Button SSO timestamp.
 */
suspend fun requestButtonEnroll(
): APIResponse<ButtonEnrollResponse> {
    val memberID = Prefs.memberID
    val customerId = Prefs.customerId
    val lastName = Prefs.lastName
    // One shared error covers all three missing values, so callers cannot tell which one was
    // absent.
    if (memberID == null || customerId == null || lastName == null) {
        return APIResponse(
            null,
            MPAPIServiceException(
                responseCode = "901",
                severity = "MPX",
                displayMessage = getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }
    val request = MPAPIRequest(name = "enrollButton", requiresAuth = true)
    request.addDataParam("mp", memberID)
    // The customer ID goes through addCustomerId, not through a plain data parameter as in the
    // other Button calls.
    request.addCustomerId(customerId)
    request.addDataParam("lastName", lastName)
    val response = MileagePlusAPI.apiProxyAsync(
        "enrollButton",
        request,
        ButtonEnrollResponse::class.java,
        apiType = APIType.Main,
    )
    // When there is no body, the exception is not copied and the timestamp is not updated. The
    // stored SSO time therefore stays unchanged unless a body arrives without a service error.
    response.response?.let { body ->
        val exception = body.exception
        if (exception != null) {
            response.exception = exception
        } else {
            Prefs.lastButtonSSOTimestamp = currentEpochTime
        }
    }
    return response
}
