package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ualSessionWithinOneHour
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard
import com.obtenor.mpx.app.model.api.mpx.response.RetrievePastTransactionsByMerchant
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object MileagePlusAPIV3 {

    suspend fun purchaseGiftCard(
        params: Map<String, Any>,
        token: String
    ): APIResponse<PurchaseGiftCard> = coroutineScope {

        val apiMethod = "purchaseGiftCard"
        // Without a stored online auth code, this returns an error response with code "900" and
        // sends no request.
        val authenticationCode = Prefs.onlineAuthCode ?: run {
            return@coroutineScope APIResponse<PurchaseGiftCard>(
                null,
                MPAPIServiceException(
                    "900",
                    "MPX",
                    getStr(R.string.error_missing_auth_code)
                ),
                null
            )
        }

        val apiVersion = APIType.MPGC
        val cacheTime = cacheTimeNone
        // This one id goes into the request body, the URL query and apiInVoke, tying all three to
        // the same transaction.
        val apiTransId = generateUUID()

        // Not cached, matching cacheTimeNone.
        val payload = MPAPIPayload(apiMethod, "POST", isCached = false)
        val request = MPAPIRequestV2(apiVersion.value, payload = payload)
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(apiTransId)

        // Every MPGC call except "addFOP" also carries the transaction id in the URL query
        if (apiVersion == APIType.MPGC) {
            if (apiMethod != "addFOP") {
                request.addExtraURLQueryItem("transactionID", apiTransId)
            }
        }

        val apiRequestData = mutableMapOf(
            "authenticationCode" to authenticationCode,
            "includeDeemMerchants" to false
        )
        request.addApiDataParams(apiRequestData)
        if (ualSessionWithinOneHour()) {
            request.addApiDataParam("MPXREFERRER", "UAApp")
        }

        request.addApiDataParams(params)
        request.addToken(token)

        val apiResponse = apiInVoke<PurchaseGiftCard>(
            apiMethod,
            PurchaseGiftCard::class.java,
            cacheTime,
            apiVersion,
            apiTransId
        ) {
            GlobalScope.async(DISPATCHER_IO) {
                safeApiCall(5) { apiClient.purchaseGiftCard(request) }
            }
        }

        // Copies an exception carried inside the response body up to the top-level field, so
        // callers checking only apiResponse.exception also see server-reported errors.
        apiResponse.response?.exception?.let {
            apiResponse.exception = it
        }

        apiResponse
    }

    /**
     * Returns a factory, not a result: nothing is sent until the lambda is invoked, and each
     * invocation starts a new call.
     */
    fun retrievePastTransactionsByMerchantRequest(
        request: MPAPIRequestV2
    ): () -> Deferred<ApiResultV2<RetrievePastTransactionsByMerchant>> =
        {
            GlobalScope.async(DISPATCHER_IO) {
                safeApiCall { apiClient.retrievePastTransactionsByMerchant(request) }
            }
        }
}
