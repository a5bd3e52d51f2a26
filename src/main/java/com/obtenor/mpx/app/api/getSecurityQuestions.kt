/*
 * Requests the member's security questions from the MPGC service with a POST request that carries
 * the customer ID, a fresh transaction ID, the authentication code, the account and an optional
 * session token. The request goes to MileagePlusAPIV3.apiInVoke with caching disabled, together
 * with a lambda that starts the client call on the IO dispatcher. If the service response carries
 * its own exception, that exception is copied onto the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetSecurityQuestions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getSecurityQuestions(onlineAuthCode:String? = null, sessionToken:String?): APIResponse<GetSecurityQuestions> {
    // The argument takes priority over the stored Prefs value; if both are null, an error response
    // with code 900 is returned and no request is built.
    val initAuthCode = onlineAuthCode ?: Prefs.onlineAuthCode ?: return APIResponse(exception = MPAPIServiceException(
        code = "900",
        title = "MPX",
        description = "${getStr(R.string.error_missing_auth_code)}")
    )
    val apiType = APIType.MPGC
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val serviceName = "getSecurityQuestions"
    val transactionId = generateUUID()
    val apiRequest = MPAPIRequestV2(
        apiName = apiType.value,
        mpApiPayload = MPAPIPayload(serviceName, "POST")
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        if (apiType == APIType.MPGC && serviceName != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }
        addApiDataParams(mutableMapOf(
            "authenticationCode" to initAuthCode,
            "account" to Prefs.memberID
        ))
        // When the token is null, the sessionToken key is left out entirely rather than sent
        // empty.
        if(sessionToken!=null) {
            addApiDataParam("sessionToken", sessionToken)
        }
    }
    val apiResponse = MileagePlusAPIV3.apiInVoke(
        serviceName, GetSecurityQuestions::class.java, cacheTime,
        apiType, transactionId){

        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.getSecurityQuestions(apiRequest)
            }
        }
    }
    // Only a service-reported exception replaces the one already on the response
    apiResponse.response?.exception?.let { apiResponse.exception = it }
    return apiResponse
}
