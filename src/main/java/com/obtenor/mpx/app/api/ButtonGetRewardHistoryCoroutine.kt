/*
 * Fetches the member's Button reward history through MileagePlusAPIV3.apiInVoke using the same
 * request pattern, but with no caching: it passes cacheTimeNone and writes no cache timestamp. A
 * missing customer id returns error 901 without sending a request. After the call, any service
 * exception in the response body is copied onto the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.button.ButtonGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ButtonGetRewardHistoryCoroutine() {
    suspend operator fun invoke(): APIResponse<ButtonGetRewardHistoryResponse?> {
        val methodName = "getRewardHistory"
        val customerId = Prefs.customerId ?: return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null,
        )
        val apiType = APIType.Button
        // No caching is requested, so the result is not saved here.
        val cacheTime = MileagePlusAPIV3.cacheTimeNone
        val transactionID = generateUUID()
        val request = MPAPIRequestV2(
            apiType.value,
            payload = MPAPIPayload(methodName, "GET", isEncrypted = false),
        ).also {
            it.addCustomerId(Prefs.customerId)
            it.addTransactionId(transactionID)

            if (apiType == APIType.MPGC && methodName != "addFOP") {
                it.addExtraURLQueryItem("transactionID", transactionID)
            }

            // The customer id is sent both through addCustomerId and as a data parameter; the data
            // parameter uses the non-null value checked above.
            it.addDataParam("customerId", customerId)
        }

        val apiResponse = MileagePlusAPIV3.apiInVoke(
            methodName,
            ButtonGetRewardHistoryResponse::class.java,
            cacheTime,
            apiType,
            transactionID,
        ) {
            // The call runs as a Deferred in GlobalScope on the IO dispatcher, with safeApiCall
            // wrapping the client request.
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.buttonGetRewardHistory(request)
                }
            }
        }

        // This is null when either the body or its exception is absent, and in that case the
        // response is returned unchanged.
        val exception = apiResponse.response?.exception
        if (exception != null) {
            // Carry the service exception from the response body over to the API response
            apiResponse.setException(exception)
        }

        return apiResponse
    }
}
