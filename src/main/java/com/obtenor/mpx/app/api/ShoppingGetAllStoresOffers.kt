/*
 * Fetches the shopping merchant list with offers, using fixed query values: mobile-only stores
 * with offers, limit 1000, sorted by name ascending. requestShoppingGetAllStoresOffers uses the
 * legacy proxy. The CoroutineScope extension builds an MPAPIRequestV2 and gives apiInVoke a lambda
 * that runs the client call on DISPATCHER_IO through safeApiCall. Both use a one-hour cache time
 * and the call name "shoppingGetAllStoreOffers". On a fresh successful result they save it with
 * saveToCache and record the current epoch time under that name's timestamp key.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.getShoppingProgID
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun requestShoppingGetAllStoresOffers(): APIResponse<GetAllStoresOffers> {
    // The legacy path reads the prog id through getShoppingProgID(), while the V3 path below reads
    // the shoppingProgID property.
    val shoppingProgID = getShoppingProgID()
    val request = MPAPIRequest("merchants",
        method = "GET",
        IsShoppingAPI = true,
        progID = shoppingProgID)
    // All values are strings, including the numeric limit of "1000". They go through
    // addApiDataParams rather than addDataParams.
    val params =mapOf(
        "mobile_only" to "1",
        "with_offers" to "1",
        "limit" to "1000",
        "sort_by" to "name",
        "sort_type" to "asc",)

    request.addApiDataParams(params)

    // The call name matches the timestamp key written below and the name passed to apiInVoke in
    // the V3 variant, so a rename must change all three.
    val apiResponse = MileagePlusAPI.apiProxyAsync(
        "shoppingGetAllStoreOffers",
        request,
        GetAllStoresOffers::class.java,
        MileagePlusAPI.cacheTimeOneHour,
        APIType.Shopping)

    // An exception inside the body replaces the wrapper's exception, and in that case nothing is
    // cached or stamped.
    val response = apiResponse.getResponse<GetAllStoresOffers>()
    response?.let {
        val exception = it.exception
        if (exception != null) {
            apiResponse.exception = exception
        } else if (!apiResponse.fromCache) {
            it.saveToCache(GetAllStoresOffers::class.java)
            Prefs.set(getTimestampKey("shoppingGetAllStoreOffers"), getCurrentEpochTime())
        }
    }
    return apiResponse
}

suspend fun CoroutineScope.shoppingGetAllStoresOffers(): APIResponse<GetAllStoresOffers> {
    val apiType = APIType.Shopping
    val cacheTime = MileagePlusAPIV3.cacheTimeOneHour
    val transactionId = generateUUID()
    val apiDataParams = mapOf(
        "mobile_only" to "1",
        "with_offers" to "1",
        "limit" to "1000",
        "sort_by" to "name",
        "sort_type" to "asc"
    )
    // isEncoded is set to false explicitly for this payload.
    val mpapiPayload = MPAPIPayload("merchants", "GET", isEncoded = false, progId = shoppingProgID)
    val request = MPAPIRequestV2(api = apiType.value, payload = mpapiPayload).apply {
        addCustomerId(Prefs.customerId)
            addTransactionId(transactionId)
        if (apiType == APIType.MPGC && "shoppingGetAllStoreOffers" != "addFOP") addExtraURLQueryItem(
                "transactionID",
                transactionId
            )
        addApiDataParams(apiDataParams)
    }

    mplog("=== MP Shopping All Stores ===")
    mplog(GSON.toJson(request))

    // The response returned by apiInVoke is post-processed in place by apply and then returned, so
    // callers receive the same object with its exception possibly updated.
    return MileagePlusAPIV3.apiInVoke(
        "shoppingGetAllStoreOffers",
        GetAllStoresOffers::class.java,
        cacheTime,
        apiType,
        transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.shoppingGetAllStoresOffers(request) }
        }
    }.apply {
        response?.let { storesOffers ->
            // A service error in the body is moved onto the response; otherwise fresh results are cached
            val serviceException = storesOffers.exception
            if (serviceException != null) {
                exception = serviceException
            } else if (!fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                storesOffers.saveToCache(GetAllStoresOffers::class.java)
                Prefs[getTimestampKey("shoppingGetAllStoreOffers")] = getCurrentEpochTime()
            }
        }
    }
}
