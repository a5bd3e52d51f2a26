/*
 * Requests a session ID from the MPGC service with a GET request that carries only the customer ID
 * and a freshly generated transaction ID, which is also sent as the transactionID URL query item.
 * The call goes through MileagePlusAPIV3.apiInVoke with caching disabled, and a service-reported
 * exception is copied onto the returned response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.mpx.GetSessionID
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getSessionID(): APIResponse<GetSessionID>{
    val apiType = APIType.MPGC
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val serviceName = "getSessionID"
    // A new UUID is made on each call, so every invocation has its own transaction ID, shared by
    // the request, the query item and apiInVoke.
    val transactionId = generateUUID()
    val apiRequest = MPAPIRequestV2(
        apiName = apiType.value,
        mpApiPayload = MPAPIPayload(serviceName, "GET")
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && serviceName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
    }
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        serviceName, GetSessionID::class.java, cacheTime,
        apiType, transactionId){
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.getSessionID(apiRequest)
            }
        }
    }
    // Only a service-reported exception replaces the one already on the response
    apiResponse.response?.exception?.let { apiResponse.exception = it }
    return apiResponse
}
