/*
 * Loads Priceline reviews for one hotel, a page at a time given by limit and offset, using the
 * shared MileagePlusAPIV3 flow. invoke requires stored credentials, builds a getReviews request
 * with a new transaction id, lets apiInVoke run the deferred call, and surfaces any body-level
 * exception on the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReviewsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PpnGetReviewsCall(private val hotelId: String, private val limit: Int, private val offset: Int) {

    suspend operator fun invoke(scope: CoroutineScope): APIResponse<PPNGetReviewsResponse> {
        // Without both a customer id and user token the call short-circuits with a "901" MPX error
        // and never touches the network.
        if (Prefs.customerId == null || Prefs.userToken == null)
            return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null)

        val apiType = APIType.Priceline
        val cls = PPNGetReviewsResponse::class.java
        var cacheTime = MileagePlusAPIV3.cacheTimeNone

        val transactionId = generateUUID()
        val request = MPAPIRequestV2(apiType.value,
            payload = MPAPIPayload(
                apiCode = "getReviews",
                apiName = "GET",
                encrypted = false
            )
        )
        request.addCustomerId(Prefs.customerId)
        request.addUserToken(Prefs.userToken)
        request.addTransactionId(transactionId)
        // All three params are always sent; limit and offset go in as Int values and are not
        // range-checked here.
        request.addDataParam("hotel_id", hotelId)
        request.addDataParam("limit", limit)
        request.addDataParam("offset", offset)

        mplog(GSON.toJson(request))

        val response = MileagePlusAPIV3.apiInVoke(
                apiName = "getReviews",
                cls,
                cacheTime,
                apiType,
                transactionId,
                apiCall = {
                    GlobalScope.async(DISPATCHER_IO) {
                        MileagePlusAPIV3.safeApiCall {
                            MileagePlusAPIV3.apiClient.ppnGetReviews(request)
                        }
                    }
                }
        )

        response.response?.let {
            // If the parsed body holds its own exception, it becomes the wrapper's exception so
            // callers look in one place.
            it.exception?.let { exception ->
                response.exception = exception
            } ?: run {
                // A fresh, non-cached result is saved and timestamped under the getReviews key
                // only when cacheTime is above cacheTimeNone.
                if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    it.saveToCache(cls)
                    Prefs.set(getTimestampKey("getReviews"), getCurrentEpochTime())
                }
            }
        }
        return response
    }

}
