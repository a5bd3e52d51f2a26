/*
 * Asks the MPGC API for the status of a gift card purchase, optionally pointing at an earlier
 * transaction. The call is gated only on a stored offline auth code, and the customer ID is added
 * without a null check. The request gets a fresh transaction ID, which is also sent as a URL query
 * item, plus the auth code and previous transaction ID as query items. It then runs through
 * MileagePlusAPIV3.apiInVoke with no caching.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetPurchaseGiftCardStatus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getPurchaseGiftCardStatus(previousTransactionID: String?) : APIResponse<GetPurchaseGiftCardStatus> {

    val authCode = Prefs.offlineAuthCode
    // Without an offline auth code no request is built, and the else branch returns a 900 error
    // instead.
    if (authCode != null) {
        val apiType = APIType.MPGC
        val cacheTime = MileagePlusAPIV3.cacheTimeNone

        val method = "getPurchaseGiftCardStatus"
        val methodGet = "GET"
        val transactionID = generateUUID()

        val request =
            MPAPIRequestV2(method = apiType.value, payload = MPAPIPayload(idType = method, transactionMethod = methodGet))
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionID)

        // Both conditions hold for this method, so the transaction ID is always sent as a URL
        // query item as well.
        if (apiType == APIType.MPGC && method != "addFOP") {
            request.addExtraURLQueryItem("transactionID", transactionID)
        }

        // previousTransactionID is nullable and is added as given, including when it is null.
        request.addExtraURLQueryItems(mutableMapOf(
            Pair("authenticationCode", authCode),
            Pair("previousTransactionID", previousTransactionID)
        ))

        val response = MileagePlusAPIV3.apiInVoke(
            methodName = method,
            clazz = GetPurchaseGiftCardStatus::class.java,
            cacheTime = cacheTime,
            apiType = apiType,
            transactionId = transactionID,
            apiRequest = {
                GlobalScope.async(DISPATCHER_IO) {
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient.getPurchaseGiftCardStatus(request)
                    }
                }
            }
        )


        response.response?.apply {
            // An exception found inside the body is copied to the wrapper, so it shows on the
            // wrapper's exception field.
            exception?.let {
                response.exception = it
            }
        }
        return response
    } else {
        return APIResponse(
            exception = MPAPIServiceException(
                code = "900",
                source = "MPX",
                message = getStr(R.string.error_missing_auth_code)
            )
        )
    }
}
