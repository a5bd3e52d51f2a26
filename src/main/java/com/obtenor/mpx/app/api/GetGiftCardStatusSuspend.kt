/*
 * Queries the status of one gift card by ID over the MPGC API, with no caching. Like
 * GetFOPListSuspend, it returns a code "900" exception at once when no offline auth code is
 * stored. Otherwise it builds a GET request carrying the customer and transaction IDs plus
 * authenticationCode and giftCardID query items. The call runs through GiftCardStatusDeferred, and
 * an exception found inside the response body is lifted onto the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetGiftCardStatus

import kotlinx.coroutines.CoroutineScope

internal class GetGiftCardStatusSuspend(
    private val giftCardID: String
) {
    suspend operator fun CoroutineScope.invoke(): APIResponse<GetGiftCardStatus> {
        val offlineAuthCode = Prefs.offlineAuthCode
            ?: return APIResponse(
                null,
                MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
                null
            )

        val apiType: APIType = APIType.MPGC
        val featureName = "getGiftCardStatus"
        val cls = GetGiftCardStatus::class.java
        val transactionID = generateUUID()

        val request = MPAPIRequestV2(
            apiType = apiType.value,
            payload = MPAPIPayload(
                featureName,
                "GET",
                null, null, null, null, null, null, null, null, null, null,
                false
            )
        )
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionID)
        // Both operands are constants here, so transactionID is always added as a query item too.
        if (apiType == APIType.MPGC && featureName != "addFOP") {
            request.addExtraURLQueryItem("transactionID", transactionID)
        }
        request.addExtraURLQueryItems(
            mutableMapOf(
                Pair("authenticationCode", offlineAuthCode),
                Pair("giftCardID", giftCardID)
            )
        )
        return MileagePlusAPIV3.apiInVoke(
            functionName = featureName,
            cls = cls,
            cacheTime = MileagePlusAPIV3.cacheTimeNone,
            apiType = APIType.MPGC,
            transactionID = transactionID,
            apiResponseInvoke = GiftCardStatusDeferred(request)::invoke
        ).apply {
            // Copies the body's exception onto the wrapper so callers check one field; when the
            // body has none, any exception already on the wrapper is kept.
            this.response?.let { r ->
                r.exception?.let { e ->
                    exception = e
                }
            } // Errors come inside the response body
        }
    }
}
