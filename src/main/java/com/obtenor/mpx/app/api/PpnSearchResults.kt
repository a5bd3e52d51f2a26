/*
 * Builds a GET "search" request for the Priceline service from stay dates, room and guest counts,
 * sort order and an optional city or coordinates, then sends it through MileagePlusAPIV3.apiInVoke
 * and returns the wrapped response. The network work is passed as a lambda that runs safeApiCall
 * on the IO dispatcher. If Prefs lacks a customer id or user token, an error response is returned
 * and no request is built. After the call, an exception in the response body is copied onto the
 * wrapper; otherwise a fresh result may be cached with a timestamp.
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNSearchResultsResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ppnSearchResults(
    checkIn: String,
    checkOut: String,
    rooms: Int,
    adults: Int,
    children: Int,
    sortBy: String,
    cityId: String? = null,
    latitude: String? = null,
    longitude: String? = null
): APIResponse<PPNSearchResultsResponse> = coroutineScope {
    // Both values are needed because they are added to the request below. The early return gives
    // null data and an exception with code 901.
    if (Prefs.customerId == null || Prefs.userToken == null) {
        // customer id or user token missing: return an error response
        return@coroutineScope APIResponse<PPNSearchResultsResponse>(null, MPAPIServiceException(
            errorCode = "901",
            app = "MPX",
            message = getStr(R.string.error_missing_mp_member_id)
        ), null)
    }

    val apiName = "search"
    val apiType = APIType.Priceline
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // The same id goes into the request and is passed to apiInVoke.
    val transactionId = generateUUID()
    var request = MPAPIRequestV2(
        service = apiType.value,
        payload = MPAPIPayload(method = "GET", endpoint = apiName, useCache = false),
    )

    request.addCustomerId(Prefs.customerId)
    request.addUserToken(Prefs.userToken)
    request.addTransactionId(transactionId)
    request.addDataParam("check_in", checkIn)
    request.addDataParam("check_out", checkOut)
    request.addDataParam("rooms", rooms)
    request.addDataParam("adults", adults)
    request.addDataParam("children", children)
    request.addDataParam("sort_by", sortBy)

    // Add optional parameters only if they are not null
    cityId?.let { request.addDataParam("city_id", it) }
    // Latitude and longitude are checked separately, so one can be sent without the other.
    latitude?.let { request.addDataParam("latitude", it) }
    longitude?.let { request.addDataParam("longitude", it) }
    mplog("ppnSearchResults request: ${GSON.toJson(request)}")
    // apiInVoke gets the lambda rather than a running job, so the async call starts only when
    // apiInVoke invokes it. Because it runs in GlobalScope, it is not cancelled with this
    // coroutineScope.
    val response = MileagePlusAPIV3.apiInVoke(
        apiName,
        PPNSearchResultsResponse::class.java,
        cacheTime,
        apiType,
        transactionId,
        { GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall(apiCall = { MileagePlusAPIV3.apiClient.ppnSearchResults(request = request) }) } }
    )

    // a service exception in the body is moved onto the response, otherwise fresh data may be cached
    response.response?.let { result ->
        val exception = result.exception
        // Moving the body's exception onto the wrapper lets callers check only response.exception.
        if (exception != null) {
            response.exception = exception
        } else if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
            // The cache entry and its timestamp are written together, and the timestamp key comes
            // from apiName.
            result.saveToCache(PPNSearchResultsResponse::class.java)
            Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
        }
    }
    // The wrapper is returned even on error, so callers must check its exception.
    response
}
