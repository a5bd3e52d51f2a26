/*
 * Fetches every security question from the MPGC API: it builds a GET request tagged with the
 * stored customer id and a fresh transaction id, wraps the client call in a function that starts
 * an IO coroutine, and hands that function to MileagePlusAPIV3.apiInVoke. Afterwards it copies any
 * nested exception onto the returned response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getAllSecurityQuestionsCall(): APIResponse<GetAllSecurityQuestions> {
    val apiType = APIType.MPGC

    val functionName = "getAllSecurityQuestions"

    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // One UUID is used three times, as the request's transaction id, as the transactionID query
    // item and as the apiInVoke argument, so all three always match.
    val transactionId = generateUUID()
    // The payload carries only the function name and GET; its other fields are all null and the
    // final flag is false.
    val request = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(functionName, "GET", null, null, null, null, null, null, null, null, null, null, false)
    )
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)
    // addFOP must not carry the transaction id as a query item
    if (apiType == APIType.MPGC && functionName != "addFOP")
        // With apiType fixed to MPGC and functionName set to getAllSecurityQuestions, this branch
        // always runs here.
        request.addExtraURLQueryItem("transactionID", transactionId)

    // Nothing is sent until apiInVoke invokes this lambda, and each invocation starts a new async
    // request on DISPATCHER_IO.
    val apiCall = {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.getAllSecurityQuestions(request)
            }
        }
    }

    val apiResponse = MileagePlusAPIV3.apiInVoke(
        functionName, GetAllSecurityQuestions::class.java, cacheTime, apiType, transactionId, apiCall
    )
    // Lift the inner response's exception onto apiResponse so callers check one field;
    // apiResponse.exception stays unchanged when either is null.
    apiResponse.response?.let {
        it.exception?.let { exception ->
            apiResponse.exception = exception
        }
    }
    return apiResponse
}
