/*
 * Fetches details for one merchant ID, but only while an offline auth code is stored in Prefs.
 * With a code, it builds an uncached GET for "getMerchantDetails" carrying the customer ID, the
 * transaction ID and query items that include the auth code and merchant ID, then runs it through
 * apiInVoke with a MerchantDetailsAsync. Without a code, no network call is made and a local
 * exception with code "900" is returned. Unlike the categories request, nothing is written to
 * cache.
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
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class MerchantDetailsRequest(private val merchantId: String) {
    suspend operator fun invoke(scope: CoroutineScope): APIResponse<GetMerchantDetails> {
        // The auth code is read once into a local, so the value checked for null is the same value
        // sent.
        val offlineAuthCode = Prefs.offlineAuthCode
        offlineAuthCode?.let {
            val path = "getMerchantDetails"
            // With cacheTimeNone, each call goes to the network and no cache save follows.
            val cacheTime = MileagePlusAPIV3.cacheTimeNone
            val apiType = APIType.MPGC
            val trxId = generateUUID()
            val method = "GET"
            val request: Ref.ObjectRef<MPAPIRequestV2> = Ref.ObjectRef()
            request.element = MPAPIRequestV2(
                apiType = apiType.value,
                payload = MPAPIPayload(path = path, method = method)
            )
            val customerID = Prefs.customerId
            request.element?.let {r ->
                r.addCustomerId(customerID)

                r.addTransactionId(trxId)
                if (apiType == APIType.MPGC && path != "addFOP") {
                    r.addExtraURLQueryItem("transactionID", trxId)
                }
                // Several query items are collected in one map and added in a single call.
                val map = mutableMapOf<String, Any?>()
                map["authenticationCode"] = offlineAuthCode
                map["includeDeemMerchants"] = false
                map["merchantID"] = merchantId
                map["getRedemptionRate"] = null
                r.addExtraURLQueryItems(map)
            }

            val response = MileagePlusAPIV3.apiInVoke(
                path = path,
                responseModel = GetMerchantDetails::class.java,
                cacheTime = cacheTime,
                apiType = apiType,
                trxId = trxId,
                api = MerchantDetailsAsync(request = request)
            )
            // A service exception found in the body is copied onto the outer response, so callers
            // check a single field.
            response.response?.let { res ->
                res.exception?.let { exception ->
                    response.exception = exception
                }
            }
            // This return leaves invoke from inside let, so the run block below only runs when no
            // auth code is stored.
            return response

        } ?: run {
            // Without an offline auth code the request cannot be made
            val exception = MPAPIServiceException(
                code = "900",
                apiCode = "MPX",
                title = getStr(R.string.error_missing_auth_code)
            )
            // The returned APIResponse carries only the exception and no body.
            return APIResponse(
                exception = exception
            )
        }

    }
}
