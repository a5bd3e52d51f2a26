/*
 * Sends a Priceline "bookV2" booking request for the signed-in member and returns the wrapped
 * result. It checks the stored credentials first. It then packs the traveller details, payment
 * token, optional promo code and guest names, and a room confirmation map into an MPAPIRequestV2.
 * MileagePlusAPIV3.apiInVoke runs the call on the IO dispatcher through safeApiCall, and any
 * payload error is lifted onto the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2Response
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// ─── Call ─────────────────────────────────────────────────────────────────────

internal suspend fun ppnBookV2Call(
    transactionId: String,
    ppnBundle: String,
    firstName: String,
    middleName: String,
    lastName: String,
    phoneNumber: String,
    googlePayToken: String,
    promoCode: String?,
    guestFirstNames: List<String>?,
    guestLastNames: List<String>?,
    ratePlanCode: String,
    roomSquareFootage: Double,
    roomTitle: String,
    totalStayPrice: Double,
    rewardMiles: Int
): APIResponse<PPNBookV2Response> {
    // Both stored values are required; if either is null, no request is built and the caller gets
    // an error response with code 901 and a localized message.
    if (Prefs.customerId == null || Prefs.userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
    }

    val apiType = APIType.Priceline
    val apiName = "bookV2"
    val cacheTime = MileagePlusAPIV3.cacheTimeNone

    val request = MPAPIRequestV2(
        transactionType = apiType.value,
        payload = MPAPIPayload(apiName, "GET", null, null, null, null, null, null, null, null, null, null, false)
    ).apply {
        addCustomerId(Prefs.customerId)
        addUserToken(Prefs.userToken)
        // The caller's transactionId goes into the request and is also passed to apiInVoke below,
        // so both use the same ID.
        addTransactionId(transactionId)
        addDataParam("ppn_bundle", ppnBundle)
        addDataParam("name_first", firstName)
        addDataParam("name_middle", middleName)
        addDataParam("name_last", lastName)
        addDataParam("phone_number", phoneNumber)
        addDataParam("token", googlePayToken)

        // A null promo code leaves the key out of the request instead of sending an empty value.
        promoCode?.let { addDataParam("promo_code", it) }
        // Guest names are sent as two parallel lists, and only as a matched pair: two first names
        // with one last name, or an empty list on either side, sends neither list.
        if (
            !guestFirstNames.isNullOrEmpty() && !guestLastNames.isNullOrEmpty() &&
            guestFirstNames.size == guestLastNames.size
        ) {
            addDataParam("guest_name_first", guestFirstNames)
            addDataParam("guest_name_last", guestLastNames)
        }

        // Room details are nested under a single "confirmation" key, with the footage and price as
        // Double and the miles as Int.
        addDataParam(
            "confirmation", mapOf(
                "rate_plan_code" to ratePlanCode,
                "room_square_footage" to roomSquareFootage,
                "title" to roomTitle,
                "total_stay_price" to totalStayPrice,
                "reward_miles" to rewardMiles
            )
        )
    }

    val response: APIResponse<PPNBookV2Response> = MileagePlusAPIV3.apiInVoke(
        apiName = apiName,
        clz = PPNBookV2Response::class.java,
        cacheHours = cacheTime,
        apiType = apiType,
        transactionId = transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.ppnBookV2(request)
            }
        }
    }

    response.response?.let {
        // An exception inside the payload is copied onto the outer response, so callers can check
        // response.exception alone.
        it.exception?.let { ex -> response.exception = ex }
        // Only an error-free, freshly fetched payload is cached, and only when cacheTime is above
        // cacheTimeNone; the epoch time is then stored under this API name's timestamp key.
        if (it.exception == null && !response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
            it.saveToCache(PPNBookV2Response::class.java)
            Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
        }
    }

    return response
}
