/*
 * Requests hotel availability from the Priceline API through MileagePlusAPIV3 for a member who has
 * a stored customer id and user token, and returns the wrapped result. If the id or the token is
 * missing, the call ends early with a local 901 error and nothing is sent. Otherwise it builds the
 * request from the search parameters and hands it to apiInVoke with a lambda that starts the
 * network call on the IO dispatcher. A fresh, successful response is then cached, time-stamped and
 * saved in Prefs as the current search.
 */
package com.obtenor.mpx.app.api

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.PPN_SEARCH_AVAILABILITY_CACHE_TIME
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNAvailabilityResponse
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.model.priceline.PPNSearch

suspend fun ppnSearchAvailabilityCall(
    isNewSearch: Boolean,
    checkIn: String,
    checkOut: String,
    rooms: Int,
    adults: Int,
    children: Int,
    sortBy: String,
    saveHistory: Boolean,
    cityId: String?,
    latitude: String?,
    longitude: String?,
    location: PPNATLLocation
): APIResponse<PPNAvailabilityResponse> {
    // Both values are read into locals only to test them; the request below reads Prefs again when
    // it adds them.
    val (customerId, userToken) = Prefs.customerId to Prefs.userToken
    if (customerId == null || userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException(
                statusCode = "901",
                source = "MPX",
                message = getStr(R.string.error_missing_mp_member_id),
            ),
            null
        )
    }

    val apiMethodName = "checkAvailability"
    val apiResponseClass = PPNAvailabilityResponse::class.java
    val apiCacheTime = PPN_SEARCH_AVAILABILITY_CACHE_TIME
    // One id is made per call, added to the request and passed to apiInVoke, so both carry the
    // same transaction id.
    val apiTransactionId = generateUUID()

    // A new search drops the cache timestamp for checkAvailability and the saved search, so if
    // this call then fails, Prefs.ppnSearch stays null until a later fresh success sets it.
    if (isNewSearch) {
        MileagePlusAPIV3.removeApiCacheTimestampKey(apiMethodName)
        Prefs.ppnSearch = null
    }

    val apiRequest = MPAPIRequestV2(
        api = APIType.Priceline.value,
        payload = MPAPIPayload(
            methodName = apiMethodName,
            method = "GET"
        )
    )
    apiRequest.addCustomerId(Prefs.customerId)
    apiRequest.addUserToken(Prefs.userToken)
    apiRequest.addTransactionId(apiTransactionId)

    apiRequest.addDataParam("check_in", checkIn)
    apiRequest.addDataParam("check_out", checkOut)
    apiRequest.addDataParam("rooms", rooms)
    apiRequest.addDataParam("adults", adults)
    apiRequest.addDataParam("children", children)
    apiRequest.addDataParam("sort_by", sortBy)
    apiRequest.addDataParam("saveHistory", saveHistory)

    // The city id is only sent when no coordinates are given
    if (cityId != null && latitude == null && longitude == null)
        apiRequest.addDataParam("city_id", cityId)

    // Latitude and longitude are added independently of each other. With cityId "12", latitude
    // "40.7" and longitude null, the city id is dropped and only latitude is sent.
    if (latitude != null)
        apiRequest.addDataParam("latitude", latitude)
    if (longitude != null)
        apiRequest.addDataParam("longitude", longitude)

    mplog(GSON.toJson(apiRequest))

    val apiResponse = MileagePlusAPIV3.apiInVoke(
        apiMethodName,
        apiResponseClass,
        apiCacheTime,
        APIType.Priceline,
        apiTransactionId,
        apiResponse = { ppnSearchAvailabilityApiResponse(apiRequest) }
    )

    // An exception carried inside the response body is moved to the outer APIResponse, so callers
    // can read it from apiResponse.exception; in that case nothing is cached or saved.
    apiResponse.response?.let { response ->
        response.exception?.let {
            apiResponse.exception = it
        } ?: kotlin.run {
            if (!apiResponse.fromCache && apiCacheTime > MileagePlusAPIV3.cacheTimeNone) {
                response.saveToCache(apiResponseClass)

                Prefs.set(getTimestampKey(apiMethodName), getCurrentEpochTime())

                // The guest count is the sum of both groups, so 2 adults and 1 child store 3.
                Prefs.ppnSearch = PPNSearch(location, rooms, (children + adults), checkIn, checkOut)
            }
        }
    }

    return apiResponse
}

/** The call ppnSearchAvailabilityCall hands to apiInVoke, for the request it has built. */
private fun ppnSearchAvailabilityApiResponse(request: MPAPIRequestV2) =
    GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.ppnSearchAvailability(request) } }
