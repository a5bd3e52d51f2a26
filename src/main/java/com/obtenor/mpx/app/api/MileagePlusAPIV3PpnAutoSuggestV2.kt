/*
 * Fetches location suggestions for a search string, with flags choosing airports, cities and
 * points of interest, from the Priceline-type service. It returns early with an error if the
 * stored customer id or user token is missing. Otherwise it builds the request and passes a
 * deferred call builder to MileagePlusAPIV3.apiInVoke, which may answer from cache. Afterwards a
 * nested response exception is copied to the outer result, and a fresh result is cached only when
 * cacheTime exceeds cacheTimeNone.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNAutoSuggestV2Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.ppnAutoSuggestV2(
    getAirports: Boolean, getCities: Boolean, getPOIs: Boolean, string: String
): APIResponse<PPNAutoSuggestV2Response> {

    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // If either value is null, no network call is made and the caller gets null data with error
    // code 901.
    if (customerId == null || userToken == null)
        return APIResponse(
            null,
            MPAPIServiceException(
                errorCode = "901",
                serviceName = "MPX",
                errorMessage = getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )

    val apiName = "getAutoSuggestV2"
    val apiType = APIType.Priceline
    val cacheClazz = PPNAutoSuggestV2Response::class.java
    // Because cacheTime equals cacheTimeNone here, the check at the end fails and this result is
    // never saved to cache.
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()

    val request =
        MPAPIRequestV2(
            serviceCode = apiType.value,
            payLoad = MPAPIPayload(methodName = apiName, httpMethod = "GET")
        )

    request.addCustomerId(Prefs.customerId)
    request.addUserToken(Prefs.userToken)
    request.addTransactionId(transactionId)
    request.addDataParam("get_airports",getAirports)
    request.addDataParam("get_cities",getCities)
    request.addDataParam("get_pois",getPOIs)
    request.addDataParam("string",string)

    mplog("request: ${GSON.toJson(request)}")
    // Wrapped in a lambda so the async call starts only when apiInVoke invokes it. It runs in
    // GlobalScope on DISPATCHER_IO, not in the receiver scope.
    val deferredApi = {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.ppnGetAutoSuggestV2(
                    request
                )
            }
        }
    }

    val response = MileagePlusAPIV3.apiInVoke(
        apiName, cacheClazz, cacheTime, apiType, transactionId, deferredApi
    )

    response.response?.let {
        // A service error inside the body replaces the outer exception, and the caching branch is
        // skipped.
        it.exception?.let { exception ->
            response.exception = exception
        } ?: run {

            if (!response.fromCache) {
                if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    it.saveToCache(cacheClazz)
                    // Stores the current epoch time under this API's timestamp key next to the
                    // cached body.
                    Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
                }
            }
        }
    }
    return response
}
