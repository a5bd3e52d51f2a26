/*
 * Builds a GET request for merchant geolocations around the stored position, sends it through
 * apiInVoke and may cache the result. The cache lifetime is chosen first, and the same value later
 * decides whether a fresh response is saved. When the decoded body carries an exception, that
 * exception is copied onto the returned wrapper and nothing is cached.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

suspend fun MileagePlusAPIV3.fetchMerchantGeoLocations(
    merchantId: String? = null,
    radius: Int,
    onlyClosest: Boolean = false
): APIResponse<GetMerchantGeoLocations> {
    val apiName = "getMerchantGeoLocations"
    val type = APIType.MPGC
    // Only location-based lookups without a specific merchant are cached
    val cacheTime = when {
        // For example, merchantId "M1" gives cacheTimeNone whatever the location, so a
        // single-merchant lookup is not cached.
        merchantId != null -> this.cacheTimeNone
        hasLocation() -> this.cacheTimeOneHour
        else  -> this.cacheTimeNone
    }
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(type.value, null, MPAPIPayload(apiName, "GET"))
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)
    // Both checks hold for the constants set above, so the transaction id is also sent as a query
    // item.
    if (type == APIType.MPGC && apiName != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }
    request.addExtraURLQueryItems(mutableMapOf<String, Any?>(
        "includeDeemMerchants" to false,
        "getRedemptionRate" to null,
        "latitude" to Prefs.latitude,
        "longitude" to Prefs.longitude,
        "radius" to radius,
        "authenticationCode" to Prefs.offlineAuthCode
    ))
    if (onlyClosest) {
        request.addExtraURLQueryItem("OnlyClosest","true")
    }
    merchantId?.apply {
        request.addExtraURLQueryItem("merchantID", this)
    }
    val response = apiInVoke(apiName, GetMerchantGeoLocations::class.java, cacheTime, type, transactionId) {
        merchantGeoLocationsAsync(request)
    }
    // The labelled return leaves only this block, so the caching step is skipped but the response
    // is still returned.
    response.response?.apply outer@{
        exception?.apply {
            response.exception = this
            return@outer
        }
        // A cacheTime above none already means there was no merchant and a location at the start.
        // A response served from cache is not saved again, and the timestamp records when the save
        // happened.
        if (!response.fromCache && cacheTime > this@fetchMerchantGeoLocations.cacheTimeNone &&  merchantId == null && hasLocation()) {
            this.saveToCache(GetMerchantGeoLocations::class.java)
            Prefs[getTimestampKey(apiName)] = getCurrentEpochTime()
        }
    }
    return response
}
