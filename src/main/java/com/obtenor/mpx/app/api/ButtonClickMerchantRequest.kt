/*
 * An extension that forwards a built request to apiClient.buttonClickMerchant and returns the raw
 * Retrofit Response, with no error wrapping or logging.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.button.ButtonClickMerchantResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

suspend fun MileagePlusAPIV3.buttonClickMerchantRequest(
    request: MPAPIRequestV2,
): Response<ButtonClickMerchantResponse> {
    return apiClient.buttonClickMerchant(request)
}
