/*
 * Builds a GET request for "getMerchantCategories" and tags it with the stored customer ID and a
 * fresh transaction ID. It passes the request to MileagePlusAPIV3.apiInVoke together with a
 * MerchantCategoriesAsync that performs the network call. The request sits in a Ref.ObjectRef, so
 * the async wrapper reads the same object filled in here. After the call, a service exception
 * carried inside the response body is copied onto the outer APIResponse. Otherwise a fresh
 * response is cached for up to one hour and its timestamp is stored under the path's key.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class MerchantCategoriesRequest {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): APIResponse<GetMerchantCategories> {
        val path = "getMerchantCategories"
        val cacheTime = MileagePlusAPIV3.cacheTimeOneHour
        val apiType = APIType.MPGC
        // The same UUID goes to the request, to its query string and to apiInVoke, so all three
        // carry one transaction ID.
        val trxId = generateUUID()
        val method = "GET"
        val request: Ref.ObjectRef<MPAPIRequestV2> = Ref.ObjectRef()
        request.element = MPAPIRequestV2(
            apiType = apiType.value,
            payload = MPAPIPayload(
                path = path,
                method = method,
            ),
        )

        val customerID = Prefs.customerId
        request.element?.let { r ->
            r.addCustomerId(customerID)

            r.addTransactionId(trxId)
            // With apiType fixed to MPGC and path set to "getMerchantCategories", this branch
            // always runs here.
            if (apiType == APIType.MPGC && path != "addFOP") {
                r.addExtraURLQueryItem("transactionID", trxId)
            }

            // Merchants flagged by includeDeemMerchants are asked to be left out of the result.
            r.addExtraURLQueryItem("includeDeemMerchants", false)
        }

        val response = MileagePlusAPIV3.apiInVoke(
            path = path,
            responseModel = GetMerchantCategories::class.java,
            cacheTime = cacheTime,
            apiType = apiType,
            trxId = trxId,
            api = MerchantCategoriesAsync(request = request)
        )
        // When the body is null, nothing is cached and no exception is copied; the response is
        // returned as apiInVoke produced it.
        response.response?.let { mpResponse ->
            mpResponse.exception?.let { exception ->
                response.exception = exception
            } ?: run {
                // Only fresh, error-free responses are cached
                if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    mpResponse.saveToCache(GetMerchantCategories::class.java)
                    // The timestamp is written only after the cache save, so a stored time always
                    // has a saved body behind it.
                    Prefs.set(getTimestampKey(path), getCurrentEpochTime())
                }
            }
        }
        return response
    }
}
