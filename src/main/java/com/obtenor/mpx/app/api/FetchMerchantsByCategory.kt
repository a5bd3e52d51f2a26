/*
 * Builds a GET request for the merchants in one category, sends it through the shared
 * MileagePlusAPIV3 invoker and returns the resulting wrapper. The auth code comes from the
 * argument or from stored preferences. The request carries the customer ID, a transaction ID and
 * query items. An error inside the reply body is moved onto the returned wrapper, and only a fresh
 * result for category 1000 is cached with a save timestamp.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getMerchantsByCategory(offlineAuthCode: String?, getRedemptionRate: Boolean?, categoryID: String?): APIResponse<GetMerchantsByCategory?> {

    // The caller's code takes priority over the stored one; if both are null the function returns
    // a 900 error wrapper at once and makes no request.
    val authCode = offlineAuthCode ?: Prefs.offlineAuthCode ?: return APIResponse(null, MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)), null)

    val getMerchantsByCategoryServiceMethod = "getMerchantsByCategory"
    val apiType = APIType.MPGC
    // The cache window is chosen per category: "1000" gets one hour and every other ID gets
    // cacheTimeNone, which also rules out the save further down.
    val cacheTime = if (categoryID == "1000") TIME_MS_IN_HR else MileagePlusAPIV3.cacheTimeNone

    val transactionId = generateUUID()
    val request = MPAPIRequestV2(apiType.value, null, MPAPIPayload(getMerchantsByCategoryServiceMethod, "GET")).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)

        if (apiType == APIType.MPGC && getMerchantsByCategoryServiceMethod != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addExtraURLQueryItems(
            mutableMapOf(
                "includeDeemMerchants" to false,
                "getRedemptionRate" to getRedemptionRate,
                "categoryID" to categoryID,
                "authenticationCode" to authCode
            )
        )
    }
    mplog("**********  GetMerchantsByCategoryID $categoryID Request  ***************")
    mplog(GSON.toJson(request).toString())

    // The same transactionId goes to the invoker and into the request's query items. The service
    // call runs on the IO dispatcher in GlobalScope, wrapped by safeApiCall.
    val response = MileagePlusAPIV3.apiInVoke(
        apiMethod = getMerchantsByCategoryServiceMethod,
        dataModel = GetMerchantsByCategory::class.java,
        cacheTime = cacheTime,
        type = apiType,
        transactionId = transactionId,
        apiServiceCall = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getMerchantsByCategory(request) }
            }
        }
    )
    response.response?.run {
        // An error carried in the body is copied onto the wrapper, so callers only need to check
        // response.exception, and the cache step is then skipped.
        exception?.let {
            response.exception = it
        } ?: run {
            // For example, categoryID "1000" not served from cache has a one-hour cacheTime and is
            // saved. Categoryid "42" has cacheTimeNone and is never saved.
            if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone && categoryID == "1000") { // only save to cache if category id is 1000
                mplog("*** SAVE TO CACHE ***")
                saveToCache(GetMerchantsByCategory::class.java)
                // Records when the save happened, under a key derived from the method name.
                Prefs.set(getTimestampKey(getMerchantsByCategoryServiceMethod), getCurrentEpochTime())
            }
        }
    }
    return response
}
