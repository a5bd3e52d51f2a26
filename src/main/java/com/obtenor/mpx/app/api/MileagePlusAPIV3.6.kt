package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.main.ValidateGPTokenResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.ValidatePasswordStrength
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object MileagePlusAPIV3 {
    /**
     * Sends the token unencrypted, with no customer id, and returns the response with any body
     * exception copied to the top level.
     */
    suspend fun validateGPToken(token: String): APIResponse<ValidateGPTokenResponse> =
        withContext(DISPATCHER_IO) {
            val type = APIType.ValidateGPToken
            val cacheTime = cacheTimeNone
            // One id per call. The same value goes into the request and to apiInVoke.
            val transactionId = generateUUID()
            val request = MPAPIRequestV2(type.value, payload = MPAPIPayload(encrypted = false))
            request.addTransactionId(transactionId)
            request.addDataParam("token", token)
            mplog("=== validateGPToken ===")
            mplog(GSON.toJson(request))
            // Kept in a lambda so nothing is sent until apiInVoke invokes it.
            val apiResponse = {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.validateGPToken(request) }
                }
            }
            val response = apiInVoke(
                clazz = ValidateGPTokenResponse::class.java,
                cacheTime = cacheTime,
                apiType = type,
                transactionId = transactionId,
                apiResponse = apiResponse
            )
            // Surface a service exception carried in the response body
            response.response?.exception?.let { response.exception = it }
            response
        }

    /**
     * Only the RSA-encrypted password leaves the device. The payload itself is marked unencrypted.
     */
    suspend fun validatePasswordStrength(password: String): APIResponse<ValidatePasswordStrength> =
        withContext(DISPATCHER_IO) {
            val type = APIType.MPGC
            val endPoint = "validatePasswordStrength"
            val cacheTime = cacheTimeNone
            val transactionId = generateUUID()
            val request = MPAPIRequestV2(
                type.value,
                payload = MPAPIPayload(endPoint = endPoint, method = "POST", encrypted = false)
            )
            request.addCustomerId(Prefs.customerId)
            request.addTransactionId(transactionId)
            // With these constant values the check always passes, so transactionID is also sent as
            // a URL query item.
            if (type == APIType.MPGC && endPoint != "addFOP") {
                request.addExtraURLQueryItem("transactionID", transactionId)
            }
            // The payload is not encrypted as a whole, so the password is encrypted by itself
            // here.
            request.addApiDataParams(
                mutableMapOf(
                    "password" to UALCrypto.rsaEncrypt(password)
                )
            )
            val apiResponse = {
                GlobalScope.async(DISPATCHER_IO) {
                    safeApiCall { apiClient.validatePasswordStrength(request) }
                }
            }
            val response = apiInVoke(
                endPoint = endPoint,
                clazz = ValidatePasswordStrength::class.java,
                cacheTime = cacheTime,
                apiType = type,
                transactionId = transactionId,
                apiResponse = apiResponse
            )
            // Surface a service exception carried in the response body
            response.response?.exception?.let { response.exception = it }
            response
        }
}
