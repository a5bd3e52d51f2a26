/*
 * Sends an update of the signed-in customer's profile phone as a suspend extension on
 * MileagePlusAPIV3. It returns a local error response at once when no online auth code is stored.
 * Otherwise it builds an MPAPIRequestV2 holding the customer id, a transaction id, the caller's
 * params and the auth code, and hands a deferred network call to apiInVoke. An exception carried
 * inside the parsed response is then copied onto the outer result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.UpdateProfilePhone

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MileagePlusAPIV3.updateProfilePhone(params: Map<String, Any>): APIResponse<UpdateProfilePhone> {
    // Without a stored auth code nothing is sent, and the caller gets an exception with code
    // "900".
    val authCode = Prefs.onlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException(
            "900",
            "MPX",
            getStr(R.string.error_missing_auth_code)
        ),
        null
    )

    val methodName = "updateProfilePhone"
    val apiType = APIType.MPGC
    val requestPayload = MPAPIPayload(
        methodName = methodName,
        methodType = "POST",
        securedAPI = false
    )
    val cacheTime = cacheTimeNone
    // One transaction id is shared by the request body, the URL query item and apiInVoke.
    val transactionId = generateUUID()
    val apiRequest = MPAPIRequestV2(
        apiKey = apiType.value,
        payload = requestPayload
    )
    apiRequest.addCustomerId(Prefs.customerId)
    apiRequest.addTransactionId(transactionId)
    // MPGC calls carry the transaction id as a URL query item too, except for addFOP
    if (apiType == APIType.MPGC && methodName != "addFOP") {
        apiRequest.addExtraURLQueryItem("transactionID", transactionId)
    }
    apiRequest.addApiDataParams(params)
    apiRequest.addApiDataParam("authenticationCode", authCode)

    return apiInVoke(
        methodName,
        UpdateProfilePhone::class.java,
        cacheTime,
        apiType,
        transactionId,
        {
            GlobalScope.async(DISPATCHER_IO) {
                safeApiCall {
                    apiClient.updateProfilePhone(apiRequest)
                }
            }
        })
        .apply {
            // Lifts the inner response's exception to the outer APIResponse so callers check one
            // place; a null response or exception leaves it unchanged.
            this.response?.exception?.run {
                this@apply.exception = this
            }
        }
}
