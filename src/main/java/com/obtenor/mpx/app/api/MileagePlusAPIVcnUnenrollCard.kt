package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNUnenroll

/**
 * functions for use inside MileagePlusAPI only
 */

/*
 * API call for unenrolling an enrolled card
 */

suspend fun MileagePlusAPI.requestVcnUnenrollCard(lastFour: String): APIResponse<out VCNUnenroll> {

    // Read once so that the null check and the request use the same value.
    val mpIdVisa = Prefs.mpIdVisa

    // without visa id, we cannot unenroll
    if (mpIdVisa == null) {

        return APIResponse(
            exception = MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_hashed_mp_id_visa)))
    }

    // proceed with unenrolling the card

    val request = MPAPIRequest("vcnUnenroll", "POST", cache = true)
    request.addApiDataParams(
        mutableMapOf(
            "vic" to "VCN_VIC_PLACEHOLDER", "sid" to mpIdVisa, "action" to "remove_card", "card_last_four" to lastFour
        )
    )

    val response: APIResponse<VCNUnenroll> = apiProxyAsync("vcnUnenroll", request, VCNUnenroll::class.java, apiType = APIType.VCN)
    val data = response.response

    data?.let { o ->

        // if unenroll failed...
        o.exception?.let { e ->
                response.setException(e)
        }

        // Stored cards are refreshed only when isUnenrolled returns 1. Any other value returns
        // without an error and leaves Prefs unchanged.
        if (o.exception == null && o.isUnenrolled == 1) {

            // Check offers runs first, then the profile refresh, whose result is discarded.
            val resp = MileagePlusAPIV3.vcnCheckOffers().await()
            // refresh the profile as well
            MileagePlusAPIV3.getProfile().await()
            val offers: VCNCheckOffers? = resp.response
            mplog("vcnCheckOffers cardsEnrolled: ${offers?.cardsEnrolled}")
            // If cardsEnrolled is null, the stored set is kept and may still list the removed
            // card.
            offers?.cardsEnrolled?.let { cardsObj ->
                // the unenrolled card isn't marked but it's removed from this list
                // so update our data store to match:

                Prefs.vcnEnrolledCards = cardsObj.toMutableSet()
            }

        }

    }

    return response
}
