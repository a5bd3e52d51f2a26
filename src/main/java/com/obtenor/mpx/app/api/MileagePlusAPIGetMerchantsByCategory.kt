/*
 * Lists the merchants in one category, taking the auth code from the argument first and from Prefs
 * second. If neither is set, it returns an error response without sending a request. Only category
 * "1000" is cached: it gets the week-long interval and, when freshly fetched without error, is
 * saved with a timestamp. Any other category is fetched uncached every time, and any payload
 * exception is copied onto the outer response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.TIME_MS_IN_WEEK
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory

suspend fun requestGetMerchantsByCategory(
    offlineAuthCode: String? = null,
    getRedemptionRate: Boolean? = null,
    categoryID: String
): APIResponse<out GetMerchantsByCategory?> {
    // For example, passing null while Prefs holds a code uses the stored code, and passing "abc"
    // uses "abc" even if Prefs holds another.
    val authCode = offlineAuthCode ?: Prefs.offlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)),
        null
    )

    val request = MPAPIRequest("getMerchantsByCategory", "GET")
    request.addExtraURLQueryItems(
        mutableMapOf(
            "includeDeemMerchants" to false,
            "getRedemptionRate" to getRedemptionRate,
            "categoryID" to categoryID,
            "authenticationCode" to authCode
        )
    )

    // The request carries the authentication code, so only non-secret fields are logged
    mplog("getMerchantsByCategory Request: categoryID=$categoryID, getRedemptionRate=$getRedemptionRate")

    // Category "1000" passes a one-week cache interval, longer than the one hour used for
    // categories and locations.
    val response = MileagePlusAPI.apiProxyAsync(
        operationName = "getMerchantsByCategory",
        request = request,
        responseClass = GetMerchantsByCategory::class.java,
        cacheIntervalMs = if (categoryID == "1000") TIME_MS_IN_WEEK else MileagePlusAPI.cacheTimeNone,
        tableName = APIType.MPGC
    )

    response.response?.let {
        if (it.exception != null) {
            response.exception = it.exception
        } else if (!response.fromCache && categoryID == "1000") {
            mplog("*** SAVE TO CACHE ***")
            it.saveToCache(GetMerchantsByCategory::class.java)
            Prefs.set(getTimestampKey("getMerchantsByCategory"), getCurrentEpochTime())
        }
    }

    return response
}
