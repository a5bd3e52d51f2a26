/*
 * Fetches the Shopping placements list for one content group through the shared MileagePlusAPIV3
 * invoker, with a one-hour cache time. The request is built first and then captured by a lambda
 * that runs the client call on the IO dispatcher inside safeApiCall. The APIResponse that comes
 * back is then post-processed, either to surface an error or to store fresh data in the cache.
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
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun shoppingGetExtraMilesStores(): APIResponse<ShoppingExtraMilesStores> {
    val apiName = "shoppingGetExtraMilesStores"
    val type = APIType.Shopping
    val cacheTime = MileagePlusAPIV3.cacheTimeOneHour
    // A new UUID is made for each call, and the same value goes into the request and to apiInVoke,
    // so both refer to one transaction.
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(page = type.value, payload = MPAPIPayload("placements", "GET", null, null, null, null, null, null, null, null, null, null, false, shoppingProgID)).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // MPGC calls also carry the transaction id in the URL, except for addFOP
        if (type == APIType.MPGC && apiName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addApiDataParam("content_group_id", "6711")
    }
    mplog("=== Get Extra Miles Stores ===")
    mplog(GSON.toJson(request))
    return MileagePlusAPIV3.apiInVoke(
        apiName,
        ShoppingExtraMilesStores::class.java,
        cacheTime,
        type,
        transactionId
    ) {
        // GlobalScope.async is not bound to the caller's coroutine, so cancelling the caller does
        // not cancel this network request.
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.shoppingGetExtraMilesStores(request)
            }
        }
    }.apply {
        response?.let {
            // An error on the inner response is copied onto the outer APIResponse, so callers only
            // have to check one exception field.
            if (it.exception != null) {
                exception = it.exception
            } else if (!fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(ShoppingExtraMilesStores::class.java)
                // The save time is recorded in Prefs under a key built from apiName.
                Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
            }
        }
    }
}
