/*
 * Builds a Priceline getHotelDetails request for one hotel id and gives MileagePlusAPIV3.apiInVoke
 * a lambda that starts HotelDetailsAsyncStarter. The stored customer id and user token are checked
 * first. One transaction id goes into the request and is also passed to apiInVoke. After the call,
 * an error in the inner response is copied onto the outer one.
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
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNHotelDetailsResponse
import com.obtenor.mpx.app.R
import kotlin.jvm.internal.Ref

class HotelDetailsRequest(private val hotelId: String) {

    suspend operator fun invoke(): APIResponse<PPNHotelDetailsResponse> {

        val customerId = Prefs.customerId
        val userToken = Prefs.userToken

        // Both values must be non-null. If either is missing, the caller gets error code 901 with
        // the missing member id message, and no request is built.
        if (customerId == null || userToken == null)
            return APIResponse(
                exception = MPAPIServiceException(
                    errorCode = "901",
                    source = "MPX",
                    message = getStr(R.string.error_missing_mp_member_id)
                )
            )

        val cls = PPNHotelDetailsResponse::class.java
        val expiration = MileagePlusAPIV3.cacheTimeNone
        val transactionId = generateUUID()
        // This mutable holder is shared with the starter and the body, which read element when
        // they run. It must be filled before apiInVoke is called.
        val request = Ref.ObjectRef<MPAPIRequestV2>()

        request.element = MPAPIRequestV2(
            apiType = APIType.Priceline.value,
            payload = MPAPIPayload(
                endPoint = "getHotelDetails",
                protocol = "GET",
            )
        )

        request.element!!.addCustomerId(Prefs.customerId)
        request.element!!.addUserToken(Prefs.userToken)
        request.element!!.addTransactionId(transactionId)
        // hotel_id is the only data parameter. The other values identify the user and the
        // transaction.
        request.element!!.addDataParam("hotel_id", hotelId)

        // Serializes the request with GSON only so it can be logged. The JSON string is then
        // discarded.
        GSON.toJson(request.element).also {
            mplog(it)
        }

        return MileagePlusAPIV3.apiInVoke(
            endPoint = "getHotelDetails",
            cls = cls,
            cacheExpiration = expiration,
            apiType = APIType.Priceline,
            transactionId = transactionId,
            apiBody = {
                HotelDetailsAsyncStarter(request).invoke()
            }
        ).also { response ->
            response.response?.also { cacheable ->
                cacheable.exception?.let { response.exception = it }
                // The response is saved only if it has no exception, was not served from cache,
                // and has an expiration above cacheTimeNone. The timestamp is stored under a key
                // for this endpoint.
                if (cacheable.exception == null && response.fromCache.not() && expiration > MileagePlusAPIV3.cacheTimeNone) {
                    cacheable.saveToCache(cls)
                    Prefs[getTimestampKey("getHotelDetails")] = getCurrentEpochTime()
                }
            }
        }
    }
}
