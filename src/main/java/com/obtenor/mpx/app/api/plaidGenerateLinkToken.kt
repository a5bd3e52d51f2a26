/*
 * Fetches a Plaid link token for the stored customer with a GET on the CLO API. The request
 * carries the customer id, a fresh transaction id and the user token, and no data params. It is
 * built up front, while the lambda given to apiInVoke starts the call in GlobalScope on
 * DISPATCHER_IO via safeApiCall. Afterwards an exception inside the response is copied onto the
 * returned APIResponse.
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
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.PlaidCreateLinkTokenResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.plaidGenerateLinkToken(): APIResponse<PlaidCreateLinkTokenResponse> {
    val customerId = Prefs.customerId
    val token = Prefs.userToken

    // Either value missing gives the same 901 error, whose message names the member id even when
    // only the token is absent.
    if (customerId == null || token == null)
        return APIResponse(exception = MPAPIServiceException(errorCode = "901",
                                                             errorPoint = "MPX",
                                                             errorMessage = getStr(R.string.error_missing_mp_member_id)))

    val apiName = "PlaidCreateLinkToken"
    val apiType = APIType.CLO
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(
            endpoint = apiName,
            method = "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(token)
    }
    mplog(customerId)

    // One class reference serves both response parsing in apiInVoke and the cache write below.
    val classType = PlaidCreateLinkTokenResponse::class.java

    return MileagePlusAPIV3.apiInVoke(apiName,
                                      classType,
                                      cacheTime,
                                      apiType,
                                      transactionId) {
                                          // GlobalScope keeps this call from being cancelled with
                                          // the receiver scope, and each invocation of the lambda
                                          // starts a new call.
                                          GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.plaidCreateLinkToken(request) } }
                                      }.also {
        it.response?.let { response ->
            // Check for exception, if there is exception bail out
            if (null != response.exception)
                // When set, the inner exception takes precedence and the cache branch is skipped.
                it.exception = response.exception
            else if (!it.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                response.saveToCache(classType)
                Prefs[getTimestampKey(apiName)] = getCurrentEpochTime()
            }
        }
    }
}
