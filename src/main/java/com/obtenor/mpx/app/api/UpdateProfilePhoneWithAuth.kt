/*
 * Sends the caller's phone fields to updateProfilePhone through MileagePlusAPI.apiProxyAsync, with
 * the online auth code from Prefs added as a data param after them; any case without a proxy
 * response becomes a local code-900 error.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.UpdateProfilePhone

/**
 * Modifies telephone information for the frequent flyer's phones.
 */
suspend fun requestUpdateProfilePhone(params: Map<String, Any>): APIResponse<UpdateProfilePhone> {
    val onlineAuthCode = Prefs.onlineAuthCode

    // No request is sent when the online code is null.
    if (onlineAuthCode != null) {

        val mpApiRequest = MPAPIRequest("updateProfilePhone", "POST", usRegionOnly = false)
        mpApiRequest.addApiDataParams(params)
        mpApiRequest.addApiDataParam("authenticationCode", onlineAuthCode)

        val response = MileagePlusAPI.apiProxyAsync(
            "updateProfilePhone",
            mpApiRequest,
            UpdateProfilePhone::class.java,
            apiType = APIType.MPGC,
        )

        // Surfaces an exception carried in the decoded body on the outer response.
        response?.response?.exception?.let { response.exception = it }

        response?.let { return it }
    }


    // Covers both a missing auth code and a null proxy result.
    return APIResponse(
        null,
        MPAPIServiceException(
            code = "900",
            source = "MPX",
            message = getStr(R.string.error_missing_auth_code),
        ),
        null,
    )
}
