/*
 * Sends an add-address request to the MPGC Lambda endpoint only when an online auth code is
 * stored; without one it builds an error response locally and makes no call. The caller's params
 * go into the request's API data along with the auth code. A service exception found inside the
 * parsed response body is copied onto the response's exception field, where the no-auth-code
 * branch also puts its error.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddAddressToProfile

/**
 * AddAddressToProfile service.
 * Adds an address to the user profile; requires the online auth code.
 *
 * @see com.obtenor.mpx.app.model.api.mpx.response.AddAddressToProfile
 * @see com.obtenor.mpx.app.interface_.MileagePlusAPIInterface.apiMPGC
 */
internal suspend fun requestAddAddressToProfile(params: Map<String, Any>): APIResponse<AddAddressToProfile> {
    // Reading the property once into a local lets the null check smart-cast it and ensures the
    // checked value is the one sent.
    val onlineAuthenticationCode = Prefs.onlineAuthCode
    return if (onlineAuthenticationCode != null) {
        MPAPIRequest("addAddressToProfile", "POST").run {
            addApiDataParams(params)
            addApiDataParam("authenticationCode", onlineAuthenticationCode)
            // Inside run the request is this, and the value of also becomes both the result of run
            // and the function's return value.
            MileagePlusAPI.apiProxyAsync(
                "addAddressToProfile",
                this,
                AddAddressToProfile::class.java,
                apiType = APIType.MPGC
            ).also { apiResponse ->
                // Surface a service exception carried inside the response body
                apiResponse.response?.exception?.let {
                    mplog("EXCEPTION CAUGHT")
                    // Replaces whatever exception value the proxy call left on the response.
                    apiResponse.exception = it
                }
            }
        }
    } else {
        // Code "900" with location "MPX" marks the missing auth code, and both the response and
        // the last argument are null.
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
