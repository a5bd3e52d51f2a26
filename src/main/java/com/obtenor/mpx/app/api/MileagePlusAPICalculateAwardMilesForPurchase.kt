/*
 * Asks the MPGC service how many award miles a purchase at a merchant would earn, sending every
 * input as a URL query item on a GET through the shared proxy. It needs the stored offline auth
 * code, not a customer ID. Without that code, the call returns a local error and sends nothing.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.CalculateAwardMilesForPurchase

suspend fun requestCalculateAwardMilesForPurchase(
    merchantId: String,
    purchaseAmount: String,
    dropRedemptionRate: Boolean,
): APIResponse<CalculateAwardMilesForPurchase> {
    // Code 900 here differs from the 901 the other calls use when the member ID is missing.
    val authenticationCode = Prefs.offlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException(
            responseCode = "900",
            severity = "MPX",
            displayMessage = getStr(R.string.error_missing_auth_code)
        ),
        null
    )
    val request = MPAPIRequest(name = "calculateAwardMilesForPurchase", verb = "GET")
    // purchaseAmount passes through as the caller's string, unchecked. Currency is fixed to USD,
    // and includeDeemMerchants is fixed to false.
    request.addExtraURLQueryItems(
        mutableMapOf(
            "authenticationCode" to authenticationCode,
            "includeDeemMerchants" to false,
            "merchantID" to merchantId,
            "purchaseAmount" to purchaseAmount,
            "currency" to "USD",
            "dropRedemptionRate" to dropRedemptionRate
        )
    )
    val response = MileagePlusAPI.apiProxyAsync(
        "calculateAwardMilesForPurchase",
        request,
        CalculateAwardMilesForPurchase::class.java,
        apiType = APIType.MPGC,
    )
    // Surface a service error carried inside the response body
    response.response?.exception?.let { response.exception = it }
    return response
}
