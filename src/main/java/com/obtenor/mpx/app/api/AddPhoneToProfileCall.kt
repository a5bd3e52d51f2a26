/*
 * Adds a phone to the profile through the MPGC Lambda endpoint, but only when an online auth code
 * is stored. Otherwise it returns an error without any network call. The request's data holds the
 * caller's params plus the auth code. An exception carried in the response body is moved onto the
 * returned response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile

/**
 * AddPhoneToProfile service.
 * Adds a phone to the user profile; requires the online auth code.
 *
 * @see com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile
 * @see com.obtenor.mpx.app.interface_.MileagePlusAPIInterface.apiMPGC
 */
internal suspend fun requestAddPhoneToProfile(params: Map<String, Any>): APIResponse<AddPhoneToProfile> {
    // Kept in a local so the null check smart-casts the value that is then sent.
    val onlineAuthenticationCode = Prefs.onlineAuthCode
    return if (onlineAuthenticationCode != null) {
        MPAPIRequest("addPhoneToProfile", "POST").run {
            addApiDataParams(params)
            addApiDataParam("authenticationCode", onlineAuthenticationCode)
            // Through run, the configured request is passed as this, and the response returned by
            // also is the function's result.
            MileagePlusAPI.apiProxyAsync(
                "addPhoneToProfile",
                this,
                AddPhoneToProfile::class.java,
                apiType = APIType.MPGC
            ).also { apiResponse ->
                // Surface a service exception carried inside the response body
                apiResponse.response?.exception?.let {
                    // Overwrites any exception the proxy call already set on the response.
                    apiResponse.exception = it
                }
            }
        }
    } else {
        // Fixed error "900"/"MPX" with a localized missing-auth-code message, and no response
        // body.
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
