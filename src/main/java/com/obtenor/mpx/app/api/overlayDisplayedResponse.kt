/*
 * Sends the overlayDisplayed POST for a banner and returns the parsed result. overlayDisplayed
 * checks for a stored customer id and picks the Main API type, no cache time and a fresh
 * transaction id. It then hands apiInVoke the name, the response class and a request factory from
 * overlayDisplayedMpAPIRequest. The factory's lambda starts the network call in GlobalScope on
 * DISPATCHER_IO through safeApiCall. Once apiInVoke returns, any exception inside the inner
 * response is moved onto the outer APIResponse.
 */
package com.obtenor.mpx.app.api

import kotlinx.coroutines.Deferred
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.OverlayDisplayedResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.overlayDisplayed(bannerId: String): APIResponse<OverlayDisplayedResponse> {
    // Without a stored customer id no request is built, and the caller gets a 901 error at point
    // MPX instead.
    val customerId = Prefs.customerId
        ?: return APIResponse(
            exception = MPAPIServiceException(errorCode = "901", errorPoint = "MPX", errorMessage = getStr(R.string.error_missing_mp_member_id))
        )
    val apiType = APIType.Main
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // The same transaction id is passed both to apiInVoke and into the request.
    val transactionId = generateUUID()
    return MileagePlusAPIV3.apiInVoke(
        "overlayDisplayed",
        OverlayDisplayedResponse::class.java,
        cacheTime,
        apiType,
        transactionId,
        overlayDisplayedMpAPIRequest(customerId, bannerId, apiType, transactionId)
    ).also { apiResponse ->
        apiResponse.response?.exception?.let { apiResponse.exception = it }
    }
}

// Builds and logs the request right away; the returned lambda only starts the call.
private fun CoroutineScope.overlayDisplayedMpAPIRequest(customerId: String, bannerId: String, apiType: APIType, transactionId: String): () -> Deferred<ApiResultV2<OverlayDisplayedResponse>> {
    val apiName = "overlayDisplayed"
    val request = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(endpoint = apiName, method = "POST")
    ).apply {
        // addCustomerId reads Prefs again, while the data param below uses the argument the caller
        // has already checked for null.
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && apiName != "addFOP")
            addExtraURLQueryItem("transactionID", transactionId)
        addDataParam("customerId", customerId)
        addDataParam("useDebugConfig", false)
        addDataParam("bannerId", bannerId)
    }
    mplog("=== overlayDisplayed $bannerId ===")
    mplog(GSON.toJson(request))
    return { GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.overlayDisplayed(request) } } }
}
