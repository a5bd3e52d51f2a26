/*
 * Fetches the member's balance from the MPGC API and, when the answer is fresh, keeps a copy
 * locally. It takes the auth code from the caller or from Prefs, then builds an MPAPIRequestV2
 * with customer, transaction and query items. The call runs on the IO dispatcher inside
 * safeApiCall and goes through MileagePlusAPIV3.apiInVoke. The "getBalance" timestamp key in Prefs
 * links the two ends of the flow: a forced refresh sets it to 0, and a fresh, successful reply
 * sets it to the current epoch time.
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
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetBalance
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getBalanceResponse(
    fetchNewData: Boolean,
    offlineAuthCode: String? = null,
    resort: Boolean = false
): APIResponse<GetBalance> {

    // Invalidate cache by resetting timestamp when fresh data is requested
    if (fetchNewData) {
        Prefs.set(getTimestampKey("getBalance"), 0L)
    }

    // Use explicit arg if provided, otherwise try Prefs
    val authCode = offlineAuthCode ?: Prefs.offlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
        null
    )

    val type = APIType.MPGC
    // The default cache time is above cacheTimeNone, so a successful fresh result is always saved
    // below.
    val cacheLength = MileagePlusAPIV3.cacheTimeDefault
    val transactionID = generateUUID()

    val request = MPAPIRequestV2(
        apiRequestType = type.value,
        payload = MPAPIPayload(
            "getBalance", "GET", null, null, null, null, null, null, null, null, null, null, false
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionID)
        // The type is MPGC and the two literals differ, so both tests hold and the transaction ID
        // is always sent as a query item too.
        if (type == APIType.MPGC && "getBalance" != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionID)
        }
        addExtraURLQueryItem("authenticationCode", authCode)
        addExtraURLQueryItem("resort", resort)
    }

    mplog("=== GetBalance Request ===")

    return MileagePlusAPIV3.apiInVoke(
        endpoint = "getBalance",
        responseClass = GetBalance::class.java,
        validFor = cacheLength,
        apiType = type,
        transactionId = transactionID,
        apiResponse = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.getBalance(request)
                }
            }
        }
    ).let { baseResponse ->
        baseResponse.response?.let { response ->
            response.exception?.let {
                // An error inside the response body is copied onto the outer response so callers
                // only need to check one field, and nothing is cached.
                baseResponse.exception = it
            } ?: run {
                // Results that came from the cache are not saved again or re-timestamped.
                if (!baseResponse.fromCache
                    && cacheLength > MileagePlusAPIV3.cacheTimeNone
                ) {
                    response.saveToCache(GetBalance::class.java)
                    // The stored balance and the timestamp are updated together with the cached
                    // copy.
                    Prefs.balance = response.balance
                    Prefs.set(
                        getTimestampKey("getBalance"),
                        getCurrentEpochTime()
                    )
                }
            }
        }

        // The same response object is returned whether it holds data, an error or both.
        baseResponse
    }
}
