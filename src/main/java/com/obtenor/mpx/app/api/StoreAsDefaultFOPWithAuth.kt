package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.StoreAsDefaultFOP

/**
 * Sets the specified Form of Payment to be stored as the default.
 * - `fopId` : String, ID of the form of payment, sent as `FOPID`.
 */
suspend fun requestStoreAsDefaultFOP(fopId: String): APIResponse<StoreAsDefaultFOP> {

    // The service needs the member's online auth code. Without it no request is sent and the
    // caller gets the error built below.
    val authToken = Prefs.onlineAuthCode

    if (authToken != null) {
        //authenticationCode needs to be sent as part of request params

        /*----------------------------- Request Data Params -----------------------------*/

        val apiDataParams: MutableMap<String, Any> = mutableMapOf()
        // The code is sent as a request data param, together with FOPID, rather than as a URL
        // query item.
        apiDataParams["authenticationCode"] = authToken
        apiDataParams["FOPID"] = fopId


        /*----------------------------- Request -----------------------------*/

        val mpApiRequest = MPAPIRequest("storeAsDefaultFOP", "POST", usRegionOnly = false)
        mpApiRequest.addApiDataParams(apiDataParams)

        val response = MileagePlusAPI.apiProxyAsync(
            "storeAsDefaultFOP",
            mpApiRequest,
            StoreAsDefaultFOP::class.java,
            apiType = APIType.MPGC,
        )

        // Copies an exception nested in the decoded body up to the top level, so callers only need
        // to check response.exception.
        response?.response?.exception?.let { response.exception = it }

        response?.let { return it }
    }



    // Reached when no online auth code is stored or the proxy returns null. This "900"/"MPX" error
    // is built locally, not returned by the service.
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
