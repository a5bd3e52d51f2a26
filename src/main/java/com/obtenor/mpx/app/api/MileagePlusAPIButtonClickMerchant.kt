/*
 * Sends a click-merchant request for the stored customer and the given merchant through the shared
 * proxy as a Button call. Any service error found inside the response body is copied to the
 * top-level exception field, so callers check one place. When no customer ID is stored, it returns
 * at once with a locally built error and sends nothing.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.button.ButtonClickMerchantResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

/**
 * Mark the merchant as clicked.
 * Track every click of a merchant.
 */
suspend fun requestButtonClickMerchant(merchantId: String): APIResponse<ButtonClickMerchantResponse> {
    // Callers get only the exception here, because both other response slots are null.
    val customerId = Prefs.customerId ?: return APIResponse(
        null,
        MPAPIServiceException(
            responseCode = "901",
            severity = "MPX",
            displayMessage = getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )
    val request = MPAPIRequest(name = "clickMerchant", requiresAuth = true)
    request.addDataParam("customerId", customerId)
    request.addDataParam("merchantId", merchantId)
    val response = MileagePlusAPI.apiProxyAsync(
        "clickMerchant",
        request,
        ButtonClickMerchantResponse::class.java,
        apiType = APIType.Button,
    )
    // Surface a service error carried inside the response body
    response.response?.exception?.let { response.exception = it }
    return response
}
