/*
 * Submits a support request to the submitSupportRequest endpoint through
 * MileagePlusAPI.apiProxyAsync when Prefs holds an offline auth code, and otherwise returns a
 * locally built code-900 error.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.SubmitSupportRequest

/**
 * Submits a support request.
 * The offline auth code is sent as a URL query item rather than as a data param.
 */
suspend fun requestSubmitSupportRequest(params: Map<String, Any>): APIResponse<SubmitSupportRequest> {
    val offlineAuthCode = Prefs.offlineAuthCode

    // With no offline code, no request is built or sent.
    if (offlineAuthCode != null) {
        val mpApiRequest = MPAPIRequest("submitSupportRequest", "POST", usRegionOnly = false)
        mpApiRequest.addExtraURLQueryItem("authenticationCode", offlineAuthCode)
        mpApiRequest.addApiDataParams(params)

        val response = MileagePlusAPI.apiProxyAsync(
            "submitSupportRequest",
            mpApiRequest,
            SubmitSupportRequest::class.java,
            apiType = APIType.MPGC,
        )

        // Copies an exception from the decoded body onto the outer response, so callers only have
        // to check one field.
        response?.response?.exception?.let { response.exception = it }

        response?.let { return it }
    }

    // Also reached when the proxy returns null, which is then reported as the missing-auth error.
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
