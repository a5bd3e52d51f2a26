/*
 * Submits the answers to two security questions as a POST request and stores any auth codes the
 * server returns. The auth code comes from the argument or from Prefs, and a missing code ends the
 * call with a local error. The request is built on MPAPIRequestV2 and started through a lambda
 * that MileagePlusAPIV3.apiInVoke runs, with no caching. Afterwards any online or offline auth
 * code in the body is written to Prefs, and a body-level exception is lifted onto the returned
 * APIResponse.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getDeviceIdMPX
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.Result
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.ProcessAuthQuestions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.processAuthQuestions(onlineAuthCode: String?, sessionToken: String?, deviceId: String?,
                   question1: String?, answer1: String?,
                   question2: String?, answer2: String?): APIResponse<ProcessAuthQuestions> {
    // The argument takes precedence, and Prefs is the fallback, so a caller passing null reuses
    // the code stored by an earlier call.
    val authCode = onlineAuthCode ?: Prefs.onlineAuthCode

    if (authCode == null)
        // Returns error code "900" before any request is built or logged, with the body and third
        // field left null.
        return APIResponse(null, MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)), null)

    val apiType = APIType.MPGC
    val responseClazz = ProcessAuthQuestions::class.java
    val cacheTime = MileagePlusAPIV3.cacheTimeNone

    val fnName = "processAuthQuestions"
    // The same UUID goes into the payload, into the query item below and into apiInVoke, so all
    // three match for one call.
    val transID = generateUUID()

    val requestData = MPAPIRequestV2(apiType = apiType.value, payload = MPAPIPayload(fnName, "POST")).also {

        it.addCustomerId(Prefs.customerId)
        it.addTransactionId(transID)
        /* MPGC calls also carry the transaction id as a query item, except addFOP. */
        if ((apiType == APIType.MPGC && fnName != "addFOP")) {
            it.addExtraURLQueryItem("transactionID", transID)
        }

        /* Add online auth code and device id as query params. */
        it.addExtraURLQueryItems(mutableMapOf("authenticationCode" to authCode, "deviceId" to getDeviceIdMPX()))

        // A null argument is left out rather than sent as an empty value, and the question and
        // answer body params below follow the same rule.
        sessionToken?.let { token -> it.addExtraURLQueryItem("sessionToken", token) }
        deviceId?.let { id -> it.addExtraURLQueryItem("deviceId", id) }

        question1?.let { question -> it.addJsonBodyParam("question1", question) }
        answer1?.let { answer -> it.addJsonBodyParam("answer1", answer)}
        question2?.let { question -> it.addJsonBodyParam("question2", question) }
        answer2?.let { answer -> it.addJsonBodyParam("answer2", answer)}

    }

    mplog(fnName)

    GSON.toJson(requestData).let {
        mplog(it)
    }

    // Wrapping the call in a lambda means the request starts only when apiInVoke invokes it, and
    // each start launches a new async job on GlobalScope with DISPATCHER_IO rather than on the
    // receiver scope.
    val apiCall: () -> Deferred<ApiResultV2<ProcessAuthQuestions>> = {
        GlobalScope.async(DISPATCHER_IO) {
                // safeApiCall wraps the client call so that its outcome arrives as an ApiResultV2.
                MileagePlusAPIV3.safeApiCall {
                    (MileagePlusAPIV3.apiClient.processAuthQuestions(requestData))
                }
        }
    }

    val response = MileagePlusAPIV3.apiInVoke(fnName, responseClazz, cacheTime, apiType, transID, apiCall)


    // The stored auth codes are overwritten from any returned body that carries them, even one
    // that carries an exception, because this runs before the exception is examined.
    response.response?.let {

        /* Store the auth codes returned by the call. */
        it.onlineAuthCode?.let { code -> Prefs.onlineAuthCode = code }
        it.offlineAuthCode?.let { code -> Prefs.offlineAuthCode = code }

        // The body's exception is copied to response.exception, so callers that check only that
        // field see it, while the body stays in response.response.
        it.exception?.let {
            response.exception = it
        }
    }

    return response
}

/**
 * Every field is nullable, so the no-argument form built by this() leaves them all null.
 */
data class ProcessAuthQuestions(
        val sessionToken: String? = null,
        val result: Result? = null,
        val isPasswordRecoveryFlow: Boolean? = null,
        val onlineAuthCode: String? = null,
        val offlineAuthCode: String? = null
) : MPAPIResponse() {

    /**
     * Builds a body that carries only an exception, with every data field null.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
