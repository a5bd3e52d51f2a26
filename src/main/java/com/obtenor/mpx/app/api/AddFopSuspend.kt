/*
 * Builds and sends an addFOP POST request for the MPGC API type, and returns the typed
 * APIResponse. If no online auth code is stored, it returns an error response at once and sends
 * nothing. Otherwise it tags the request with the customer id and a new transaction id, then adds
 * the auth code and the caller's params as API data. It logs the JSON and hands
 * MileagePlusAPIV3.apiInVoke a lambda that runs the client call inside safeApiCall on the IO
 * dispatcher.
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
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddFOP
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun addFopSuspend(
    params: Map<String, Any?>,
): APIResponse<AddFOP> {
    val action = "addFOP"
    // A missing auth code yields response "900" from "MPX" with no request built, so the caller
    // must check the exception.
    val authCode = Prefs.onlineAuthCode
        ?: return APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code),
            ),
            null,
        )
    val apiType = APIType.MPGC
    val cache = MileagePlusAPIV3.cacheTimeNone
    // One UUID serves both as the request's transaction id and as the trId given to apiInVoke, so
    // the two match.
    val trId = generateUUID()
    val request =
        MPAPIRequestV2(
            apiType.value,
            payload =
                MPAPIPayload(
                    action,
                    "POST",
                ),
        )
    request.addCustomerId(
        Prefs.customerId,
    )
    request.addTransactionId(trId)
    // addFOP does not get the transaction id as an extra URL query item
    if (apiType == APIType.MPGC) {
        // The action is fixed to "addFOP" above, so this branch is skipped here.
        if (action != "addFOP") {
            request.addExtraURLQueryItem(
                "transactionID",
                trId,
            )
        }
    }
    request.addApiDataParam("authenticationCode", authCode)
    request.addApiDataParams(params)

    mplog("=== addFOP ===")
    // The JSON string is used only for the log; the client is given the request object itself.
    val json = GSON.toJson(request)
    mplog(json)
    return MileagePlusAPIV3.apiInVoke(
        "addFOP",
        AddFOP::class.java,
        cache,
        apiType,
        trId,
        {
            // The async job is started on GlobalScope rather than the caller's scope, so
            // cancelling the caller does not cancel it.
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.addFOP(request)
                }
            }
        },
    ).also {
        // Copies a non-null exception from the inner response onto the outer result, so callers
        // find errors in one place.
        it.response?.exception?.let { ex -> it.exception = ex }
    }
}
