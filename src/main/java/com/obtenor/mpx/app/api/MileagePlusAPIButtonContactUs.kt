/*
 * Sends a contact-us message about a merchant order as a POST through the shared proxy. The
 * request is tagged with program "Button" but routed as a Util call. The caller's order fields
 * pass through unchanged, and device, OS, carrier and build details are added from app-wide
 * values. A missing stored customer ID ends the call early with a local error, and no request is
 * sent.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.MANUFACTURER
import com.obtenor.mpx.app.constant.MODEL
import com.obtenor.mpx.app.constant.OS
import com.obtenor.mpx.app.constant.SDK
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.carrierName
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.versionCode
import com.obtenor.mpx.app.model.api.button.ButtonContactUsResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestButtonContactUs(
    merchantName: String,
    message: String,
    orderDate: String,
    orderNo: String,
    orderAmount: String,
): APIResponse<ButtonContactUsResponse> {
    val customerId = Prefs.customerId ?: return APIResponse(
        null,
        MPAPIServiceException(
            responseCode = "901",
            severity = "MPX",
            displayMessage = getStr(R.string.error_missing_mp_member_id)
        ),
        null
    )
    // Unlike the other Button requests here, this one sets the verb to POST and does not set
    // requiresAuth.
    val request = MPAPIRequest(name = "contactUs", verb = "POST")
    request.addDataParam("customerId", customerId)
    request.addDataParam("program", "Button")
    request.addDataParam("merchant", merchantName)
    request.addDataParam("message", message)
    request.addDataParam("orderDate", orderDate)
    request.addDataParam("orderNo", orderNo)
    request.addDataParam("orderAmount", orderAmount)
    request.addDataParam("systemName", MANUFACTURER + " " + MODEL)
    // Concatenates to the form "Android OS(SDK) Build versionCode", with no space before the
    // opening parenthesis.
    request.addDataParam("systemVersion", "Android " + OS + "(" + SDK + ") Build " + versionCode)
    request.addDataParam("carrier", carrierName)
    // appVersion is a fixed label, and the real build number goes in appBuild below.
    request.addDataParam("appVersion", "Android Release")
    request.addDataParam("appBuild", versionCode)
    val response = MileagePlusAPI.apiProxyAsync(
        "contactUs",
        request,
        ButtonContactUsResponse::class.java,
        apiType = APIType.Util,
    )
    // Surface a service error carried inside the response body
    response.response?.exception?.let { response.exception = it }
    return response
}
