/*
 * Fetches the member's Visa offers through the VCN API and derives the card enrollment flag from
 * them. A missing stored Visa member id returns a 901 error response and sends no request. On
 * success, results fresh from the network are cached with a timestamp under the vcnCheckOffers
 * key, and Prefs.vcnEnrolled is updated; service errors are instead copied onto the outer
 * exception.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPI
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers

/**
 * API Service that get user current Visa card enrollment status.
 */
internal suspend fun requestVcnCheckOffers(): APIResponse<VCNCheckOffers> {
    val mpIdVisa = Prefs.mpIdVisa ?: return APIResponse(
        null, MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_hashed_mp_id_visa)
        ), null
    )
    val request = MPAPIRequest("vcnCheckOffers", httpMethod = "GET", isAuthNeeded = true)
    request.addApiDataParam("sid", mpIdVisa)
    request.addApiDataParam("locations_limit", 1)
    return MileagePlusAPI.apiProxyAsync("vcnCheckOffers", request, VCNCheckOffers::class.java, apiType = APIType.VCN).also {
        val response = it.response
        if (response != null) {
            val exception = response.exception
            if (exception == null) {
                // Save response to cache
                if (!it.fromCache) {
                    response.saveToCache(VCNCheckOffers::class.java)
                    Prefs.set(getTimestampKey("vcnCheckOffers"), getCurrentEpochTime())
                }
                // Store Visa card enrollment status
                val cardsEnrolled = response.cardsEnrolled
                // A null or empty cardsEnrolled gives false, and one or more entries give true; on
                // an error response the flag keeps its old value.
                Prefs.vcnEnrolled = cardsEnrolled != null && cardsEnrolled.isNotEmpty()
            } else {
                it.exception = exception
            }
        }
    }
}
