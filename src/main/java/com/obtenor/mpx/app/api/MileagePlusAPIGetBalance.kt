/*
 * Fetches the member balance through apiProxyAsync. On a successful response that did not come
 * from cache, it caches the response, stores the balance in Prefs.balance and stamps the
 * "getBalance" timestamp key with the current epoch time. A missing auth code ends the call early
 * with an error response and no request.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetBalance

internal suspend fun MileagePlusAPI.requestGetBalance(fetchNewData: Boolean, offlineAuthCode: String?, resort: Boolean)
        : APIResponse<GetBalance> {

    // The reset runs before the auth-code check, so it takes effect even when the call then
    // returns early.
    if (fetchNewData) { // resetting the timestamp forces a fresh fetch
        Prefs.set(getTimestampKey("getBalance"), 0L)
    }

    // An explicit offlineAuthCode wins over the stored one; only when both are null does the call
    // return a null response carrying a service exception.
    val authc = offlineAuthCode ?: Prefs.offlineAuthCode ?: return APIResponse(null,
        MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)), null)

    val apiRequest = MPAPIRequest("getBalance", "GET", hasDataParams = false).apply {
        addExtraURLQueryItem("authenticationCode", authc)
        addExtraURLQueryItem("resort", resort)
    }

    return apiProxyAsync<GetBalance>("getBalance", apiRequest, GetBalance::class.java,
        cacheTime = cacheTimeDefault, apiType = APIType.MPGC).apply {
        response?.let {
            it.exception?.let { serviceException ->
                exception = serviceException
            }
            if (it.exception == null && !fromCache) {
                it.saveToCache(GetBalance::class.java)
                Prefs.balance = it.balance
                Prefs.set(getTimestampKey("getBalance"), getCurrentEpochTime())
            }
        }
    }
}
