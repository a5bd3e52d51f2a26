/*
 * Sends the updateFOP operation as a POST through MileagePlusAPIV3 when an online auth code is
 * stored, and otherwise returns an error response without making a network call. The request
 * carries the customer id, a generated transaction id, the auth code and the caller's params. The
 * client call runs as a deferred on DISPATCHER_IO inside safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.UpdateFOP

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun updateFOP(params: Map<String, Any>): APIResponse<UpdateFOP> = coroutineScope {
    // A null onlineAuthCode skips this whole block and falls through to the run branch below.
    Prefs.onlineAuthCode?.let { onlineAuthCode ->
        val apiType = APIType.MPGC
        val operationName = "updateFOP"
        val cacheControl = MileagePlusAPIV3.cacheTimeNone
        // One id is shared by the request, the URL query item and apiInVoke, so all three match
        // for a given call.
        val transactionId = generateUUID()
        val payload = MPAPIPayload(
            operationName = operationName,
            operationMethod = "POST"
        )
        val request = MPAPIRequestV2(
            clientId = apiType.value,
            apiDataParams = payload
        ).apply {
            addCustomerId(Prefs.customerId)
            addTransactionId(transactionId)
            // With apiType fixed to MPGC and operationName set to "updateFOP", this test always
            // holds, so the id is also sent as the transactionID query item.
            if (apiType == APIType.MPGC && operationName != "addFOP") {
                addExtraURLQueryItem("transactionID", transactionId)
            }
            addApiDataParam("authenticationCode", onlineAuthCode)
            addApiDataParams(params)
        }

        // Before it is returned, the response has any exception nested in its response field
        // lifted into its own exception field.
        MileagePlusAPIV3.apiInVoke(
            operationName,
            UpdateFOP::class.java,
            cacheControl,
            apiType,
            transactionId
        ) {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.updateFOP(request)
                }
            }
        }.also { apiResponse ->
            apiResponse.response?.exception?.let { apiResponse.exception = it }
        }
    } ?: run {
        // No online auth code stored: report a missing auth code error
        mplog("ERROR: ONLINE AUTH")
        // The caller gets an APIResponse whose exception carries the localized missing-auth-code
        // message.
        APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code)
            ),
            null
        )
    }
}
