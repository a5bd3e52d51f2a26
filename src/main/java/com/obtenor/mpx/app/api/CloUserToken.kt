/*
 * Fetches a CLO user token through a CloUserToken GET that sends the public token and account ids.
 * Without a stored customer id and user token, it returns an error response and makes no network
 * call. Otherwise the request is serialized for logging and run through
 * MileagePlusAPIV3.apiInVoke. An exception nested in the reply is copied onto the outer result,
 * and the cache-and-timestamp step runs only when cacheTime exceeds cacheTimeNone.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUserTokenResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Requests a CLO user token for the given public token and account ids.
 */
internal suspend fun cloUserToken(
    publicToken: String,
    accountIds: List<String>,
) = coroutineScope {
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken

    // The early return uses code 901 with the missing member id message, so a caller sees a normal
    // APIResponse instead of a thrown error.
    if (customerId == null || userToken == null) {
        return@coroutineScope APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }

    val apiType = APIType.CLO
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val apiMethod = "CloUserToken"
    // A new UUID is made for each call, and that one value is used in both the request body and
    // the apiInVoke arguments.
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(
        apiCode = apiType.value,
        payload = MPAPIPayload(
            apiMethod,
            "GET"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addUserToken(userToken)
        addDataParam("PublicToken", publicToken)
        // The whole list goes in as one data parameter, and an empty list is still added.
        addDataParam("AccountIds", accountIds)
    }
    val jsonRequest = GSON.toJson(request)
    mplog(jsonRequest)

    val responseData =
        MileagePlusAPIV3.apiInVoke(
            apiMethod,
            CLOUserTokenResponse::class.java,
            cacheTime,
            apiType,
            transactionId,
            {
                // The Deferred is created in GlobalScope on DISPATCHER_IO, and safeApiCall wraps
                // the client call inside it.
                GlobalScope.async(DISPATCHER_IO) {
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient.cloUserToken(request)
                    }
                }
            }
        )

    responseData?.response?.let {
        val error = it.exception
        // If the inner response has an exception, it is moved to responseData, and the cache
        // branch is skipped.
        error?.let { responseData.exception = error } ?: run {
            if (responseData.fromCache.not() && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                it.saveToCache(CLOUserTokenResponse::class.java)
                Prefs[getTimestampKey(apiMethod)] = getCurrentEpochTime()
            }
        }
    }
    return@coroutineScope responseData
}
