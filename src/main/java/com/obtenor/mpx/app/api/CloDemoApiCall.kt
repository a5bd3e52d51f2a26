/*
 * Fetches offers for the signed-in member with a GET getOffers request and returns them as a
 * CLODemoApiResponse wrapped in an APIResponse. The member's identity comes from Prefs. Without a
 * stored customer ID and user token, it returns an error response at once and sends nothing.
 * Otherwise it builds the request from Prefs values, runs the client call on DISPATCHER_IO through
 * apiInVoke, and logs the whole result as JSON. It then moves any body error onto the wrapper and
 * may store the body and a timestamp in the cache.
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
import com.obtenor.mpx.app.helper.largeLog
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MileagePlusAPIV3.cloDemoApi(): APIResponse<CLODemoApiResponse> = coroutineScope {
    mplog("customerId: ${Prefs.customerId}")

    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // Copying both values into locals lets them be used as non-null after this check. When either
    // is missing, the result has a null body and a service exception with code 901.
    if (customerId == null || userToken == null) {
        return@coroutineScope APIResponse<CLODemoApiResponse>(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
    }

    val apiType = APIType.Main
    val cacheTimeMilliseconds = cacheTimeNone
    val transID = generateUUID()
    val endpoint = "getOffers"
    val httpMethod = "GET"

    val payload = MPAPIPayload(endpoint = endpoint, httpMethod = httpMethod)
    val request = MPAPIRequestV2(payload = payload, apiType = apiType.value)
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transID)
    request.addUserToken(userToken)
    request.addDataParam("customerId", customerId)
    request.addDataParam("configVersion", 1)
    request.addDataParam("useDebugConfig", false)
    request.addDataParam("chaseUser", Prefs.isChaseMember)
    request.addDataParam("memberLevel", Prefs.memberLevel)
    // cardType is sent only when Prefs holds one; otherwise the key is left out of the request
    // data.
    Prefs.cardType?.let {
        request.addDataParam("cardType", it)
    }
    val apiResp = apiInVoke(
        endpoint,
        CLODemoApiResponse::class.java,
        cacheTimeMilliseconds,
        apiType,
        transID
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            safeApiCall { apiClient.cloDemoApi(request) }
        }
    }
    largeLog("TEST", "*** cloDemoApi Response: ${GSON.toJson(apiResp)}")
    apiResp.response?.exception?.let {
        apiResp.exception = it
    }
    apiResp.response?.let {
        // Only fresh, error-free responses with a positive cache time are cached
        if (it.exception == null && !apiResp.fromCache && cacheTimeMilliseconds > cacheTimeNone) {
            it.saveToCache(CLODemoApiResponse::class.java)
            // The save time is stored under a key derived from the endpoint name, next to the
            // cached body.
            Prefs.set(getTimestampKey(endpoint), getCurrentEpochTime())
        }
    }

    apiResp
}
