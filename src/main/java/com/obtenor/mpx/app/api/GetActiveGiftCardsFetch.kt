/*
 * Fetches the member's active gift cards through MileagePlusAPIV3.apiInVoke, using an MPGC GET
 * request built from stored preferences and the caller's options. If no offline auth code is
 * stored, an error response is returned before any request is built. After the call, an exception
 * inside the parsed body is copied onto the outer response. A successful fresh result without a
 * merchant filter is cached, and its fetch time is stored in Prefs.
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
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCards
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.getActiveGiftCardsFetch(
    fetchNewData: Boolean,
    useCachedBalance: Boolean,
    merchantId: String?
): APIResponse<GetActiveGiftCards> {

    // This zeroes the same timestamp key that a successful fresh fetch sets further down.
    if (fetchNewData) Prefs.set(getTimestampKey("getActiveGiftCards"), 0L)

    val offlineAuthCode = Prefs.offlineAuthCode

    // With no auth code, the code returns error "900" with a localized message at once, so no
    // request is made and the cache is not touched.
    if (offlineAuthCode == null) {
        return APIResponse(
            null, MPAPIServiceException(
                "900", "MPX",
                com.obtenor.mpx.app.helper.getStr(R.string.error_missing_auth_code)
            ), null
        )
    }

    val apiType = APIType.MPGC
    val cacheTime = MileagePlusAPIV3.cacheTimeOneDay
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(serviceName = "getActiveGiftCards", method = "GET", isEncrypted = false)
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && "getActiveGiftCards" != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        // The caller's useCachedBalance flag is passed to the service as a string query value, and
        // includeDeemMerchants is always false here.
        addExtraURLQueryItems(
            mutableMapOf(
                "authenticationCode" to offlineAuthCode,
                "includeDeemMerchants" to false,
                "useCachedBalance" to useCachedBalance.toString()
            )
        )
        // The merchantID filter is added only when one is given, and a filtered result is never
        // saved to the cache.
        merchantId?.let {
            addExtraURLQueryItem("merchantID", it)
        }
    }

    mplog("=== GetActiveGiftCards Request ===")
    mplog(GSON.toJson(request))

    val response = MileagePlusAPIV3.apiInVoke(
        stepName = "getActiveGiftCards",
        responseClass = GetActiveGiftCards::class.java,
        cacheTime = cacheTime,
        apiType = apiType,
        transactionId = transactionId,
    ) {
        // apiInVoke receives this block and decides when it runs, and safeApiCall wraps the client
        // call's outcome.
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.getActiveGiftCards(request)
            }
        }
    }

    response.response?.let {
        it.exception?.let { ex -> response.exception = ex }
        if (it.exception == null) {
            // Caching only happens when the data came from the network, covers all merchants, and
            // the cache time is above cacheTimeNone.
            if (!response.fromCache && merchantId == null && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(GetActiveGiftCards::class.java)
                Prefs.set(getTimestampKey("getActiveGiftCards"), getCurrentEpochTime())
            }
        }
    }
    return response
}
