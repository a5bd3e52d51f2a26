/*
 * Fetches places from the Priceline API type through the shared MileagePlusAPIV3 invoker, and
 * needs both a stored customer ID and a user token. On a fresh reply with no error, it stores the
 * amenities lookup in preferences and caches the whole response with a one-day window. It then
 * records the save time.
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
import com.obtenor.mpx.app.model.api.priceline.response.GetPPNPlacesResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getPPNPlaces(): APIResponse<GetPPNPlacesResponse?> {
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // If either value is missing, the call ends with a 901 error wrapper before any request is
    // built.
    if (customerId == null || userToken == null) {
        return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null)
    }
    val apiType = APIType.Priceline
    val cacheTime = MileagePlusAPIV3.cacheTimeOneDay
    // This one key serves as the payload method name, the apiMethod given to the invoker and the
    // base of the cache timestamp key.
    val requestTransactionKey = "getPPNPlaceATL"

    val transactionId = generateUUID()
    val request = MPAPIRequestV2(apiType.value, null, MPAPIPayload(requestTransactionKey, "GET")).apply {
        addCustomerId(customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)

        if (apiType == APIType.MPGC && requestTransactionKey != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
    }
    mplog("[getPPNPlaces Request]: ${GSON.toJson(request)}")

    val response = MileagePlusAPIV3.apiInVoke(
        apiMethod = requestTransactionKey,
        dataModel = GetPPNPlacesResponse::class.java,
        cacheTime = cacheTime,
        type = apiType,
        transactionId = transactionId,
        apiServiceCall = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getPPNPlaces(request) }
            }
        }
    )
    response.response?.run {
        exception?.let {
            response.exception = it
        } ?: run {

            // A reply served from cache, or a cache time that is not positive, skips all three
            // writes, so the stored amenities and timestamp keep the values from the last network
            // save.
            if (response.fromCache || cacheTime <= MileagePlusAPIV3.cacheTimeNone) {
                return@run
            }
            // The amenities may be null if lookups is absent, and that null is stored as it is.
            Prefs.ppnTopAmenities = this.lookups?.amenities
            saveToCache(GetPPNPlacesResponse::class.java)
            Prefs.set(getTimestampKey(requestTransactionKey), getCurrentEpochTime())
        }
    }
    return response
}
