/*
 * Sends an event of the given type for a merchant on behalf of the stored member, as the trackMPD
 * method of the Main API. The request carries the stored customer and member IDs with the event
 * type and merchant ID, and goes through apiInVoke without caching. Any exception found in the
 * parsed response is copied onto the returned APIResponse. Without a stored member ID no request
 * is made, and a 901 MPX error is returned.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.dining.response.DiningTrackMPDResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun MileagePlusAPIV3.diningTriggerEvent(type:String, merchantId:String): APIResponse<DiningTrackMPDResponse> {
    Prefs.memberID?.let { memberId ->
        val cacheTime = cacheTimeNone
        val apiType = APIType.Main
        val inMethod = "trackMPD"
        // One UUID is both attached to the request and passed to apiInVoke, so both sides log and
        // track the same call under one ID.
        val transactionID = generateUUID()
        val request = MPAPIRequestV2(
            apiType.value, payload = MPAPIPayload(
                inMethod
            )
        ).apply {
            addCustomerId(Prefs.customerId)
            addTransactionId(transactionID)
            addDataParams(mutableMapOf<String, String?>().apply {
                put("customerId", Prefs.customerId)
                put("memberId", memberId)
                put("eventType", type)
                put("merchantId",merchantId)
            })
        }

        val result = apiInVoke(inMethod,DiningTrackMPDResponse::class.java, cacheTime, apiType, transactionID) {
           trackMpdApiResponse(request)
        }
        // A service error inside the response body becomes result.exception; if the response or
        // its exception is null, result.exception stays as apiInVoke set it.
        result.response?.exception?.let {
            result.exception = it
        }
        return result
    }
    return APIResponse<DiningTrackMPDResponse>(
        null,
        MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )
}
