/*
 * Fetches the extra-miles header placement from the shopping API through the legacy proxy, with a
 * one-hour cache time. The placement request asks for one item with its assets field. An exception
 * inside the body is moved onto the wrapper. A fresh success is saved to cache and its load time
 * stored under the "shoppingGetExtraMilesHeader" timestamp key.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.getShoppingProgID
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.GetExtraMilesHeader

suspend fun requestShoppingGetExtraMilesHeader(): APIResponse<GetExtraMilesHeader> {
    val shoppingProgID = getShoppingProgID()
    val request = MPAPIRequest("placements",
        method = "GET",
        IsShoppingAPI = true,
        progID = shoppingProgID)

    // The content ids are fixed strings passed as they are, and "limit" "1" requests a single
    // placement.
    val params = mapOf(
        "content_group_id" to "3410",
        "content_type_id" to "64",
        "limit" to "1",
        "fields" to "assets",)
    request.addApiDataParams(params)

    // The proxy call name and the timestamp key below are the same string.
    val apiResponse = MileagePlusAPI.apiProxyAsync(
        "shoppingGetExtraMilesHeader",
        request,
        GetExtraMilesHeader::class.java,
        MileagePlusAPI.cacheTimeOneHour,
        APIType.Shopping)

    val response = apiResponse.getResponse<GetExtraMilesHeader>()
    response?.let {
        val exception = it.exception
        if (exception != null) {
            apiResponse.exception = exception
        } else if (!apiResponse.fromCache) {
            it.saveToCache(GetExtraMilesHeader::class.java)
            Prefs.set(getTimestampKey("shoppingGetExtraMilesHeader"), getCurrentEpochTime())
        }
    }
    return apiResponse
}
