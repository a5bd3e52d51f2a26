/*
 * Looks up one merchant by ID and needs the stored offline authentication code; without it, the
 * function returns an error response at once and sends no request. No cache interval is passed,
 * and this function saves nothing and records no timestamp, unlike the list calls.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails

suspend fun requestGetMerchantDetails(
    merchantId: String
): APIResponse<GetMerchantDetails?> {
    val authCode = Prefs.offlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
        null
    )

    val request = MPAPIRequest("getMerchantDetails", "GET")
    request.addExtraURLQueryItems(
        mutableMapOf(
            "authenticationCode" to authCode,
            "includeDeemMerchants" to false,
            "merchantID" to merchantId,
            "getRedemptionRate" to null,
        )
    )

    val response = MileagePlusAPI.apiProxyAsync(
        operationName = "getMerchantDetails",
        request = request,
        responseClass = GetMerchantDetails::class.java,
        tableName = APIType.MPGC
    )

    // A payload-level exception is lifted onto the outer response; a null payload leaves the
    // response as the proxy returned it.
    response.response?.let {
        if (it.exception != null) {
            response.exception = it.exception
        }
    }

    return response
}
