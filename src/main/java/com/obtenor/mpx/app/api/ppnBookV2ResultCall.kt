/*
 * Asks the Priceline "bookV2Result" endpoint for the outcome of an earlier bookV2 booking,
 * identified by that booking's transaction ID. It follows the same sequence as the booking call:
 * check the stored credentials, build an MPAPIRequestV2, and run it through
 * MileagePlusAPIV3.apiInVoke on the IO dispatcher. The payload's exception is then merged into the
 * returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// ─── Call ─────────────────────────────────────────────────────────────────────

internal suspend fun ppnBookV2ResultCall(bookV2TransactionID: String): APIResponse<PPNBookResponse> {
    // A missing customer id or token ends the call with code 901 before any request is built.
    if (Prefs.customerId == null || Prefs.userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
    }

    val apiType = APIType.Priceline
    val apiName = "bookV2Result"
    val clz = PPNBookResponse::class.java
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()          // fresh ID for each call

    val request = MPAPIRequestV2(
        transactionType = apiType.value,
        payload = MPAPIPayload(apiName, "GET", null, null, null, null, null, null, null, null, null, null, false)
    ).apply {
        addCustomerId(Prefs.customerId)
        addUserToken(Prefs.userToken)
        addTransactionId(transactionId)
        // This is separate from the per-call transactionId above; it names the booking whose
        // result is being requested.
        addDataParam("bookV2TransactionID", bookV2TransactionID)
    }

    val response: APIResponse<PPNBookResponse> = MileagePlusAPIV3.apiInVoke(
        apiName = apiName,
        clz = clz,
        cacheHours = cacheTime,
        apiType = apiType,
        transactionId = transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                // The request goes to ppnBookV2Status, and apiInVoke parses the reply as
                // PPNBookResponse through clz.
                MileagePlusAPIV3.apiClient.ppnBookV2Status(request)
            }
        }
    }

    response.response?.let {
        // Lifting the payload exception lets callers test response.exception alone, even when
        // response.response is present.
        it.exception?.let { ex -> response.exception = ex }
        // Caching follows the same rule as the booking call: no error, not served from cache, and
        // cacheTime above cacheTimeNone.
        if (it.exception == null && !response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
            it.saveToCache(clz)
            Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
        }
    }

    return response
}
