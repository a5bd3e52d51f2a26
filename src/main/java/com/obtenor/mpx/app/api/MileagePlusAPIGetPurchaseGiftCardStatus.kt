/*
 * Polls the outcome of an earlier gift card purchase, identified by its transaction ID, using the
 * saved offline auth code and the shared proxy, and returns the proxy's response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetPurchaseGiftCardStatus

suspend fun requestGetPurchaseGiftCardStatus(previousTransactionId: String): APIResponse<GetPurchaseGiftCardStatus?> {
    // No saved auth code means a "900" error returns at once, before previousTransactionId is
    // used.
    val offlineAuthCode = Prefs.offlineAuthCode
        ?: return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code)),
            null)
    val apiRequest =
        MPAPIRequest(
            "getPurchaseGiftCardStatus",
            "GET"
        ).apply {
            // The parameter is sent under the query name previousTransactionID, with uppercase ID.
            addExtraURLQueryItems(
                mutableMapOf(
                    "authenticationCode" to offlineAuthCode,
                    "previousTransactionID" to previousTransactionId,
                )
            )
        }
    return MileagePlusAPI.apiProxyAsync<GetPurchaseGiftCardStatus>(
        apiName = "getPurchaseGiftCardStatus",
        request = apiRequest,
        GetPurchaseGiftCardStatus::class.java,
        cacheApiType = APIType.MPGC
    ).apply {
        // Raises a body-level exception to the outer response; otherwise the proxy's own
        // exception, if any, stands.
        response?.exception?.let {
            exception = it
        }
    }
}
