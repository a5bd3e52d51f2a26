/*
 * Purchases a gift card through a POST proxy call. Its data combines the stored online auth code,
 * a fixed includeDeemMerchants flag of false, the caller's params and a token.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard

suspend fun requestPurchaseGiftCard(params: Map<String, Any>, token: String): APIResponse<PurchaseGiftCard> {
    val onlineAuthCode = Prefs.onlineAuthCode
        ?: return APIResponse(null, MPAPIServiceException(
                                "900", "MPX", getStr(R.string.error_missing_auth_code)
                              ), null)

    val request = MPAPIRequest("purchaseGiftCard", "POST", retry = false)
    request.addApiDataParams(mutableMapOf("authenticationCode" to onlineAuthCode,
                                          "includeDeemMerchants" to false))
    // Caller params are added after the fixed ones, so a caller key named authenticationCode or
    // includeDeemMerchants is added second, and the result depends on addApiDataParams.
    request.addApiDataParams(params)
    request.addToken(token)

    return MileagePlusAPI.apiProxyAsync("purchaseGiftCard", request, PurchaseGiftCard::class.java, type = APIType.MPGC).apply {
        // A nested response exception is copied to the outer exception.
        response?.exception?.let { exception = it }
    }
}
