/*
 * Fetches the stored member's dining cards from members/{memberID}/cards with no caching, and
 * saves a good payload to Prefs. If no member ID is stored, it returns a 901 error and sends no
 * request.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestDiningGetCards(): APIResponse<DiningGetCards> {
    val mp = Prefs.memberID ?: return APIResponse(
        null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null
    )

    val apiRequest = MPAPIRequest("members/$mp/cards", "GET", isRewardNetwork = true)

    val response = MileagePlusAPI.apiProxyAsync("diningGetCards", apiRequest, DiningGetCards::class.java, MileagePlusAPI.cacheTimeNone,
        APIType.RewardNetwork)

    // An exception inside the payload is copied onto the outer response and the payload is not
    // saved; otherwise the whole payload replaces Prefs.diningGetCards. A null payload changes
    // nothing.
    response.response?.let {
        it.exception?.let { ex ->
            response.exception = ex
        } ?: run {
            Prefs.diningGetCards = it
        }
    }
    return response
}
