/*
 * Requests a token with an uncached POST through the MPGC proxy and returns the wrapped result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetToken

@Throws
suspend fun requestGetToken(): APIResponse<GetToken> {
    val tokenRequest = MPAPIRequest(actionType = "getToken", httpMethod = "POST", useCache = false)
    // The request is logged as JSON before sending; nothing beyond the action settings is added to
    // it.
    mplog("GetToken Request: ${GSON.toJson(tokenRequest, MPAPIRequest::class.java)}")

    val response = MileagePlusAPI.apiProxyAsync(
        "getToken",
        tokenRequest,
        GetToken::class.java,
        apiType = APIType.MPGC
    )

    response.response?.exception?.let { response.exception = it }
    return response
}
