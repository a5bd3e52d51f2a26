package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPI
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

/**
 * API Service that execute update MP user data profile.
 *
 * Only the values that are not null are sent.
 *
 * @param deviceToken Device token.
 * @param deviceArn Device ARN.
 * @param accessedMPGC Whether MPGC was accessed.
 * @param accessedVisa Whether Visa was accessed.
 * @param accessedDining Whether dining was accessed.
 * @param accessedShopping Whether shopping was accessed.
 * @param accessedButton Whether button was accessed.
 * @param chase Chase flag.
 * @param nearbyRadius User's app preference for nearby offers radius.
 * @param pushEnabled Enable push notifications.
 * @param useFingerPrint Enable user finger print.
 * @param purchased Purchased something.
 * @param latitude Last latitude position, sent as lastLat.
 * @param longitude Last longitude position, sent as lastLong.
 */
internal suspend fun requestUpdateUserData(
    deviceToken: String? = null,
    deviceArn: String? = null,
    accessedMPGC: Boolean? = null,
    accessedVisa: Boolean? = null,
    accessedDining: Boolean? = null,
    accessedShopping: Boolean? = null,
    accessedButton: Boolean? = null,
    chase: Boolean? = null,
    nearbyRadius: Int? = null,
    pushEnabled: Boolean? = null,
    useFingerPrint: Boolean? = null,
    purchased: Boolean? = null,
    latitude: Double? = null,
    longitude: Double? = null,
): APIResponse<UserDataResponse> {
    // Without a stored customer id no request is sent; the caller gets a response with no data and
    // a "901" error instead of a thrown exception.
    val customerId = Prefs.customerId ?: return APIResponse(
        null, MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ), null
    )
    val request = MPAPIRequest("updateUserData", isAuthNeeded = true)
    request.addDataParam("customerId", customerId)
    // Each optional value is added only when non-null, so an omitted argument leaves that field
    // out of the request rather than sending null.
    deviceToken?.let { request.addDataParam("deviceToken", it) }
    deviceArn?.let { request.addDataParam("deviceArn", it) }
    accessedMPGC?.let { request.addDataParam("accessedMPGC", it) }
    accessedVisa?.let { request.addDataParam("accessedVisa", it) }
    accessedDining?.let { request.addDataParam("accessedDining", it) }
    accessedShopping?.let { request.addDataParam("accessedShopping", it) }
    accessedButton?.let { request.addDataParam("accessedButton", it) }
    chase?.let { request.addDataParam("chase", it) }
    nearbyRadius?.let { request.addDataParam("nearbyRadius", it) }
    pushEnabled?.let { request.addDataParam("pushEnabled", it) }
    useFingerPrint?.let { request.addDataParam("useFingerPrint", it) }
    purchased?.let { request.addDataParam("purchased", it) }
    // Coordinates are sent under the keys lastLat and lastLong.
    latitude?.let { request.addDataParam("lastLat", it) }
    longitude?.let { request.addDataParam("lastLong", it) }
    return MileagePlusAPI.apiProxyAsync("updateUserData", request, UserDataResponse::class.java).also {
        // An exception inside the parsed body is copied onto the outer result, so callers need
        // only check it.exception.
        it.response?.exception?.let { exception -> it.exception = exception }
    }
}
