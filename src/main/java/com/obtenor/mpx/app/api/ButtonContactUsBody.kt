/*
 * Sends a customer's contact-us message about a Button order as a POST under the Util API type. It
 * first checks for a stored customer id, then creates a fresh transaction id. It builds a request
 * holding the order details plus a description of the device, OS, carrier and build. The request
 * goes through MileagePlusAPIV3.apiInVoke with cacheTimeNone, and the network call runs on the IO
 * dispatcher inside safeApiCall. Any exception carried in the response body is raised onto the
 * response before it is returned.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.MANUFACTURER
import com.obtenor.mpx.app.constant.MODEL
import com.obtenor.mpx.app.constant.OS
import com.obtenor.mpx.app.constant.SDK
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.carrierName
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.versionCode
import com.obtenor.mpx.app.model.api.button.ButtonContactUsResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.buttonContactUsBody(
    merchantName: String,
    message: String,
    orderDate: String,
    orderNo: String,
    orderAmount: String
): APIResponse<ButtonContactUsResponse> {
    // A missing customer id ends the call before a transaction id is made, returning error "901"
    // with a localized message.
    val customerId = Prefs.customerId ?: return APIResponse(
        null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null
    )
    // Each call gets a new UUID, which is used both in the request and in apiInVoke, so the two
    // match.
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(
            APIType.Util.value,
            payload = MPAPIPayload("contactUs", "POST")
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        addDataParam("customerId", customerId)
        // The program is always sent as the literal "Button", whatever merchant is named.
        addDataParam("program", "Button")
        addDataParam("merchant", merchantName)
        addDataParam("message", message)
        addDataParam("orderDate", orderDate)
        addDataParam("orderNo", orderNo)
        addDataParam("orderAmount", orderAmount)
        // The device text is joined from the MANUFACTURER and MODEL constants with a single space
        // between them.
        addDataParam("systemName", "$MANUFACTURER $MODEL")
        // Reads as "Android", then OS, then SDK in parentheses, then "Build" and versionCode.
        addDataParam("systemVersion", "Android $OS($SDK) Build $versionCode")
        addDataParam("carrier", carrierName)
        // appVersion is a fixed label, while the actual build number goes in appBuild.
        addDataParam("appVersion", "Android Release")
        addDataParam("appBuild", versionCode)
    }
    val response = MileagePlusAPIV3.apiInVoke(
            "contactUs",
            ButtonContactUsResponse::class.java,
            MileagePlusAPIV3.cacheTimeNone,
            APIType.Util,
            transactionId
    ) {
        // Because the call runs in GlobalScope, it is not cancelled along with the caller's
        // CoroutineScope.
        GlobalScope.async (DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.buttonContactUs(request)
            }
        }
    }
    // An exception reported inside the response body becomes the response's exception
    response.response?.exception?.let { response.exception = it }
    return response
}
