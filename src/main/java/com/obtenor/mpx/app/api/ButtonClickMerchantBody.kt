/*
 * Builds a GET request for the Button "clickMerchant" call and returns its typed result. The
 * request carries the customer id, the caller's transaction id, the merchant id and pubref. It is
 * logged as JSON, then sent through MileagePlusAPIV3.apiInVoke with cacheTimeNone. The network
 * call itself runs on the IO dispatcher, wrapped in safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.button.ButtonClickMerchantResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.buttonClickMerchantBody(
    transactionId: String,
    merchantId: String,
    pubRef: String
): APIResponse<ButtonClickMerchantResponse> {
    // With no stored customer id, the function sends nothing and returns an empty response
    // carrying error code "901" and a localized message.
    val customerId = Prefs.customerId ?: return APIResponse(
        null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null
    )

    val request = MPAPIRequestV2(
        APIType.Button.value,
        payload = MPAPIPayload("clickMerchant", "GET"),
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // The customer id goes both into the request header data and into the data parameters.
        addDataParam("customerId", customerId)
        addDataParam("merchantId", merchantId)
        addDataParam("pubref", pubRef)
    }

    // The whole request is logged, customer and transaction ids included.
    mplog("[buttonClickMerchant Request] "+ GSON.toJson(request))

    // The same transactionId given to the request is passed here, so both refer to one call.
    val response = MileagePlusAPIV3.apiInVoke(
        "clickMerchant",
        ButtonClickMerchantResponse::class.java,
        MileagePlusAPIV3.cacheTimeNone,
        APIType.Button,
        transactionId
    ) {
        // GlobalScope.async ties this call to GlobalScope rather than to the receiving
        // CoroutineScope, so cancelling that scope does not cancel the call.
        GlobalScope.async (DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.buttonClickMerchant(request)
            }
        }
    }
    // An exception reported inside the response body becomes the response's exception
    response.response?.exception?.let { response.exception = it }
    return response
}
