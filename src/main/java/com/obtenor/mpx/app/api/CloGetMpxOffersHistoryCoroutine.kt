/*
 * Fetches the member's CLO offer history. It fails early with an error response when the stored
 * customer id or user token is absent, then builds a GET request for GetUserMpxOfferHistory with
 * no extra data parameters and passes it to MileagePlusAPIV3.apiInVoke. The call runs down this
 * chain: the history deferred function, then the async call, then safeApiCall, then the Retrofit
 * call. Afterwards an exception inside the body is promoted to the outer response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope
import com.obtenor.mpx.app.R

suspend fun CoroutineScope.cloGetMpxOffersHistoryCoroutine(): APIResponse<CLOGetMpxOffersHistoryResponse> {
    // Each missing value gives an APIResponse with a null body and an error object, not a thrown
    // exception.
    val customerId =
        Prefs.customerId
            ?: return APIResponse(
                null,
                MPAPIServiceException(
                    "901",
                    "MPX",
                    getStr(R.string.error_missing_mp_member_id)
                ),
                null
            )
    val userToken =
        Prefs.userToken
            ?: return APIResponse(
                null,
                MPAPIServiceException(
                    "901",
                    "MPX",
                    getStr(R.string.error_missing_mp_member_id)
                ),
                null
            )

    val apiType = APIType.CLO
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // This id is added to the request and also given to apiInVoke, so both refer to the same call.
    val transactionId = generateUUID()
    val payload = MPAPIPayload("GetUserMpxOfferHistory", "GET", isEncrypted = false)

    val request = MPAPIRequestV2(
        applicationId = apiType.value,
        payload = payload,
    )

    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)
    request.addUserToken(userToken)

    mplog(GSON.toJson(request))
    // The service key names the call for apiInVoke and also forms the cache timestamp key below.
    val serviceKey = "GetUserMpxOfferHistory"

    val apiResponse = MileagePlusAPIV3.apiInVoke(
        serviceKey,
        CLOGetMpxOffersHistoryResponse::class.java,
        cacheTime,
        apiType,
        transactionId,
    ) { cloGetMpxOffersHistoryDeferred(request) }

    apiResponse.response?.let {

        // When the body reports an exception, it becomes the outer exception, so a present body
        // can still mean failure.
        if (it.exception != null) {
            apiResponse.exception = it.exception
        } else {
            // The cache is written and timestamped only when the result did not come from the
            // cache and cacheTime is above cacheTimeNone.
            if (!apiResponse.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(CLOGetMpxOffersHistoryResponse::class.java)
                Prefs.set(getTimestampKey(serviceKey), getCurrentEpochTime())
            }
        }
    }
    return apiResponse
}
