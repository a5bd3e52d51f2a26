/*
 * Removes a card for the stored member on the RewardNetwork API. It sends an uncached DELETE
 * request through apiInVoke, which runs the apiClient call on the IO dispatcher. The request is
 * logged as JSON before it is sent. With no stored member ID no call is made, and a 901 MPX error
 * is returned.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.response.DiningUnenrollCard
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MileagePlusAPIV3.diningUnenrollCard(cardId: String): APIResponse<DiningUnenrollCard> {
    Prefs.memberID?.let {
        val cacheTime = cacheTimeNone
        val apiType = APIType.RewardNetwork
        // The member and card form a REST path, e.g. member 123 and card 456 give
        // members/123/cards/456; the payload pairs it with the DELETE verb.
        val parameters = "members/$it/cards/$cardId"
        val inMethod = "diningUnenrollCard"

        val transactionID = generateUUID()

        val request = MPAPIRequestV2(
            apiType.value, payload = MPAPIPayload(
                parameters,
                "DELETE"
                )
        ).apply {
            addCustomerId(Prefs.customerId)
            addTransactionId(transactionID)
            if (apiType == APIType.MPGC && inMethod != "addFOP")
                addExtraURLQueryItem("transactionID", transactionID)
        }

        // The logged JSON includes the customer ID and the path with the member ID.
        mplog("UNENROLL")
        mplog(GSON.toJson(request))

        val result =
            apiInVoke(inMethod,
                DiningUnenrollCard::class.java, cacheTime, apiType,
                transactionID
            ) {
                // GlobalScope.async returns a Deferred that is not a child of the caller's
                // coroutine, so cancelling the caller does not cancel this request.
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.diningUnenrollCard(request) }
                }
            }
        // A service error reported inside the response is lifted to the top-level exception; a
        // null response leaves the existing exception unchanged.
        result.response?.exception?.let {
            result.exception = it
        }
        return result
    }
    return APIResponse<DiningUnenrollCard>(
        null,
        MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )
}
