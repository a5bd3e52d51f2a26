/*
 * Fetches a merchant's past transactions, but only when an offline authentication code is saved in
 * Prefs. Without one, it returns an error response and sends nothing. With one, it builds a GET
 * request with customer and transaction IDs plus query parameters. It then lets
 * MileagePlusAPIV3.apiInVoke run the call and copies any server-reported exception onto the
 * returned response.
 */
package com.obtenor.mpx.app.api

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.RetrievePastTransactionsByMerchant
import kotlinx.coroutines.runBlocking

suspend fun retrievePastTransactionsByMerchantCall(merchantId: String?, startDate: String?, endDate: String?): APIResponse<RetrievePastTransactionsByMerchant> {
    // check for offline auth code before making an api call
    val offlineAuthCode = Prefs.offlineAuthCode
    if (offlineAuthCode != null) {
        val endpoint = "retrievePastTransactionsByMerchant"
        val type = APIType.MPGC
        val timeToLive = MileagePlusAPIV3.cacheTimeNone
        val transactionId = generateUUID()
        // Only the endpoint name and HTTP method are set in the payload. All other payload slots
        // stay null and the last flag is false. Merchant, dates and IDs travel as URL query items
        // added below.
        val request = MPAPIRequestV2(type.value, payload = MPAPIPayload(endpoint, "GET", null, null, null, null, null, null, null, null, null, null, false))
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionId)
        // With the fixed type MPGC and endpoint name above, this check always passes, so
        // transactionID is always sent both as a request field and as a query item.
        if (type == APIType.MPGC && endpoint != "addFOP") request.addExtraURLQueryItem("transactionID", transactionId)
        request.addExtraURLQueryItems(mutableMapOf("authenticationCode" to offlineAuthCode))
        // A null merchantId, startDate or endDate leaves that query item out entirely rather than
        // sending an empty value.
        merchantId?.let { request.addExtraURLQueryItem("merchantID", it) }
        startDate?.let { request.addExtraURLQueryItem("startDate", it) }
        endDate?.let { request.addExtraURLQueryItem("endDate", it) }
        // The transaction ID is passed again so the invoke step can tie the result to this
        // request. The network call itself is deferred onto the IO dispatcher inside safeApiCall.
        val apiResponse = MileagePlusAPIV3.apiInVoke(endpoint, RetrievePastTransactionsByMerchant::class.java, timeToLive, type, transactionId) {
            GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.retrievePastTransactionsByMerchant(request) } }
        }
        // Copies an exception found inside the nested response up to the top-level field, so
        // callers that check only apiResponse.exception still see server-side failures.
        apiResponse.response?.exception?.let { apiResponse.exception = it }
        return apiResponse
    } else {
        // Code 900 marks a missing auth code. It is reported without any network traffic, and the
        // message comes from a string resource.
        return APIResponse(exception = MPAPIServiceException(code = "900", type = "MPX", message = getStr(R.string.error_missing_auth_code)))
    }
}
