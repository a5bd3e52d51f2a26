/*
 * Sends a POST disableAutoOverlay request for one banner for the stored customer and returns the
 * wrapped response. When Prefs.customerId is null, no request is built. The elvis branch then
 * returns an APIResponse carrying a 901 MPX service exception with the missing-member-id message.
 * Otherwise the request gets a fresh transaction id and is logged as JSON. It then goes to
 * MileagePlusAPIV3.apiInVoke with no caching, which uses a deferred that runs the client call on
 * the IO dispatcher.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.DisableAutoOverLayResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun disableAutoOverlayCall(bannerId: String): APIResponse<DisableAutoOverLayResponse> = Prefs.customerId?.let { customerId ->
    val apiType = APIType.Main
    // One id serves both the request and the apiInVoke call, so both refer to the same
    // transaction.
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(apiType.value, payload = MPAPIPayload("disableAutoOverlay", "POST")).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && "disableAutoOverlay" != "addFOP") 
            addExtraURLQueryItem("transactionID", transactionId)
        addDataParam("customerId", customerId)
        addDataParam("useDebugConfig", false)
        addDataParam("bannerId", bannerId)
    }
    mplog("======  disableAutoOverlay  ======")
    // The logged JSON holds the customerId and bannerId data params.
    mplog(GSON.toJson(request))
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        apiName = "disableAutoOverlay",
        responseType = DisableAutoOverLayResponse::class.java,
        cacheTime = MileagePlusAPIV3.cacheTimeNone,
        apiType = apiType,
        transactionId = transactionId,
        getDeferred = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.disableAutoOverlay(request)
                }
            }
        })
    // Surface a service exception carried inside the response body
    apiResponse.response?.exception?.let {
        // Replaces whatever exception the wrapper already held, so callers checking
        // apiResponse.exception see the body's error.
        apiResponse.exception = it
    }
    apiResponse
} ?: APIResponse(null, MPAPIServiceException(
    "901",
    "MPX",
    getStr(R.string.error_missing_mp_member_id)
), null)
