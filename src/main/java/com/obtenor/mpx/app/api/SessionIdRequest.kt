/*
 * Requests a session ID with an uncached GET through the MPGC proxy; the function takes no inputs.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.model.api.mpx.GetSessionID
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

@Throws
suspend fun requestGetSessionID(): APIResponse<GetSessionID> {
    val request = MPAPIRequest(actionType = "getSessionID", httpMethod = "GET", useCache = false)

    val response = MileagePlusAPI.apiProxyAsync(
        "getSessionID",
        request,
        GetSessionID::class.java,
        apiType = APIType.MPGC
    )

    // Copies an exception found inside the decoded payload onto the wrapper, so callers need only
    // check response.exception; with none, the wrapper keeps its own.
    response.response?.exception?.let { response.exception = it }
    return response
}
