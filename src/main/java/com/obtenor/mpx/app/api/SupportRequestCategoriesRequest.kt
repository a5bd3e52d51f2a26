/*
 * Fetches support request categories in two ways: requestGetSupportRequestCategories goes through
 * the MileagePlusAPI proxy with an MPAPIRequest, while supportRequestCategoriesRequest builds an
 * MPAPIRequestV2 payload tagged with the customer ID and a fresh transaction ID and hands it to
 * MileagePlusAPIV3.apiInVoke. Both return an APIResponse whose exception also reflects any error
 * inside the payload.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetSupportRequestCategories

@Throws
suspend fun requestGetSupportRequestCategories(): APIResponse<GetSupportRequestCategories> {
    val request = MPAPIRequest(actionType = "getSupportRequestCategories", httpMethod = "GET", useCache = false)
    // The request is serialised to JSON only for the log line; it is then sent as built.
    mplog("GetSupportRequestCategories Request: ${GSON.toJson(request, MPAPIRequest::class.java)}")

    val response = MileagePlusAPI.apiProxyAsync(
        "getSupportRequestCategories",
        request,
        GetSupportRequestCategories::class.java,
        apiType = APIType.MPGC
    )

    response.response?.exception?.let { response.exception = it }
    return response
}

suspend fun supportRequestCategoriesRequest(): APIResponse<GetSupportRequestCategories> {
    val apiType = APIType.MPGC
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    // One UUID is shared by the request body, the URL query and apiInVoke, so all three name the
    // same transaction.
    val transactionId = generateUUID()
    val payload = MPAPIPayload(methodName = "getSupportRequestCategories", method = "GET")
    val request = MPAPIRequestV2(
        type = apiType.value,
        payload = payload,
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // apiType is fixed to MPGC above, so this branch runs and the transaction ID is also sent
        // as a URL query item.
        if (apiType == APIType.MPGC && "getSupportRequestCategories" != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
    }
    return MileagePlusAPIV3.apiInVoke(
        methodName = "getSupportRequestCategories",
        clazz = GetSupportRequestCategories::class.java,
        cacheTime = cacheTime,
        apiType = apiType,
        transactionId = transactionId,
        apiCall = supportRequestCategoriesAsync(request)
    ).apply {
        val err = this.response?.exception
        if (err != null)
            this.exception = err
    }
}
