/*
 * Fetches the profile phone numbers of the customer stored in Prefs with a GET request for the
 * "getProfilePhones" action. A stored offline authentication code is required, and without one the
 * function returns an error and sends no request. Each call uses a new transaction ID and no
 * caching. apiInVoke is given a deferred that runs the client call on the IO dispatcher through
 * safeApiCall.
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
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetProfilePhones
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MileagePlusAPIV3.getProfilePhones(): APIResponse<GetProfilePhones> {
    // When Prefs holds no offline auth code, an error response with code "900" and source "MPX" is
    // returned at once, and no request is made.
    val authenticationCode = Prefs.offlineAuthCode
        ?: return APIResponse(
                null,
                MPAPIServiceException(
                    "900",
                    "MPX",
                    getStr(R.string.error_missing_auth_code)
                ),
                null
            )

    val apiType = APIType.MPGC
    val cacheTime = cacheTimeNone
    // The same ID goes into the request body, the URL query and apiInVoke, which ties all three to
    // one call.
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        version = apiType.value,
        payload = MPAPIPayload(action = "getProfilePhones", method = "GET", isEncrypted = false)
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && "getProfilePhones" != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addExtraURLQueryItems(mutableMapOf("authenticationCode" to authenticationCode))
    }

    mplog("=== getProfilePhones ===")
    mplog(GSON.toJson(request))

    val apiResponse = apiInVoke(
        actionName = "getProfilePhones",
        clazz = GetProfilePhones::class.java,
        cacheTime = cacheTime,
        apiType = apiType,
        transactionId = transactionId,
        apiResponse = { GlobalScope.async(DISPATCHER_IO) { safeApiCall { apiClient.getProfilePhones(request) } } }
    )
    // Moves an exception reported inside the returned response up to the wrapper, so a failed call
    // shows up in apiResponse.exception.
    apiResponse.response?.exception?.let { apiResponse.exception = it }
    return apiResponse
}
