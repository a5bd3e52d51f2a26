/*
 * Sends answers to authentication questions through a POST proxy call. Identifiers go in the URL
 * query, and each question and answer goes in the JSON body.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getDeviceIdMPX
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.ProcessAuthQuestions

suspend fun requestProcessAuthQuestions(onlineAuthCode: String? = null,
                                 sessionToken: String? = null,
                                 deviceId: String? = null,
                                 question1: String? = null,
                                 answer1: String? = null,
                                 question2: String? = null,
                                 answer2: String? = null): APIResponse<ProcessAuthQuestions> {
    // An explicit onlineAuthCode argument takes precedence over the stored one. The 900 error is
    // returned without a request only when both are null.
    val authCode = onlineAuthCode ?: Prefs.onlineAuthCode
    ?: return APIResponse(null, MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)), null)

    val request = MPAPIRequest("processAuthQuestions", "POST", retry = false)
    request.addExtraURLQueryItems(mutableMapOf("authenticationCode" to authCode, "deviceId" to getDeviceIdMPX()))
    sessionToken?.let { request.addExtraURLQueryItem("sessionToken", it) }
    // A non-null deviceId is added under the same key that was already set from getDeviceIdMPX,
    // and which value is sent depends on addExtraURLQueryItem.
    deviceId?.let { request.addExtraURLQueryItem("deviceId", it) }
    // Only non-null fields are sent, so passing just question1 and answer1 yields a body with
    // those two keys.
    question1?.let { request.addJsonBodyParam("question1", it) }
    answer1?.let { request.addJsonBodyParam("answer1", it) }
    question2?.let { request.addJsonBodyParam("question2", it) }
    answer2?.let { request.addJsonBodyParam("answer2", it) }

    return MileagePlusAPI.apiProxyAsync("processAuthQuestions", request, ProcessAuthQuestions::class.java, type = APIType.MPGC).apply {
        response?.exception?.let { exception = it }
    }
}
