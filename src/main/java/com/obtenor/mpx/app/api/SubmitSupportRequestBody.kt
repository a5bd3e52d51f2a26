/*
 * Submits a support request to the MPGC service, using the given params as the request body, but
 * only when an offline authentication code is stored. It builds an MPAPIRequestV2 carrying the
 * customer ID, a fresh transaction ID and the auth code. It then passes MileagePlusAPIV3.apiInVoke
 * a lambda that starts the client call, and copies any error found in the response body into the
 * returned APIResponse.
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
import com.obtenor.mpx.app.model.api.mpx.response.SubmitSupportRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun submitSupportRequestBody(
    params: Map<String, Any?>
): APIResponse<SubmitSupportRequest> {
    // With no stored offline auth code, this returns a failure with code "900" and source "MPX"
    // before any request is built or sent.
    val offlineAuthCode = Prefs.offlineAuthCode ?: return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code),
            ),
            null,
        )


    val apiType: APIType = APIType.MPGC
    // Caching is switched off, so every call goes to the network.
    val cacheTime: Int = MileagePlusAPIV3.cacheTimeNone
    // One UUID is used for the request's transaction ID, the URL query item and apiInVoke, so all
    // three match.
    val transactionID: String = generateUUID()

    val apiPayload =
        MPAPIPayload(
            endPoint = "submitSupportRequest",
            method = "POST",
        )
    val requestV2 = MPAPIRequestV2(serviceVersion = apiType.value, mpApiPayload = apiPayload)
    with(requestV2) {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionID)
        // With MPGC and the "submitSupportRequest" endpoint fixed above, this condition holds, so
        // the transaction ID is always added to the URL.
        if (apiType == APIType.MPGC && apiPayload.endPoint != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionID)
        }
        addExtraURLQueryItem("authenticationCode", offlineAuthCode)
        addApiDataParams(params)
    }

    val result = MileagePlusAPIV3.apiInVoke(
        service = "submitSupportRequest",
        responseType = SubmitSupportRequest::class.java,
        cacheTime = cacheTime,
        apiType = apiType,
        transactionID = transactionID,
    ) {
        // apiInVoke receives a lambda rather than a started call, so it decides when the Deferred
        // is created and awaited.
        GlobalScope.async(context = DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.submitSupportRequest(requestV2) }
        }
    }

    if (result != null) {
        /* the error may be reported inside the response body */
        val exception = result.response?.exception
        // Copying the body's exception to the top level lets callers detect failure by checking
        // result.exception alone.
        if (exception != null)
            result.exception = exception
        return result
    } else {
        return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code),
            ),
            null,
        )
    }

}
