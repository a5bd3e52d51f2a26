/*
 * Marks a gift card as redeemed through a POST proxy call that carries the stored online auth code
 * and the given gift card ID as API data.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.MarkAsRedeemed

suspend fun requestMarkAsRedeemed(giftCardID: String): APIResponse<MarkAsRedeemed> {
    // When no online auth code is stored, no request is sent and the caller gets an error response
    // with code 900 instead.
    val onlineAuthCode = Prefs.onlineAuthCode
        ?: return APIResponse(null, MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)), null)

    val params: Map<String, String> = mutableMapOf("authenticationCode" to onlineAuthCode,
                                                   "giftCardID" to giftCardID)

    val request = MPAPIRequest("markAsRedeemed", "POST", retry = false)
    request.addApiDataParams(params)
    return MileagePlusAPI.apiProxyAsync("markAsRedeemed", request, MarkAsRedeemed::class.java, type = APIType.MPGC).apply {
        // A nested exception in the response, when present, replaces the outer exception.
        response?.exception?.let { exception = it }
    }
}
