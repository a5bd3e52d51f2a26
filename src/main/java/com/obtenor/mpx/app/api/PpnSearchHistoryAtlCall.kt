/*
 * Fetches the member's Priceline search history through MileagePlusAPIV3 and returns the wrapped
 * result. It follows the same steps as the availability call. If the customer id or user token is
 * missing, it returns a local 901 error without sending a request. Otherwise it passes a GET
 * request with the customer id, token and a fresh transaction id to apiInVoke, with a lambda that
 * starts the call on the IO dispatcher. The cache time passed is cacheTimeNone.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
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
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNSearchHistoryATLResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun ppnSearchHistoryATLCall(
    fetchNewData: Boolean
): APIResponse<PPNSearchHistoryATLResponse> {
    val (customerId, userToken) = Prefs.customerId to Prefs.userToken
    if (customerId == null || userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException(
                statusCode = "901",
                source = "MPX",
                message = getStr(R.string.error_missing_mp_member_id),
            ),
            null
        )
    }

    val apiMethodName = "getSearchHistoryATL"
    val apiResponseClass = PPNSearchHistoryATLResponse::class.java
    val apiCacheTime = MileagePlusAPIV3.cacheTimeNone
    val apiTransactionId = generateUUID()

    // fetchNewData writes 0 as the stored timestamp for getSearchHistoryATL, replacing any time
    // saved after an earlier call.
    if (fetchNewData)
        Prefs.set(getTimestampKey(apiMethodName), 0L)

    val apiRequest = MPAPIRequestV2(
        api = APIType.Priceline.value,
        payload = MPAPIPayload(
            methodName = apiMethodName,
            method = "GET"
        )
    )
    apiRequest.addCustomerId(Prefs.customerId)
    apiRequest.addUserToken(Prefs.userToken)
    apiRequest.addTransactionId(apiTransactionId)

    // Unlike the availability call, no data params are added and the request is not logged; the
    // response is logged instead, once one is present.
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        apiMethodName,
        apiResponseClass,
        apiCacheTime,
        APIType.Priceline,
        apiTransactionId,
        apiResponse = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.ppnGetSearchHistoryATL(apiRequest)
                }
            }
        }
    )

    apiResponse.response?.let { response ->
        mplog(GSON.toJson(response))

        // An exception inside the response body is copied to the outer APIResponse, so callers can
        // read it from apiResponse.exception.
        response.exception?.let {
            apiResponse.exception = it
        } ?: kotlin.run {
            if (!apiResponse.fromCache && apiCacheTime > MileagePlusAPIV3.cacheTimeNone) {
                response.saveToCache(apiResponseClass)

                Prefs.set(getTimestampKey(apiMethodName), getCurrentEpochTime())
            }
        }
    }

    return apiResponse
}
