/*
 * Loads the featured-offer headers from the Shopping placements endpoint, following the same flow
 * as the extra-miles stores call. The request carries the customer id, a per-call transaction id
 * and three data params. It is handed to MileagePlusAPIV3.apiInVoke with a one-hour cache time,
 * and the network call runs on the IO dispatcher inside safeApiCall. Afterwards an inner error is
 * lifted onto the outer response, or a fresh result is cached and timestamped.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOfferHeaders
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun shoppingGetFeaturedOfferHeaders(): APIResponse<ShoppingFeaturedOfferHeaders> {
    val apiName = "shoppingGetFeaturedOfferHeaders"
    val type = APIType.Shopping
    val cacheTime = MileagePlusAPIV3.cacheTimeOneHour
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(page = type.value, payload = MPAPIPayload("placements", "GET", null, null, null, null, null, null, null, null, null, null, false, shoppingProgID)).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // MPGC calls also carry the transaction id in the URL, except for addFOP
        if (type == APIType.MPGC && apiName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        // Unlike the extra-miles stores request, this one adds a content type and a featured sort
        // order next to its content group.
        addApiDataParams(
            mapOf(
                "content_group_id" to "6454",
                "content_type_id" to "80",
                "sort_by" to "featured"
            )
        )
    }
    mplog("=== Get Featured Offer Headers ===")
    mplog(GSON.toJson(request))
    // The class token tells the invoker which model type to produce, and the transaction id
    // matches the one already set in the request.
    return MileagePlusAPIV3.apiInVoke(apiName, ShoppingFeaturedOfferHeaders::class.java, cacheTime, type, transactionId) {
        // The async job runs outside the caller's scope, and safeApiCall wraps the client call.
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.shoppingGetFeaturedOfferHeaders(request)
            }
        }
    }.apply {
        response?.let {
            // A failure inside the response is moved onto the outer result, and in that case
            // nothing is cached.
            if (it.exception != null) {
                exception = it.exception
            } else if (!fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(ShoppingFeaturedOfferHeaders::class.java)
                // The timestamp key comes from apiName, so renaming that string changes which
                // Prefs entry is written.
                Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
            }
        }
    }
}
