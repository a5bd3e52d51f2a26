/*
 * Activates a Visa card-linked offer through the VCN API and returns the outcome as an
 * APIResponse. It first needs a hashed Visa id from Prefs. It then builds a non-cacheable POST
 * request for the "vcnActivate" method and hands a Deferred call to MileagePlusAPIV3.apiInVoke.
 * Finally it copies any exception carried inside the response body onto the top-level result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.visa.response.VCNActivate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun activateOfferResponse(offerId: String) : APIResponse<out VCNActivate> {

    // With no Prefs.mpIdVisa, this returns early with null data and a "901"/"MPX" exception
    // holding the localized missing-id message, and no request is sent.
    val mpIdVisa = Prefs.mpIdVisa ?: return APIResponse(
        null,
        MPAPIServiceException(
            "901",
            "MPX",
            getStr(R.string.error_missing_hashed_mp_id_visa)
        ),
        null
    )

    val apiType = APIType.VCN
    val apiMethod = "vcnActivate"
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // The same transaction id goes onto the request and into apiInVoke, so both refer to one call.
    val transactionId = generateUUID()
    val payload = MPAPIPayload(
        apiMethod,
        "POST",
        isCacheable = false
    )

    val request = MPAPIRequestV2(apiType.value, payload = payload)
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)
    // MPGC calls other than addFOP also carry the transaction id in the URL
    if (apiType == APIType.MPGC && apiMethod != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }
    request.addApiDataParam("vic", "VIC_KEY_PLACEHOLDER")
    // The Visa id and the offer id travel as api data params "sid" and "oid".
    request.addApiDataParam("sid", mpIdVisa)
    request.addApiDataParam("oid", offerId)

    val result = MileagePlusAPIV3.apiInVoke(
        apiMethod,  VCNActivate::class.java, cacheTime, apiType, transactionId
    ) {
        // The call starts in GlobalScope on DISPATCHER_IO and is wrapped in safeApiCall; apiInVoke
        // receives the resulting Deferred.
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.vcnActivate(request) }
        }
    }

    // This overwrites result.exception with the response's own exception, if one is present.
    // Callers can then check a single field for service-level errors.
    result.response?.exception?.let { exception ->
        result.exception =  exception
    }

    return result
}
