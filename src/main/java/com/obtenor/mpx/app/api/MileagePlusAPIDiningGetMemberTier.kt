/*
 * Looks up the stored member's reward-network record at members/{memberID} with no caching, and
 * keeps any returned tier level in Prefs.rnMemberTier. If no member ID is stored, it returns a 901
 * error without sending a request.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.rewardnetwork.RNGetMemberTier

suspend fun requestDiningGetMemberTier(): APIResponse<RNGetMemberTier> {
    val mp = Prefs.memberID ?: return APIResponse(
        null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null
    )

    val apiRequest = MPAPIRequest("members/$mp", "GET", isRewardNetwork = true)

    val response = MileagePlusAPI.apiProxyAsync("diningGetMemberTier", apiRequest, RNGetMemberTier::class.java, MileagePlusAPI.cacheTimeNone,
        APIType.RewardNetwork)

    // An exception inside the payload is copied onto the outer response, and then no tier is
    // saved. A null tierLevel leaves the earlier Prefs.rnMemberTier in place, so a stale tier can
    // remain.
    response.response?.let {
        it.exception?.let { ex ->
            response.exception = ex
        } ?: run {
            it.tierLevel?.let { tier ->
                Prefs.rnMemberTier = tier
            }
        }
    }
    return response
}
