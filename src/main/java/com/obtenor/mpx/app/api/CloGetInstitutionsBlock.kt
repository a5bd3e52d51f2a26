/*
 * Builds and sends the CLO GetUserInstitutions request for the stored customer, and returns a
 * missing-member error instead when the customer id or user token is absent. The request is
 * serialized to JSON and logged with the token masked, then handed to MileagePlusAPIV3.apiInVoke,
 * whose network work runs through cloGetInstitutionsDeferred. Afterwards any exception carried by
 * the parsed body is lifted onto the returned APIResponse. A successful body is cached only when
 * it did not come from the cache and a cache time is set.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetUserInstitutionsResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.cloGetInstitutionsBlock(): APIResponse<CLOGetUserInstitutionsResponse> {
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // Both values must be present; if either is null, the function returns early with code 901 and
    // makes no network call.
    if (customerId == null || userToken == null) {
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

    val method = "GetUserInstitutions"
    val apiDestination = APIType.CLO.value
    val cacheTime = MileagePlusAPIV3.cacheTimeNone

    // One UUID serves as the transaction id in the request and as the operation id passed to
    // apiInVoke, which ties the two together.
    val operationId = generateUUID()

    val request = MPAPIRequestV2(
        path = apiDestination,
        payload = MPAPIPayload(
            method = method,
            verb = "GET",
            expireUserToken = false
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(operationId)
        addUserToken(userToken)
    }
    val data = GSON.toJson(request)
    // keep the user token out of the log
    mplog(if (userToken.isEmpty()) data else data.replace(userToken, "***"))

    val response = MileagePlusAPIV3.apiInVoke(
        method,
        CLOGetUserInstitutionsResponse::class.java,
        cacheTime,
        APIType.CLO,
        operationId
    ) {
        cloGetInstitutionsDeferred(request)
    }

    response.response?.let {
        // Copying the body's exception onto the wrapper lets callers check response.exception
        // alone.
        if (it.exception != null) {
            response.exception = it.exception
        } else {
            if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(CLOGetUserInstitutionsResponse::class.java)
                Prefs.set(getTimestampKey(method), currentEpochTime)
            }
        }
    }
    return response
}
