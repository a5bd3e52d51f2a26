package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.save
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers

/**
 *  Get Offers
 *
 *  Used internally only : Use MileagePlusAPIV3.vcnGetOffers
 *
 */

suspend fun MileagePlusAPI.requestVcnGetOffers(fetchNewData: Boolean): APIResponse<VCNGetOffers> {

    val vcnAPI = APIType.VCN
    mplog("GetOffers API TYPE: ${vcnAPI}")

    // reset the cache timestamp so that new data is fetched
    if (fetchNewData) {
        Prefs.set(
            getTimestampKey("vcnGetOffers"),
            0L
        )
    }

    val request = MPAPIRequest("vcnGetOffers", method = "GET", cache = true)
    request.addApiDataParam("sid", Prefs.mpIdVisa)
    request.addApiDataParam("locations_limit", 20)
    // Latitude and longitude are joined with "x", for example 41.9 and -87.6 become "41.9x-87.6".
    request.addApiDataParam("location", "${Prefs.latitude}x${Prefs.longitude}")
    request.addApiDataParam("num_offers", "30")
    request.addApiDataParam("radius_mi", "15")

    // cache only when no update is pending and we have a location
    val cacheTime = if (Prefs.vcnOffersCacheNeedsUpdate || !hasLocation()) cacheTimeNone else cacheTimeOneHour

    val response: APIResponse<VCNGetOffers> = apiProxyAsync("vcnGetOffers", request, VCNGetOffers::class.java, cacheTime = cacheTime, apiType = vcnAPI)

    val data = response.response

    data?.let { offers ->

        offers.exception?.let { e -> response.setException(e)  }

        // Offers are saved only when the service reported no exception and a location is known.
        // The response is returned either way.
        if (offers.exception == null) {
            if (hasLocation()) { // only save if we have a location
                offers.save(true)
            }
        }
    }

    return response

}
