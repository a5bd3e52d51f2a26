/*
 * Asks the MPGC service how many award miles a purchase at a given merchant would earn. invoke
 * reads the offline auth code and customer id from Prefs, builds an MPAPIRequestV2 tagged with a
 * freshly generated transaction id, and adds the merchant, amount and flags as URL query items.
 * The request then goes to MileagePlusAPIV3.apiInVoke together with a lambda that starts the
 * client call on the IO dispatcher. If no auth code is stored, nothing is sent and an error
 * response is returned instead.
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
import com.obtenor.mpx.app.model.api.mpx.response.CalculateAwardMilesForPurchase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/*
  Description: This API request will calculate award miles that are to be earned for a purchase.
*/

class CalculateAwardMilesForPurchaseCall(
    private val merchantId: String,
    private val purchaseAmount: String,
    private val dropRedemptionRate: Boolean,
) {

    suspend operator fun invoke(): APIResponse<CalculateAwardMilesForPurchase> {
        // When Prefs has no offline auth code, the method returns at once with a null result and
        // an exception with code 900, so no network call is made.
        val offlineAuthCode =
            Prefs.offlineAuthCode
                ?: return APIResponse(
                    null,
                    exception = MPAPIServiceException(
                        code = "900",
                        serviceName = "MPX",
                        message = getStr(R.string.error_missing_auth_code)
                    )
                )

        val apiName = "calculateAwardMilesForPurchase"
        val type = APIType.MPGC
        val cacheTimeNone = MileagePlusAPIV3.cacheTimeNone
        // The same generated id goes into the request, its query items and the apiInVoke call,
        // which keeps all three in agreement for this one call.
        val transactionId = generateUUID()
        val request = MPAPIRequestV2(
            type.value,
            payload = MPAPIPayload(apiName, "POST", isSecure = false)
        )
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionId)
        // MPGC requests also carry the transaction id as a URL query item
        if (type == APIType.MPGC && apiName != "addFOP") {
            request.addExtraURLQueryItem("transactionID", transactionId)
        }
        // Currency is fixed to USD; purchaseAmount is passed on as the given string, with no
        // parsing or range check here.
        request.addExtraURLQueryItems(
            mutableMapOf(
                "authenticationCode" to offlineAuthCode,
                "includeDeemMerchants" to false,
                "merchantID" to merchantId,
                "purchaseAmount" to purchaseAmount,
                "currency" to "USD",
                "dropRedemptionRate" to dropRedemptionRate
            )
        )

        return MileagePlusAPIV3.apiInVoke(
            apiName,
            CalculateAwardMilesForPurchase::class.java,
            cacheTimeNone,
            type,
            transactionId
        ) {

            // The lambda only starts the async job; the client call runs inside safeApiCall, so
            // its failures come back inside the result rather than being thrown here.
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.calculateAwardMilesForPurchase(request)
                }
            }
        }.also {
            // An exception carried by the inner response is copied onto the outer APIResponse, so
            // callers can check a single exception field.
            it.response?.exception?.let { exception -> it.exception = exception }
        }

    }
}
