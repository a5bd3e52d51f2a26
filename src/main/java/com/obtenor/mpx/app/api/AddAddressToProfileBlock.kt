/*
 * Adds an address to the signed-in customer's profile through one POST call to the service's
 * addAddressToProfile operation. Inside a coroutine scope, the invoke operator reads the stored
 * online auth code and, if it is missing, returns an error response without any network call.
 * Otherwise it builds an MPAPIRequestV2 carrying the customer ID, a new transaction ID, the
 * caller's params and the auth code. It passes that request to MileagePlusAPIV3.apiInVoke, which
 * runs it on the IO dispatcher.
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
import com.obtenor.mpx.app.model.api.mpx.response.AddAddressToProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class AddAddressToProfileBlock
constructor(
    private val params: Map<String, Any>
) {
    // Declared as a CoroutineScope extension, so callers run it as block() from within a scope; it
    // needs Prefs.onlineAuthCode to be set.
    suspend operator fun CoroutineScope.invoke(): APIResponse<AddAddressToProfile> {
        val authenticationCode = Prefs.onlineAuthCode
        // No auth code gives an APIResponse with only the exception slot filled, with code "900".
        if (authenticationCode == null) {
            return APIResponse(
                null,
                MPAPIServiceException(
                    errorXCode = "900",
                    errorXText = "MPX",
                    errorMessage = getStr(R.string.error_missing_auth_code)
                ),
                null
            )
        }
        val apiType = APIType.MPGC
        val method = "addAddressToProfile"
        val cacheTime = MileagePlusAPIV3.cacheTimeNone
        // One ID is used for the request body, the query string and apiInVoke, so all three can be
        // matched to each other.
        val transactionId = generateUUID()
        val request = MPAPIRequestV2(
            apiType.value,
            payload = MPAPIPayload(method, "POST", isCacheable = false)
        ).apply {
            this.addCustomerId(Prefs.customerId)
            this.addTransactionId(transactionId)
            // With apiType and method fixed above, this condition holds, so the ID is also sent as
            // a query item.
            if (apiType == APIType.MPGC && method != "addFOP") {
                this.addExtraURLQueryItem("transactionID", transactionId)
            }
            this.addApiDataParams(params)
            this.addApiDataParam("authenticationCode", authenticationCode)
        }

        // The Deferred is started in GlobalScope, so it is not cancelled when the caller's scope
        // is cancelled.
        val response = MileagePlusAPIV3.apiInVoke(
            method = method,
            classOf = AddAddressToProfile::class.java,
            cacheTime = cacheTime,
            type = apiType,
            transactionID = transactionId,
            apiCall = {
                GlobalScope.async(DISPATCHER_IO) {
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient
                            .addAddressToProfile(request = request)
                    }
                }
            }
        )
        // Surface a service exception carried inside the response body
        response.response?.exception?.let { response.exception = it }
        return response
    }


}
