/*
 * Fetches the ATL booking history from the Priceline API type for the customer stored in Prefs. It
 * first checks that Prefs holds both a customer id and a user token, then builds a GET request
 * carrying them plus a new transaction id. It hands apiInVoke a lambda that makes the client call,
 * and any exception in the returned body is copied onto the wrapper.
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
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookingHistoryATLResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Callers must check exception before reading response, since response is null whenever the
 * credential check fails.
 */
internal suspend fun CoroutineScope.ppnBookingHistoryATL(): APIResponse<PPNBookingHistoryATLResponse?> {

    //Validations
    if (Prefs.customerId == null || Prefs.userToken == null) {

        // If either credential is missing, the function returns code 901 with a localized message,
        // and no request is built or sent.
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
    val responseClass = PPNBookingHistoryATLResponse::class.java
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val tag = "getBookingHistoryATL"
    // The same id goes into the request and into apiInVoke, so both carry one value for this call.
    val transactionId: String = generateUUID()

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



    val apiResponse = MileagePlusAPIV3.apiInVoke(
        tag, responseClass, cacheTime, apiType
        ,transactionId,
        {
            // The lambda gives apiInVoke a Deferred on DISPATCHER_IO that starts only when
            // apiInVoke calls the lambda, with the client call wrapped in safeApiCall.
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.ppnGetBookingHistoryATL(request)
                }
            }
        })


    //Common Error Handeling
    apiResponse.response?.apply {
        //First Level Errors
        exception?.apply {
            // An error in the response body becomes the wrapper's exception, so callers can look
            // at one field; the body itself stays in response.
            apiResponse.exception = this
        } ?: run {
            //fromCache: apiInVoke got cache response. We dont need to store it again.
            //cacheTime is less then CacheTimeNone: client has request API without cache.
            if (!apiResponse.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {

                saveToCache(responseClass)

                Prefs[getTimestampKey(tag)] = getCurrentEpochTime()
            }
        }
    }

    return apiResponse
}
