/*
 * Fetches Priceline reservations for the signed-in member, optionally limited by check-in and
 * check-out values, through the shared MileagePlusAPIV3 pipeline. invoke checks Prefs for
 * credentials, builds an MPAPIRequestV2 tagged with a fresh transaction id, hands a deferred
 * network call to apiInVoke, and lifts any exception found inside the response body onto the
 * returned APIResponse.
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationsATLResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PpnGetReservationsATLCall(private val checkIn: String?, private val checkOut: String?) {

    suspend operator fun invoke(scope: CoroutineScope): APIResponse<PPNGetReservationsATLResponse> {
        // Both credentials are required; if either is missing the method returns at once with a
        // "901" MPX exception and no request is made.
        if (Prefs.customerId == null || Prefs.userToken == null)
            return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null)

        val apiType = APIType.Priceline
        val cls = PPNGetReservationsATLResponse::class.java
        var cacheTime = MileagePlusAPIV3.cacheTimeNone

        val transactionId = generateUUID()
        val request = MPAPIRequestV2(apiType.value,
            payload = MPAPIPayload(
                apiCode = "getReservationsATL",
                apiName = "GET",
                encrypted = false
            )
        )
        request.addCustomerId(Prefs.customerId)
        request.addUserToken(Prefs.userToken)
        request.addTransactionId(transactionId)
        // A null date is left out of the data params entirely rather than sent as an empty value.
        checkIn?.let { request.addDataParam("check_in", it) }
        checkOut?.let { request.addDataParam("check_out", it) }

        mplog(GSON.toJson(request))

        val response = MileagePlusAPIV3.apiInVoke(
                apiName = "getReservationsATL",
                cls,
                cacheTime,
                apiType,
                transactionId,
                apiCall = {
                    GlobalScope.async(DISPATCHER_IO) {
                        MileagePlusAPIV3.safeApiCall {
                            MileagePlusAPIV3.apiClient.ppnGetReservationsATL(request)
                        }
                    }
                }
        )

        response.response?.let {
            // An exception carried inside the response body is moved up to the wrapper, so callers
            // need only check response.exception.
            it.exception?.let { exception ->
                response.exception = exception
            } ?: run {
                // The response is cached and the timestamp key written only when it was not served
                // from cache and cacheTime exceeds cacheTimeNone.
                if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    it.saveToCache(cls)
                    Prefs.set(getTimestampKey("getReservationsATL"), getCurrentEpochTime())
                }
            }
        }
        return response
    }

}
