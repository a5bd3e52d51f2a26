/*
 * Fetches the merchant category list through the shared proxy call with a one-hour cache interval
 * and, after a fresh successful fetch, saves the result and records when it was fetched. The
 * response is returned in every case, and any exception inside the payload is copied to the outer
 * response so callers check a single field.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories

suspend fun requestGetMerchantCategories(): APIResponse<GetMerchantCategories?> {
    val request = MPAPIRequest("getMerchantCategories", "GET")
    request.addExtraURLQueryItem("includeDeemMerchants", false)

    mplog("getMerchantCategories Request: ${GSON.toJson(request, MPAPIRequest::class.java)}")

    val response = MileagePlusAPI.apiProxyAsync(
        operationName = "getMerchantCategories",
        request = request,
        responseClass = GetMerchantCategories::class.java,
        cacheIntervalMs = MileagePlusAPI.cacheTimeOneHour,
        tableName = APIType.MPGC
    )

    response.response?.let {
        if (it.exception != null) {
            response.exception = it.exception
        } else if (!response.fromCache) {
            it.saveToCache(GetMerchantCategories::class.java)
            Prefs.set(getTimestampKey("getMerchantCategories"), getCurrentEpochTime())
        }
    }

    return response
}
