package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetSupportRequestCategories

@Throws
suspend fun getSupportRequestCategories(): APIResponse<GetSupportRequestCategories> {
    val request = MPAPIRequest(actionType = "getSupportRequestCategories", httpMethod = "GET", useCache = false)
    // Logs the whole serialized request, including any parameters added to it.
    mplog("GetSupportRequestCategories Request: ${GSON.toJson(request, MPAPIRequest::class.java)}")

    val response = MileagePlusAPI.apiProxyAsync(
        "getSupportRequestCategories",
        request,
        GetSupportRequestCategories::class.java,
        apiType = APIType.MPGC
    )

    // Copies an exception from the parsed body onto the outer response so callers need only check
    // response.exception.
    response.response?.exception?.let { response.exception = it }
    return response
}
