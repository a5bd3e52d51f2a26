/*
 * Fetches the stored customer's Button reward history through the shared proxy as a Button call.
 * Any service error in the response body is copied into the top-level exception, so callers check
 * one field. Without a stored customer ID, it returns a local error and sends nothing.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.button.ButtonGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestButtonGetRewardHistory(): APIResponse<ButtonGetRewardHistoryResponse> {
    val customerId = Prefs.customerId ?: return APIResponse(
        null,
        MPAPIServiceException(
            responseCode = "901",
            severity = "MPX",
            displayMessage = getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )
    // Only the customer ID is sent, with no paging or date range parameters.
    val request = MPAPIRequest(name = "getRewardHistory", requiresAuth = true)
    request.addDataParam("customerId", customerId)
    val response = MileagePlusAPI.apiProxyAsync(
        "getRewardHistory",
        request,
        ButtonGetRewardHistoryResponse::class.java,
        apiType = APIType.Button,
    )
    // Surface a service error carried inside the response body
    response.response?.exception?.let { response.exception = it }
    return response
}
