package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddFOP

/**
 * AddFOP service.
 * Adds a form of payment to the user profile; requires the online auth code.
 * Uses the "transactionID" param as transaction id, or a generated UUID when it is missing.
 *
 * @see com.obtenor.mpx.app.model.api.mpx.response.AddFOP
 * @see com.obtenor.mpx.app.interface_.MileagePlusAPIInterface.apiMPGC
 */
internal suspend fun requestAddFOP(params: Map<String, Any>): APIResponse<AddFOP> {
    val onlineAuthenticationCode = Prefs.onlineAuthCode
    return if (onlineAuthenticationCode != null) {
        MPAPIRequest("addFOP", "POST").run {
            // The stored code goes in before the caller's params, the reverse of the address and
            // phone calls. If a key can be set twice, this order decides which value wins.
            addApiDataParam("authenticationCode", onlineAuthenticationCode)
            addApiDataParams(params)
            // "transactionID" must be a String. A missing or non-String value gets a fresh UUID on
            // each call.
            MileagePlusAPI.apiProxyAsync(
                "addFOP",
                this,
                AddFOP::class.java,
                apiType = APIType.MPGC,
                transactionId = params["transactionID"] as? String ?: generateUUID()
            ).also { apiResponse ->
                // Surface a service exception carried inside the response body
                apiResponse.response?.exception?.let {
                    apiResponse.exception = it
                }
            }
        }
    } else {
        // Without a stored code, nothing is sent. The result carries error "900" and no response.
        APIResponse(
            null,
            MPAPIServiceException(
                "900",
                "MPX",
                getStr(R.string.error_missing_auth_code)
            ),
            null
        )
    }
}
