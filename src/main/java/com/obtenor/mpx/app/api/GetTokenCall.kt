/*
 * Requests a token from the MPGC service. It builds a POST request with the stored customer ID and
 * a fresh transaction ID. MileagePlusAPIV3.apiInVoke gets a lambda that runs the client's getToken
 * inside safeApiCall on DISPATCHER_IO. Any exception in the nested response is then copied onto
 * the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getTokenCall(): APIResponse<GetToken> {

    val type = APIType.MPGC
    val methodName = "getToken"
    val cachedTime = MileagePlusAPIV3.cacheTimeNone
    val responseType = GetToken::class.java


    // The same UUID goes into the request body, the query string and apiInVoke, so all three carry
    // a matching transaction ID.
    val transactionId = generateUUID()

    val httpMethodType = "POST"

    // Create a request
    val request = MPAPIRequestV2(
        methodNode = type.value,
        payload = MPAPIPayload(operationName = methodName, methodType = httpMethodType),
    )
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)

    // Here type is MPGC and the name is getToken, so the transactionID query item is always added.
    if (type == APIType.MPGC && methodName != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }

    return MileagePlusAPIV3.apiInVoke(
        methodName,
        responseType,
        cachedTime,
        type,
        transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getToken(request) }
        }
    }.apply {
        // Copying the nested exception up lets callers check a single exception field.
        this.response?.exception?.let {
            this.exception = it
        }
    }
}
