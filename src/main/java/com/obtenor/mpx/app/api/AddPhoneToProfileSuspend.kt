/*
 * Follows the same flow as addFopSuspend, for the addPhoneToProfile action. With no stored auth
 * code it returns an error response. Otherwise it builds an MPGC POST request carrying the
 * customer and transaction ids, the query item, the params and the auth code, and passes an
 * AddPhoneToProfileDeferred to apiInVoke.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile

suspend fun addPhoneToProfileSuspend(
    params: Map<String, Any?>,
): APIResponse<AddPhoneToProfile> {
    val action = "addPhoneToProfile"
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
    // The UUID goes into the request body, into the URL query item and to apiInVoke.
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
    // only addFOP goes without the transaction id as an extra URL query item
    if (apiType == APIType.MPGC) {
        // The action here is "addPhoneToProfile", so this branch always adds the transactionID
        // query item.
        if (action != "addFOP") {
            request.addExtraURLQueryItem(
                "transactionID",
                trId,
            )
        }
    }
    // The caller's params are added before the auth code, which is the reverse of the order in
    // addFopSuspend.
    request.addApiDataParams(params)
    request.addApiDataParam("authenticationCode", authCode)

    return MileagePlusAPIV3.apiInVoke(
        action,
        AddPhoneToProfile::class.java,
        cache,
        apiType,
        trId,
        AddPhoneToProfileDeferred(request),
    ).also {
        // Copies a non-null exception from the inner response up to the result, as addFopSuspend
        // does.
        it.response?.exception?.let { ex -> it.exception = ex }
    }
}
