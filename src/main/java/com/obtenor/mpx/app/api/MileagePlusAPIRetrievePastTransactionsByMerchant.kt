/*
 * Fetches past transactions with a GET proxy call that authenticates with the stored offline auth
 * code, unlike the other requests here. Results are narrowed by optional merchant and date filters
 * passed as URL query items.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.RetrievePastTransactionsByMerchant

suspend fun requestRetrievePastTransactionsByMerchant(merchantId: String? = null,
                                               startDate: String? = null,
                                               endDate: String? = null): APIResponse<RetrievePastTransactionsByMerchant> {
    // A null offline auth code returns the 900 error without a request, even when an online code
    // is stored.
    val offlineAuthCode = Prefs.offlineAuthCode ?: return APIResponse(null, MPAPIServiceException(
            "900",
            "MPX",
            getStr(R.string.error_missing_auth_code)), null)
    val request = MPAPIRequest("retrievePastTransactionsByMerchant", "GET", retry = false)
    request.addExtraURLQueryItems(mutableMapOf("authenticationCode" to offlineAuthCode))
    // Each filter is added only when non-null, so with merchantId "42" alone the query holds
    // authenticationCode and merchantID and has no date bounds.
    merchantId?.let { request.addExtraURLQueryItem("merchantID", it) }
    startDate?.let { request.addExtraURLQueryItem("startDate", it) }
    endDate?.let { request.addExtraURLQueryItem("endDate", it) }

    return MileagePlusAPI.apiProxyAsync("retrievePastTransactionsByMerchant",
                                        request,
                                        RetrievePastTransactionsByMerchant::class.java,
                                        type = APIType.MPGC).apply {
        response?.exception?.let { exception = it }
    }
}
