/*
 * Sends a GET validateAccountInfo request to the Dining API for the stored member and returns the
 * wrapped result. The request is built here and passed to MileagePlusAPIV3.apiInVoke together with
 * a lambda that starts the client call, so apiInVoke decides when the network call runs. After the
 * call, a service exception carried in the response is copied onto the wrapper. Caching depends on
 * cacheTime, which is cacheTimeNone here, so the save-to-cache branch is skipped.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.dining.response.DiningValidateAccountInfo
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOfferHeaders
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class DiningSSOUrlCoroutine {

    suspend operator fun invoke() : APIResponse<DiningValidateAccountInfo> {

        // The Elvis return means a missing member ID yields a wrapper with null data and a "901"
        // MPX exception, and no request is built or sent.
        val memberID = Prefs.memberID ?: return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
        val serviceName = "validateAccountInfo"
        val apiType = APIType.Dining
        // The save branch below needs cacheTime to be greater than cacheTimeNone, so using
        // cacheTimeNone keeps these responses out of the cache.
        val cacheTime = MileagePlusAPIV3.cacheTimeNone
        val customerId = Prefs.customerId
        // This UUID is both the request's transaction ID and the one given to apiInVoke; the
        // body's transactionID parameter gets a separate UUID from its own generateUUID call.
        val transactionID = generateUUID()
        val request = run {
            MPAPIRequestV2(
                apiType.value,

                payload = MPAPIPayload(
                    serviceName = serviceName,
                    apiType = "GET",
                    isEncrypted = false
                )
            ).apply {
                addCustomerId(customerId)
                addTransactionId(transactionID)
                if(apiType == APIType.MPGC && serviceName != "addFOP")
                    addExtraURLQueryItem("transactionID", transactionID)
                // The API data sends the member ID as accountNumber along with the stored last
                // name.
                addApiDataParams(
                    mapOf(
                        "accountNumber" to memberID,
                        "lastName" to Prefs.lastName,
                        "transactionID" to generateUUID()
                    )
                )
            }
        }

        val apiResponse = MileagePlusAPIV3.apiInVoke(
            serviceName,
            DiningValidateAccountInfo::class.java,

            cacheTime, apiType,
            transactionID, {
                // apiInVoke gets this lambda rather than a result, and invoking it starts the
                // client call on DISPATCHER_IO inside safeApiCall.
                GlobalScope.async(DISPATCHER_IO) {
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient.diningSSOUrl(request)
                    }
                }
            }
        )

        val response = apiResponse.response
        if (response != null) {

            // A service exception carried in the payload is surfaced on the wrapper
            response.exception?.let {
                apiResponse.exception = it
            }

            // Only responses that are both fresh and free of errors can be cached.
            if (response.exception == null && !apiResponse.fromCache) {
                if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    response.saveToCache(
                        ShoppingFeaturedOfferHeaders::class.java
                    )
                    Prefs.set(
                        getTimestampKey("shoppingGetFeaturedOfferHeaders"),
                        getCurrentEpochTime()
                    )
                }
            }
        }


        return apiResponse
    }

}
