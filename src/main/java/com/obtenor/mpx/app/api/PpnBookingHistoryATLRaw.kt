/*
 * Requests the raw form of the Priceline ATL booking history. After confirming that Prefs holds a
 * customer id and a user token, it builds a GET payload whose action is the tag. It then attaches
 * both credentials and a new transaction id, and lets apiInVoke run the client call. When the
 * response arrives, an exception carried in its body is set on the returned wrapper.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookingHistoryATLRawResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The result is either a 901 error with a null response, or whatever apiInVoke produced after
 * error lifting.
 */
internal suspend fun CoroutineScope.ppnBookingHistoryATLRaw(): APIResponse<PPNBookingHistoryATLRawResponse?> {

    // Validations
    if (Prefs.customerId == null || Prefs.userToken == null) {
        // Without both credentials the function stops here with code 901, before any payload or
        // transaction id exists.
        return APIResponse(
            response = null,
            exception = MPAPIServiceException(
                code = "901",
                reason = "MPX",
                message = getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    val apiType = APIType.Priceline
    val responseClass = PPNBookingHistoryATLRawResponse::class.java
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // The tag serves as the payload action, as apiInVoke's tag, and as the source of the timestamp
    // key.
    val tag = "getBookingHistoryATLRaw"
    // This one id is shared by the request header and the apiInVoke call.
    val transactionId = generateUUID()

    //Request Building
    val request = MPAPIRequestV2(
        apiType = apiType.value,
        payload = MPAPIPayload(
            action = tag,
            "GET"
        )
    )
    request.addCustomerId(Prefs.customerId)
    request.addUserToken(Prefs.userToken)
    request.addTransactionId(transactionId)


    // Call the API
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        tag, responseClass, cacheTime, apiType, transactionId
        ,
        {

            // The client call runs on DISPATCHER_IO through safeApiCall, inside a Deferred that
            // apiInVoke receives from this lambda.
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.ppnGetBookingHistoryATLRaw(request)
                }
            }

        }
    )

    // Handling the response and errors
    apiResponse.response?.apply {
        // First Level Errors
        exception?.apply {
            // This copies the body's own exception onto the wrapper, so a failed call shows up on
            // apiResponse.exception.
            apiResponse.exception = this

        } ?: run {
            // Save to cache if necessary
            if (!apiResponse.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                // Never reached while cacheTime equals cacheTimeNone.
                saveToCache(responseClass)
                Prefs[getTimestampKey(tag)] = getCurrentEpochTime()
            }
        }
    }

    return apiResponse
}
