/*
 * Fetches the details of one booking for the signed-in member. It checks the stored customer id
 * and user token, then builds a GET request carrying them, a fresh transaction id and the booking
 * id. It passes apiInVoke a lambda that creates getReservationDetailsATLDeferred, then moves any
 * exception embedded in the response body onto the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationDetailsATLResponse

suspend fun ppnGetReservationDetailsATL(
    bookingId: String
): APIResponse<out PPNGetReservationDetailsATLResponse> {
    // Both credentials are required. If either is null, no request is made and an APIResponse
    // holding only a "901" exception is returned.
    if (Prefs.customerId == null || Prefs.userToken == null) run {
        return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    // Because this equals cacheTimeNone, the cacheTime check further down never passes, so this
    // call neither saves nor timestamps its results.
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val apiType = APIType.Priceline
    val mpApiName = "getReservationsDetailATL"
    val transactionId: String = generateUUID()
    val payload = MPAPIPayload(mpApiName, method = "GET")
    val request = MPAPIRequestV2(apiType.value, payload = payload)
    request.addCustomerId(Prefs.customerId)
    request.addUserToken(Prefs.userToken)
    request.addTransactionId(transactionId)
    request.addDataParam("booking_id", bookingId)
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        mpApiName,
        PPNGetReservationDetailsATLResponse::class.java,
        cacheTime,
        apiType,
        transactionId,
        content = { getReservationDetailsATLDeferred(request) }
    )
    apiResponse.response?.run {
        // An error carried inside the body is copied onto apiResponse.exception, so callers see it
        // even though a body came back.
        this.exception?.run {
            apiResponse.exception = this
        } ?: run {
            if (apiResponse.fromCache.not()) {
                if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    this.saveToCache(PPNGetReservationDetailsATLResponse::class.java)
                    Prefs[getTimestampKey(mpApiName)] = getCurrentEpochTime()
                }
            }
        }
    }
    return apiResponse
}
