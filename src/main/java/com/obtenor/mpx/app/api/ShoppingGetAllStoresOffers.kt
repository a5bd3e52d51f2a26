package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.getShoppingProgID
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers

suspend fun shoppingGetAllStoresOffers(): APIResponse<GetAllStoresOffers> {
    val shoppingProgID = getShoppingProgID()
    val request = MPAPIRequest("merchants",
        method = "GET",
        IsShoppingAPI = true,
        progID = shoppingProgID)
    // One page of up to 1000 merchants, mobile-only and with offers, sorted by name A to Z. No
    // further page is requested, so any beyond 1000 are not returned.
    val params =mapOf(
        "mobile_only" to "1",
        "with_offers" to "1",
        "limit" to "1000",
        "sort_by" to "name",
        "sort_type" to "asc",)

    request.addApiDataParams(params)

    // A cached result up to an hour old may come back instead, flagged by fromCache.
    val apiResponse = MileagePlusAPI.apiProxyAsync(
        "shoppingGetAllStoreOffers",
        request,
        GetAllStoresOffers::class.java,
        MileagePlusAPI.cacheTimeOneHour,
        APIType.Shopping)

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
