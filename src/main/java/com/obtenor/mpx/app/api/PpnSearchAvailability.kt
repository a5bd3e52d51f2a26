/*
 * Sends a caller-built Priceline hotel availability search on the IO dispatcher and returns the
 * wrapped result. Unlike the multi-contract call, it adds no credentials or parameters itself. It
 * passes the request to MileagePlusAPIV3.apiInVoke through a deferred async call, then moves any
 * error from the response body to the outer result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNAvailabilityResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

//region :: Search Availability
/**
 * PPN Search Availability
 * Priceline Hotel search request
 **/
internal suspend fun ppnSearchAvailability(request: MPAPIRequestV2): APIResponse<PPNAvailabilityResponse> =
    withContext(DISPATCHER_IO) {

        val type = APIType.Priceline
        val apiName = "searchAvailability"
        val cacheTime = MileagePlusAPIV3.cacheTimeNone
        // apiInVoke gets whatever transaction ID the caller already placed in the request payload.
        val mPApiResponse = MileagePlusAPIV3.apiInVoke<PPNAvailabilityResponse>(
            apiName,
            PPNAvailabilityResponse::class.java,
            cacheTime,
            type,
            request.payload.transactionID,
            apiCall = {
                GlobalScope.async(DISPATCHER_IO) {
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient.ppnSearchAvailability(request)
                    }
                }
            }
        )
        // A non-null body exception is copied to the returned result; otherwise a response that
        // did not come from the cache is saved with a timestamp, but only when cacheTime exceeds
        // cacheTimeNone.
        mPApiResponse.response?.let {
            val exception = it.exception
            if (exception != null) {
                mPApiResponse.exception = exception
            } else if (!mPApiResponse.fromCache) {
                if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    it.saveToCache(PPNAvailabilityResponse::class.java)
                    Prefs.set(getTimestampKey(apiName), currentEpochTime)
                }
            }
        }
        mPApiResponse
    }
//endregion
