/*
 * Fetches the signed-in member's reward history from the CLO service. It reads the customer id and
 * user token from Prefs. It builds an MPAPIRequestV2 that carries both, plus a fresh transaction
 * id, and hands a deferred network call to MileagePlusAPIV3.apiInVoke along with the path,
 * response class and cache time. Any service exception in the returned body is then copied onto
 * the result. The body is saved and timestamped only when it is error-free, not from cache, and
 * the cache time is above cacheTimeNone.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun cloGetRewardHistory(): APIResponse<CLOGetRewardHistoryResponse?> {
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()
    val path = "GetMpxUserRewardHistory"

    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    // When either value is null, the function returns at once with a 901 MPX exception and null
    // data, so no request is built or sent.
    if (customerId == null || userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
    }

    val payload = MPAPIPayload(
        path = path,
        method = "GET",
        isEncrypted = false
    )

    val request = MPAPIRequestV2(
        requestType = APIType.CLO.value,
        payload = payload,
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)
    }

    mplog(GSON.toJson(request))

    // Keeping the call in a lambda means no coroutine starts until the lambda is invoked; each
    // invocation launches a new GlobalScope async on DISPATCHER_IO.
    val apiCall: () -> Deferred<ApiResultV2<CLOGetRewardHistoryResponse>> = {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.cloGetRewardHistory(request) }
        }
    }

    return MileagePlusAPIV3.apiInVoke(
        path,
        CLOGetRewardHistoryResponse::class.java,
        cacheTime,
        APIType.CLO,
        transactionId = transactionId,
        apiCall = apiCall
    ).also { apiResult ->
        apiResult.response?.let { response ->

            // handle the service exception
            val errorCode = response.exception?.let {
                // The let yields the Unit of this assignment, so errorCode is non-null exactly
                // when the response body carried an exception.
                apiResult.exception = it
            }

            // cache only fresh, error-free responses
            if (errorCode == null && !apiResult.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                response.saveToCache(CLOGetRewardHistoryResponse::class.java)
                // The current epoch time is stored under this path's timestamp key, next to the
                // saved body.
                Prefs.set(getTimestampKey(path), getCurrentEpochTime())
            }

        }
    }
}
