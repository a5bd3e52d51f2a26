/*
 * Finds merchant locations around the device position stored in Prefs, optionally limited to the
 * closest match or to one merchant. Only the general search is cached: with no merchant ID and a
 * known location, the call uses a one-hour interval, and a fresh successful result is saved with
 * its timestamp. Every other search goes uncached and unsaved.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

suspend fun requestGetMerchantGeoLocations(
    radius: Int,
    onlyClosest: Boolean,
    merchantId: String?
): APIResponse<GetMerchantGeoLocations?> {
    // Build the request
    val request = MPAPIRequest("getMerchantGeoLocations", "GET")
    // Stays cacheTimeNone unless this is a general search with a known location; see the check
    // below.
    var cacheInterval: Int = MileagePlusAPI.cacheTimeNone
    // Latitude, longitude and the auth code come from Prefs; unlike the details and category
    // calls, a missing auth code causes no early return.
    request.addExtraURLQueryItems(
        mutableMapOf(
            "includeDeemMerchants" to false,
            "getRedemptionRate" to null,
            "latitude" to Prefs.latitude,
            "longitude" to Prefs.longitude,
            "radius" to radius,
            "authenticationCode" to Prefs.offlineAuthCode
        )
    )

    if (onlyClosest) {
        request.addExtraURLQueryItem("OnlyClosest", "true")
    }

    merchantId?.let {
        request.addExtraURLQueryItem("merchantID", merchantId)
    }

    if (merchantId == null && hasLocation()) {
        cacheInterval = MileagePlusAPI.cacheTimeOneHour
    }

    // Make the API call
    val response = MileagePlusAPI.apiProxyAsync(
        operationName = "getMerchantGeoLocations",
        request = request,
        responseClass = GetMerchantGeoLocations::class.java,
        tableName = APIType.MPGC,
        cacheIntervalMs = cacheInterval
    )

    // Handle the response
    response.response?.let {
        if (it.exception != null) {
            response.exception = it.exception
        } else if (!response.fromCache && merchantId == null && hasLocation()) {
            it.saveToCache(GetMerchantGeoLocations::class.java)
            Prefs.set(getTimestampKey("getMerchantGeoLocations"), getCurrentEpochTime())
        }
    }

    return response
}
