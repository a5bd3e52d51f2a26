/*
 * Looks up the status of one gift card by ID, sending the stored auth code and the card ID as URL
 * query items. It stores nothing in the cache or Prefs; it only lifts any payload exception onto
 * the returned response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetGiftCardStatus

internal suspend fun MileagePlusAPI.requestGetGiftCardStatus(giftCardID: String): APIResponse<GetGiftCardStatus> {

    val authc = Prefs.offlineAuthCode
        ?: return APIResponse(null, MPAPIServiceException("900", "MPX",
            getStr(R.string.error_missing_auth_code)), null)

    val apiRequest = MPAPIRequest("getGiftCardStatus", "GET", hasDataParams = false).apply {
        addExtraURLQueryItems(mutableMapOf(
            Pair("authenticationCode", authc),
            Pair("giftCardID", giftCardID),
        ))
    }

    // No cacheTime is passed, so apiProxyAsync's default cache time applies to this lookup.
    return apiProxyAsync<GetGiftCardStatus>("getGiftCardStatus", apiRequest, GetGiftCardStatus::class.java,
        apiType = APIType.MPGC).apply {
        response?.let {
            it.exception?.let { serviceException ->
                exception = serviceException
            }
        }
    }
}
