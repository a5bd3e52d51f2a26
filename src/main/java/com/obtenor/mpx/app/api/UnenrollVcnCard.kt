/*
 * Sends a VCN "vcnUnenroll" POST asking the server to remove the card whose last four digits are
 * given, identified by the Visa sid from Prefs. If that sid is null, it returns an error response
 * with code "901" and sends no request. When the server reports isUnenrolled equal to 1 without an
 * exception, it awaits vcnCheckOffers and then getProfile, one after the other. It then replaces
 * Prefs.vcnEnrolledCards with the returned enrolled cards.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNUnenroll
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 *
 *  VCN Unenroll Card
 *
 */
suspend fun vcnUnenrollCard(lastFour: String): APIResponse<VCNUnenroll> {
    // The elvis return gives the caller an APIResponse holding only the exception, so nothing
    // below runs without a sid.
    val sid = Prefs.mpIdVisa ?: return APIResponse(
        exception = MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_hashed_mp_id_visa)
        )
    )

    val apiType = APIType.VCN
    // This action is a state change, so it is never served from cache.
    val cacheTimeout = MileagePlusAPIV3.cacheTimeNone
    val actionName = "vcnUnenroll"
    val transactionId = generateUUID()

    val request: MPAPIRequestV2 = MPAPIRequestV2(
        apiType = apiType.value,
        payload = MPAPIPayload(
            action = actionName,
            method = "POST"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && actionName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addApiDataParams(
            mutableMapOf(
                "vic" to "YOUR_VISA_VIC",
                "sid" to sid,
                "action" to "remove_card",//Known Static value
                "card_last_four" to lastFour
            )
        )
    }

    val response = MileagePlusAPIV3.apiInVoke(
        actionName = actionName,
        responseClazz = VCNUnenroll::class.java,
        cacheTimeout = cacheTimeout,
        apiType = apiType,
        transactionId = transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.vcnUnenrollCard(request) } }
    }

    response.response?.apply {
        // A body-level exception is copied to the outer response, and the refresh below is
        // skipped.
        exception?.let {
            response.exception = it
        } ?: run {
            // After a successful unenroll, refresh the enrolled cards and the profile
            if (isUnenrolled == 1) {
                val deferredUnenrollCheckOffers = MileagePlusAPIV3.vcnCheckOffers()
                // Awaiting here means getProfile only starts after the enrolled-cards check has
                // finished.
                val checkOfferResponse = deferredUnenrollCheckOffers.await()

                MileagePlusAPIV3.getProfile().await()

                mplog("vcnCheckOffers cardsEnrolled: " + checkOfferResponse.response?.cardsEnrolled)
                // A null cardsEnrolled leaves the stored set untouched, but an empty list replaces
                // it with an empty set.
                if (checkOfferResponse.response?.cardsEnrolled != null)
                    // Converting to a set drops duplicate entries from the returned list.
                    Prefs.vcnEnrolledCards = checkOfferResponse.response?.cardsEnrolled!!.toMutableSet()
            }
        }
    }
    return response
}
