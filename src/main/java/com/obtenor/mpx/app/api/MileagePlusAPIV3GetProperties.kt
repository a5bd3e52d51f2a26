/*
 * Fetches properties for the signed-in member from the ShoppingV3 API. Stored credentials are
 * checked first. A GET request then carries a fresh transaction ID, the customer ID, token, member
 * ID and brand ID, and is passed as a deferred call to MileagePlusAPIV3.apiInVoke. Afterwards any
 * error in the response body is copied onto the returned wrapper, and Prefs.isNewCarteraMember is
 * set from the response code.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCarteraBrandId
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.GetPropertiesResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getProperties(): APIResponse<GetPropertiesResponse> {

    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    // If either credential is missing, no request is sent, and the caller gets a wrapper holding
    // only a 901 error with the missing-member-ID message.
    if (customerId == null || userToken == null) {
        return APIResponse(
            exception = MPAPIServiceException(
                code = "901",
                source = "MPX",
                message = getStr(R.string.error_missing_mp_member_id)
            )
        )
    }

    val apiType = APIType.ShoppingV3
    val cacheTime = MileagePlusAPIV3.cacheTimeNone

    val method = "getProperties"
    val methodGet = "GET"
    // The same UUID is the request's transaction ID and is also handed to apiInVoke, so both refer
    // to one call.
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(method = apiType.value, payload = MPAPIPayload(idType = method, transactionMethod = methodGet))
    request.addCustomerId(customerId)
    request.addTransactionId(transactionId)
    request.addUserToken(userToken)
    request.addMemId()
    request.addBrandId(getCarteraBrandId())
    if (apiType == APIType.MPGC && method != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }

    mplog("[getProperties Request]: ${GSON.toJson(request)}")

    // apiRequest is a lambda, so nothing is sent until apiInVoke calls it. It yields a Deferred on
    // DISPATCHER_IO in GlobalScope, which is not cancelled along with the calling coroutine.
    val response = MileagePlusAPIV3.apiInVoke<GetPropertiesResponse>(
        methodName = method,
        clazz = GetPropertiesResponse::class.java,
        cacheTime = cacheTime,
        apiType = apiType,
        transactionId = transactionId,
        apiRequest = {
            GlobalScope.async(DISPATCHER_IO) {
                MileagePlusAPIV3.safeApiCall {
                    MileagePlusAPIV3.apiClient.getProperties(request)
                }
            }
        }
    )

    response.response?.apply {
        val ex = exception
        // An exception inside the body takes precedence: it is copied to the wrapper and the
        // member flag is left unchanged.
        if (ex != null) {
            response.exception = ex
        } else {
            val code = response.response?.responseCode
            if (code != null) {
                // Only the exact code 404 sets the flag true: "404" gives true and "200" gives
                // false, while a null code leaves the flag as it was.
                Prefs.isNewCarteraMember = code.toInt() == 404
            }
            if (!response.fromCache && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                saveToCache(GetPropertiesResponse::class.java)
                Prefs.set(getTimestampKey(method), getCurrentEpochTime())
            }
        }
    }

    return response
}
