/*
 * Builds a CLO request for one offer's details and hands apiInVoke a block that starts the call
 * chain: the async step on DISPATCHER_IO, then the safe call, then the raw Retrofit request. A
 * missing customer id or user token returns an error response with code "901" before any request
 * is built. After the call, an exception carried inside the inner response is copied onto the
 * outer one.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.timestampKey
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetOfferDetailsResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the full details for a single MPX offer.
 *
 * @param offerId The offer to fetch.
 */
suspend fun CoroutineScope.cloGetOfferDetails(
    offerId: String
): APIResponse<CLOGetOfferDetailsResponse> {
    // Without a member id and user token the request can't be built.
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    if (customerId == null || userToken == null) {
        return APIResponse(
            response = null,
            exception = MPAPIServiceException(
                code            = "901",
                screen          = "MPX",
                message         = getStr(R.string.error_missing_mp_member_id),
            ),
        )
    }

    val apiType = APIType.CLO
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // One id serves as the request's transaction id and as apiInVoke's, so both refer to the same
    // call.
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        type = apiType.value,
        payload = MPAPIPayload(
            method = "GetMpxOfferDetails",
            httpMethodType = "GET",
        ),
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)
        addDataParam("OfferId", offerId)
    }
    return MileagePlusAPIV3.apiInVoke(
        apiName = "GetMpxOfferDetails",
        responseType = CLOGetOfferDetailsResponse::class.java,
        cacheTime = cacheTime,
        type = apiType,
        transactionId = transactionId,
    ) {
        // Returns a Deferred started in GlobalScope, so the work runs on DISPATCHER_IO rather than
        // in the caller's scope.
        cloGetOfferDetailsAsync(request)
    }.also {
        val mpAPIResponse = it.response
        val apiName = "GetMpxOfferDetails"
        if (mpAPIResponse != null) {
            val exception = mpAPIResponse.exception
            if (exception != null) {
                // Lifting the inner exception means callers only need to check the outer
                // exception.
                it.exception = exception
            } else if (!it.fromCache) {
                // cacheTime is set to cacheTimeNone above, so this branch is skipped unless that
                // setting is raised.
                if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    mpAPIResponse.saveToCache(CLOGetOfferDetailsResponse::class.java)
                    // The timestamp is written only after a successful save, under a key derived
                    // from the API name.
                    Prefs.set(apiName.timestampKey, currentEpochTime)
                }
            }
        }
    }
}
