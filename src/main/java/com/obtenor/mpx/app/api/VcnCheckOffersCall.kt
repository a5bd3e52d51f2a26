/*
 * Requests Visa card offers through the vcnCheckOffers API. It builds a VCN GET request from the
 * stored Visa id and customer id, and passes a deferred IO call to MileagePlusAPIV3.apiInVoke. The
 * outcome is returned as an APIResponse. An error reported inside the body is moved onto the
 * response, and a successful body updates the shared Prefs.vcnEnrolled flag.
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
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.vcnCheckOffersCall(): APIResponse<VCNCheckOffers> {
    // Without a stored Visa id no request is built or sent; the call returns at once with a null
    // payload and an exception coded 901.
    val mpidVisa = Prefs.mpIdVisa ?: return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_hashed_mp_id_visa)))
    val apiName = "vcnCheckOffers"
    val apiType = APIType.VCN
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // One generated id serves as both the request's transaction id and the id passed to apiInVoke,
    // so the two always match.
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(apiType.value, payload = MPAPIPayload(apiName, "GET", null, null, null, null, null, null, null, null, null, null, false))
    request.addCustomerId(com.obtenor.mpx.app.helper.Prefs.customerId)
    request.addTransactionId(transactionId)

    if (apiType == APIType.MPGC && apiName != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }

    // Visa request params
    request.addApiDataParam("sid", mpidVisa)
    request.addApiDataParam("locations_limit", 1)

    // The network call is only wrapped in a lambda here; when apiInVoke invokes it, it starts a
    // GlobalScope async on DISPATCHER_IO, with safeApiCall around the Retrofit call.
    val response = MileagePlusAPIV3.apiInVoke(apiName, VCNCheckOffers::class.java, cacheTime, apiType, transactionId, {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.vcnCheckOffers(request) }
        }
    })
    val result = response.response
    if (result != null) {
        val serviceException = result.exception
        // A body-level exception is copied onto response.exception, and in that case vcnEnrolled
        // is left unchanged.
        if (serviceException != null) {
            response.exception = serviceException
        } else {
            if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                result.saveToCache(VCNCheckOffers::class.java)
                Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
            }

            // A null or empty cardsEnrolled list sets the flag to false; one or more entries set
            // it to true.
            Prefs.vcnEnrolled = result.cardsEnrolled?.isNotEmpty() ?: false
        }
    }
    return response
}
