/*
 * Fetches user data from the Main service with a GET request tied to the stored customer ID. With
 * no stored customer ID, it returns an APIResponse holding only a "901" MPAPIServiceException and
 * sends nothing. Otherwise it builds the request and passes apiInVoke a lambda that runs
 * getUserData inside safeApiCall on DISPATCHER_IO. Any nested response exception is then copied
 * onto the result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getUserDataCall(): APIResponse<UserDataResponse> {
    val type = APIType.Main
    val methodName = "getUserData"
    val cachedTime = MileagePlusAPIV3.cacheTimeNone
    val responseType = UserDataResponse::class.java
    // Because of this early return, the request below is built only when a customer ID exists.
    val customerId = Prefs.customerId
        ?: return APIResponse(
            null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)),
            null
        )

    val transactionId = generateUUID()

    val httpMethodType = "GET"

    // Create a request
    val request = MPAPIRequestV2(
        methodNode = type.value,
        payload = MPAPIPayload(operationName = methodName, methodType = httpMethodType),
    )
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)

    // With type fixed to Main, this branch is not taken, so no transactionID query item is added.
    if (type == APIType.MPGC && methodName != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }
    // The non-null local customerId is sent as a data parameter, in addition to addCustomerId
    // above.
    request.addDataParam("customerId", customerId)

    return MileagePlusAPIV3.apiInVoke(
        methodName,
        responseType,
        cachedTime,
        type,
        transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getUserData(request) }
        }
    }.apply {
        this.response?.exception?.let {
            this.exception = it
        }
    }
}
