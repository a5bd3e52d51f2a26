/*
 * Builds an enrollAccount_v3 POST request from caller-supplied JSON body params and tags it with a
 * new transaction id. It sends the request through MileagePlusAPIV3.apiInVoke on the MPGC API type
 * without caching. The client call runs in an IO-dispatcher deferred handed to apiInVoke. Any
 * exception found in the response body is copied onto the returned wrapper.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.EnrollAccount
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun enrollAccountCall(deviceId: String? = null, params: Map<String, Any>): APIResponse<EnrollAccount> {
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(APIType.MPGC.value, payload = MPAPIPayload("enrollAccount_v3", "POST")).apply {
        // Unlike the overlay call, there is no early return here when Prefs.customerId is null.
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (APIType.MPGC == APIType.MPGC && "enrollAccount_v3" != "addFOP")
            addExtraURLQueryItem("transactionID", transactionId)
        // deviceId defaults to null, and then no deviceId query item is added.
        deviceId?.let {
            addExtraURLQueryItem("deviceId", it)
        }
        addJsonBodyParams(params)
    }
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        apiName = "enrollAccount_v3",
        responseType = EnrollAccount::class.java,
        cacheTime = MileagePlusAPIV3.cacheTimeNone,
        apiType = APIType.MPGC,
        transactionId = transactionId,
        getDeferred = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.enrollAccount(request)
                }
            }
        }
    )
    // Surface a service exception carried inside the response body
    apiResponse.response?.exception?.let {
        apiResponse.exception = it
    }
    return apiResponse
}
