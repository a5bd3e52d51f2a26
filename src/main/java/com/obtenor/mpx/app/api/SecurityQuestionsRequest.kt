/*
 * Fetches the member's security questions with an uncached POST through the MPGC proxy, sending an
 * authentication code, the stored member ID and an optional session token.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetSecurityQuestions

@Throws(Exception::class)
suspend fun requestGetSecurityQuestions(onlineAuthCode: String?, sessionToken: String? = null): APIResponse<GetSecurityQuestions> {
    // The caller's code wins over Prefs.onlineAuthCode; only when both are null is error 900
    // returned, before any request is built.
    val authCode = onlineAuthCode ?: Prefs.onlineAuthCode ?: return APIResponse(
        exception = MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code))
    )

    val request = MPAPIRequest(actionType = "getSecurityQuestions", httpMethod = "POST", useCache = false)
    request.addApiDataParams(mutableMapOf(
        "authenticationCode" to authCode,
        "account" to Prefs.memberID
    ))

    // A null token leaves the sessionToken key out of the request entirely.
    sessionToken?.let { request.addApiDataParam("sessionToken", it) }

    val response = MileagePlusAPI.apiProxyAsync(
        "getSecurityQuestions",
        request,
        GetSecurityQuestions::class.java,
        apiType = APIType.MPGC
    )

    response.response?.exception?.let { response.exception = it }
    return response
}
