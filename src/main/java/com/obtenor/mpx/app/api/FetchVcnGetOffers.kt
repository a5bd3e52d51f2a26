/*
 * Builds a VCN "vcnGetOffers" GET request carrying the customer id, a fresh transaction id, the
 * Visa sid, the user's coordinates and offer/location limits, then sends it through
 * MileagePlusAPIV3.apiInVoke and returns the wrapped response. When fetchNewData is true, the
 * stored timestamp for this action is set to zero before anything else runs. The cache timeout
 * passed along depends on two conditions checked at call time. On a response without an exception,
 * save(true) runs only when a location is available.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.save
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 *
 *  VCN Offers
 *
 */
suspend fun vcnGetOffers(fetchNewData: Boolean): APIResponse<VCNGetOffers> {

    if (fetchNewData) {
        // Reset the cache timestamp so fresh data is fetched
        Prefs.set(getTimestampKey("vcnGetOffers"), 0L)
    }

    val apiType = APIType.VCN
    val actionName = "vcnGetOffers"
    val transactionId = generateUUID()

    val request: MPAPIRequestV2 = MPAPIRequestV2(
        apiType = apiType.value,
        payload = MPAPIPayload(
            action = actionName,
            method = "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && actionName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }

        addApiDataParam("sid", Prefs.mpIdVisa)
        addApiDataParam("locations_limit", 20)
        // The value is latitude, the letter x, then longitude with no spaces, so 41.9 and -87.6
        // become "41.9x-87.6".
        addApiDataParam("location", "${Prefs.latitude}x${Prefs.longitude}")
        addApiDataParam("num_offers", "30")
        addApiDataParam("radius_mi", "15")
    }

    val response = MileagePlusAPIV3.apiInVoke(
        actionName = actionName,
        responseClazz = VCNGetOffers::class.java,
        cacheTimeout = when {
            // A one-hour timeout is used only when the offers flag says no update is needed and a
            // location exists; if either check fails, for example with no location yet,
            // cacheTimeNone is passed.
            Prefs.vcnOffersCacheNeedsUpdate.not() && hasLocation() -> MileagePlusAPIV3.cacheTimeOneHour
            else -> MileagePlusAPIV3.cacheTimeNone
        },
        apiType = apiType,
        transactionId = transactionId
    ) {
        // The API call is wrapped in safeApiCall and started on DISPATCHER_IO in GlobalScope, so
        // apiInVoke receives a Deferred rather than a finished result.
        GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.vcnGetOffers(request) } }
    }

    response.response?.apply {
        // An exception carried inside the response body is copied onto the outer APIResponse, so
        // callers only need to check response.exception.
        exception?.let {
            response.exception = it
        } ?: run {
            if (hasLocation()) {
                save(true)
            }
        }

    }
    return response
}
