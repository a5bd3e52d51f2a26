/*
 * Sends a POST checkUserShortToken request carrying the given short token and auth-code flag, and
 * returns the decoded CheckUserShortTokenResponse wrapped in an APIResponse. The request is built
 * first. It is then handed to apiInVoke inside a lambda that runs the client call on
 * DISPATCHER_IO. Finally, any exception inside the decoded body is copied up to the wrapper.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.CheckUserShortTokenResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MileagePlusAPIV3.checkUserShortToken(
    userShortToken: String,
    getAuthCode: Boolean
): APIResponse<CheckUserShortTokenResponse> = coroutineScope {
    val apiType = APIType.Main
    val cacheTimeMilliseconds = cacheTimeNone
    // One generated ID serves as both the request's transaction ID and the ID passed to apiInVoke,
    // so both refer to the same call.
    val transID = generateUUID()
    val endpoint = "checkUserShortToken"
    val httpMethod = "POST"
    val payload = MPAPIPayload(endpoint = endpoint, httpMethod = httpMethod)
    val request = MPAPIRequestV2(apiType = apiType.value, payload = payload)
    request.addTransactionId(transID)
    if (apiType == APIType.MPGC && endpoint != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transID)
    }
    request.addDataParam("userShortToken", userShortToken)
    request.addDataParam("useDebugConfig", false)
    request.addDataParam("getAuthcode", getAuthCode)
    mplog("=== CheckUserShortToken request ===")
    val apiResp = apiInVoke(
        endpoint,
        CheckUserShortTokenResponse::class.java,
        cacheTimeMilliseconds,
        apiType,
        transID
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            safeApiCall {
                apiClient.checkUserShortToken(request)
            }
        }
    }
    // Copies an error carried in the decoded body onto the outer response, so callers need only
    // check apiResp.exception.
    apiResp.response?.exception?.let {
        apiResp.exception = it
    }
    apiResp
}
