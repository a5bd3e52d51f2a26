/*
 * Builds a GET request for the bookV2ResultViewed method of the Priceline API type, carrying the
 * stored customer ID and user token, a fresh transaction ID and the given bookV2TransactionID. It
 * then passes the request to MileagePlusAPIV3.apiInVoke, with ppnBookV2ResultViewedAsync as the
 * callback that performs the call. Missing credentials end the function with an error response
 * before any request is built. After the call, an exception nested in the payload is lifted onto
 * the outer APIResponse. Otherwise a result not served from cache may be cached and timestamped.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2ResultViewedResponse

suspend fun ppnBookV2ResultViewedFetch(
    bookV2TransactionID: String
): APIResponse<PPNBookV2ResultViewedResponse> {
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // If either stored value is null, the function sends nothing and returns an APIResponse whose
    // only non-null part is an MPAPIServiceException with code 901.
    if (customerId == null || userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    val type: APIType = APIType.Priceline
    val responseClass: Class<PPNBookV2ResultViewedResponse> = PPNBookV2ResultViewedResponse::class.java
    val cachePeriod: Int = MileagePlusAPIV3.cacheTimeNone
    val transactionId: String = generateUUID()
    val methodName = "bookV2ResultViewed"
    val request: MPAPIRequestV2 = MPAPIRequestV2(
            functionName = type.value,
            payload = MPAPIPayload(
                methodName,
                "GET",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false
            )
        )
    request.addCustomerId(Prefs.customerId)
    request.addUserToken(Prefs.userToken)
    // The same transactionId is given to apiInVoke below, so both the request body and the invoke
    // layer use one ID.
    request.addTransactionId(transactionId = transactionId)
    request.addDataParam("bookV2TransactionID", bookV2TransactionID)
    // The JSON is only logged; the request object itself, not this string, is what the callback
    // sends.
    val json: String = GSON.toJson(request)
    mplog(json)

    // apiInVoke reaches the request only through this closure. The method name, type and cache
    // period passed beside it control how the result is looked up and handled.
    var response = MileagePlusAPIV3.apiInVoke(
        MPAPIMethodName = methodName,
        classOfT = responseClass,
        cachePeriod = cachePeriod,
        apiType = type,
        transactionId = transactionId,
        callback = { ppnBookV2ResultViewedAsync(request = request) }
    )
    response.response?.let {
        // A payload-level exception is copied to response.exception, so callers that check only
        // the outer field still see the failure.
        it.exception?.let { ex ->
            response.exception = ex
        } ?: run {
            // A response is saved, and its timestamp stored under methodName, only when it did not
            // come from cache and cachePeriod is above cacheTimeNone. This keeps cached results
            // from being re-saved.
            if (!response.fromCache && cachePeriod > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(responseClass)
                Prefs[getTimestampKey(methodName)] = getCurrentEpochTime()
            }
        }
    }
    return response
}
