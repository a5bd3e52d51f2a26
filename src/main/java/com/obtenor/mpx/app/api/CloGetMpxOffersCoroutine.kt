/*
 * Fetches the member's CLO offers. It returns an error response straight away if the stored
 * customer id or user token is missing. Otherwise it builds a GET request for GetMpxOffers with
 * customer, transaction and token fields plus fixed offer parameters, logs it as JSON, and hands
 * it to MileagePlusAPIV3.apiInVoke. Any exception carried inside the returned body is then copied
 * onto the outer APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.cloGetMpxOffersCoroutine(): APIResponse<CLOGetMpxOffersResponse> {
    // A missing id or token gives a bodiless APIResponse carrying an error rather than a thrown
    // exception, so callers handle both cases the same way.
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
    // Transaction Id
    val transactionId = generateUUID()
    val payload = MPAPIPayload("GetMpxOffers", "GET", isEncrypted = false)

    val request = MPAPIRequestV2(
        applicationId = apiType.value,
        payload = payload,
    )

    request.addCustomerId(Prefs.customerId)
    // The one transactionId goes into the request and into apiInVoke, so the request and the
    // invocation carry the same id.
    request.addTransactionId(transactionId)
    request.addUserToken(userToken)
    request.addDataParam("OfferCode", "CL")
    request.addDataParam("OfferTime", "2022-12-01T15:24:18.4321031Z")

    mplog(GSON.toJson(request))
    val serviceKey = "GetMpxOffers"

    // The request is only sent from inside the trailing lambda, which apiInVoke receives with the
    // service key, the parse class and the cache time.
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        serviceKey,
        CLOGetMpxOffersResponse::class.java,
        cacheTime,
        apiType,
        transactionId,
    ) { cloGetMpxOffersDeferred(request) }

    apiResponse.response?.let {

        // A body that reports its own exception is turned into a failed result even though
        // response is non-null.
        if (it.exception != null) {
            apiResponse.exception = it.exception
        } else {
            // The cache write and its timestamp happen only for non-cached results when cacheTime
            // exceeds cacheTimeNone.
            if (!apiResponse.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(CLOGetMpxOffersResponse::class.java)
                Prefs.set(getTimestampKey(serviceKey), getCurrentEpochTime())
            }
        }
    }
    return apiResponse
}
