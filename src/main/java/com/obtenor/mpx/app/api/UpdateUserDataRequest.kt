/*
 * Sends an updateUserData request for the customer stored in Prefs, carrying only the optional
 * fields the caller actually passed. If Prefs has no customer id, the function returns an error
 * response and makes no call. Otherwise it builds an MPAPIRequestV2, logs it as JSON and passes it
 * to MileagePlusAPIV3.apiInVoke, whose lambda runs the client call on the IO dispatcher. Any
 * exception on the nested response is then copied onto the returned APIResponse.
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
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun updateUserDataRequest(
    deviceToken: String? = null,
    deviceArn: String? = null,
    accessedMPGC: Boolean? = null,
    accessedVisa: Boolean? = null,
    accessedDining: Boolean? = null,
    accessedShopping: Boolean? = null,
    accessedButton: Boolean? = null,
    accessedHotel: Boolean? = null,
    chase: Boolean? = null,
    nearbyRadius: Int? = null,
    pushEnabled: Boolean? = null,
    useFingerPrint: Boolean? = null,
    purchased: Boolean? = null,
    latitude: Double? = null,
    longitude: Double? = null
): APIResponse<out UserDataResponse?> {

    // With no stored customer id, the caller gets an APIResponse holding only an
    // MPAPIServiceException with code 901 and source MPX, and no request is built or sent.
    val customerId = Prefs.customerId ?: return APIResponse(
        exception = MPAPIServiceException(
            errorCode = "901",
            errorSource = "MPX",
            localMsg = getStr(R.string.error_missing_mp_member_id)
        )
    )

    val apiType = APIType.Main
    val actionURL = "updateUserData"
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        apiType = apiType.value,
        payload = MPAPIPayload(
            endPoint = actionURL,
            method = "GET",
        )
    ).apply {
        // This reads Prefs.customerId again rather than using the local customerId checked above.
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // The apiType here is Main, so this branch is not taken and no transactionID query item is
        // added.
        if (apiType == APIType.MPGC && actionURL != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }

        // Each optional argument below becomes a data param only when it is non-null, so a call
        // such as updateUserDataRequest(pushEnabled = true) sends just customerId and pushEnabled.
        addDataParam("customerId", customerId)

        deviceToken?.let {
            addDataParam("deviceToken", it)
        }

        deviceArn?.let {
            addDataParam("deviceArn", it)
        }

        accessedMPGC?.let {
            addDataParam("accessedMPGC", it)
        }

        accessedVisa?.let {
            addDataParam("accessedVisa", it)
        }

        accessedDining?.let {
            addDataParam("accessedDining", it)
        }

        accessedShopping?.let {
            addDataParam("accessedShopping", it)
        }

        accessedButton?.let {
            addDataParam("accessedButton", it)
        }

        accessedHotel?.let {
            addDataParam("accessedHotel", it)
        }

        chase?.let {
            addDataParam("chase", it)
        }

        nearbyRadius?.let {
            addDataParam("nearbyRadius", it)
        }

        pushEnabled?.let {
            addDataParam("pushEnabled", it)
        }

        useFingerPrint?.let {
            addDataParam("useFingerPrint", it)
        }

        purchased?.let {
            addDataParam("purchased", it)
        }

        // The coordinates go out under the keys lastLat and lastLong, not latitude and longitude.
        latitude?.let {
            addDataParam("lastLat", it)
        }

        longitude?.let {
            addDataParam("lastLong", it)
        }
    }

    mplog("=== updateUserFavorites ===")
    mplog(GSON.toJson(request))

    // apiInVoke receives the endpoint name, the response class, the cache setting, the API type
    // and the transaction id, along with a lambda that starts the call in GlobalScope on
    // DISPATCHER_IO and returns its Deferred.
    return MileagePlusAPIV3.apiInVoke(
        actionURL, UserDataResponse::class.java, cacheTime, apiType, transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall(
                3
            ) { MileagePlusAPIV3.apiClient.updateUserData(request) }
        }
    }.apply {
        // The nested exception is lifted so callers can check one field, and it is assigned only
        // when non-null, so an exception already on the outer response is not cleared.
        this.response?.exception?.let { ex ->
            this.exception = ex
        }
    }
}
