/*
 * Registers the signed-in member for one MPX offer through the CLO service, given its offer id. It
 * uses the same flow as the reward-history call: the customer id and user token from Prefs are
 * checked first, then a request is built with a new transaction id, and a deferred call is passed
 * to MileagePlusAPIV3.apiInVoke. Afterwards, a service exception found in the body is moved onto
 * the result. Saving to cache needs an error-free, non-cached result and a cache time above
 * cacheTimeNone.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.CLORegisterMpxOfferResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * offerId is the only caller-supplied value, and it goes into the request unchanged.
 */
internal suspend fun cloRegisterMpxOffer(offerId: String): APIResponse<CLORegisterMpxOfferResponse?> {
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()
    val path = "RegMpxOffer"

    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    // A missing id or token short-circuits to a 901 MPX exception with null data before any offer
    // parameter is added.
    if (customerId == null || userToken == null) {
        return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )
    }

    val payload = MPAPIPayload(
        path = path,
        method = "GET",
        isEncrypted = false
    )

    val request = MPAPIRequestV2(
        requestType = APIType.CLO.value,
        payload = payload,
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)
        // The offer is identified to the service only through this OfferId data parameter.
        addDataParam("OfferId", offerId)
    }

    mplog(GSON.toJson(request))

    // No coroutine runs until this lambda is called; each call starts a fresh async on
    // DISPATCHER_IO in GlobalScope.
    val apiCall: () -> Deferred<ApiResultV2<CLORegisterMpxOfferResponse>> = {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.cloRegisterMpxOffer(request) }
        }
    }

    return MileagePlusAPIV3.apiInVoke(
        path,
        CLORegisterMpxOfferResponse::class.java,
        cacheTime,
        APIType.CLO,
        transactionId = transactionId,
        apiCall = apiCall,
    ).also { apiResult ->
        apiResult.response?.let { response ->

            // handle the service exception
            val errorCode = response.exception?.let {
                // errorCode becomes the Unit from this assignment, so it is non-null only when the
                // body reported an exception.
                apiResult.exception = it
            }

            // cache only fresh, error-free responses
            if (errorCode == null && !apiResult.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                response.saveToCache(CLORegisterMpxOfferResponse::class.java)
                // The epoch time of the save is recorded under the timestamp key for RegMpxOffer.
                Prefs.set(getTimestampKey(path), getCurrentEpochTime())
            }

        }
    }
}
