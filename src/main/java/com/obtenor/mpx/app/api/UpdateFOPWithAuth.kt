/*
 * Posts the caller's payment fields to updateFOP through MileagePlusAPI.apiProxyAsync, after the
 * online auth code from Prefs; a missing code or a null result ends in a local code-900 error.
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
import com.obtenor.mpx.app.model.api.mpx.response.UpdateFOP

/**
 * Adds or updates a stored form of payment (FOP) for the authenticated member.
 */
suspend fun requestUpdateFOP(params: Map<String, Any>): APIResponse<UpdateFOP> {
    val onlineAuthCode = Prefs.onlineAuthCode


    if (onlineAuthCode != null) {
        val mpApiRequest = MPAPIRequest("updateFOP", "POST", usRegionOnly = false)
        // The auth code goes in before the caller's params here, while the address and phone
        // requests add it after.
        mpApiRequest.addApiDataParam("authenticationCode", onlineAuthCode)
        mpApiRequest.addApiDataParams(params)

        val response = MileagePlusAPI.apiProxyAsync(
            "updateFOP",
            mpApiRequest,
            UpdateFOP::class.java,
            apiType = APIType.MPGC,
        )

        // Promotes an exception from the decoded body to the outer response.
        response?.response?.exception?.let { response.exception = it }

        response?.let { return it }
    }

    // Logged whenever no proxy response was returned, including when the code was present but the
    // proxy gave null.
    mplog("ERROR: ONLINE AUTH")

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
