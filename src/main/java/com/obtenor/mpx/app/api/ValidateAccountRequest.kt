/*
 * Sends a validateAccount_v2 POST that checks a username and password, and can optionally keep the
 * result. The account is normalised and the password RSA-encrypted before both are added as API
 * data params. The request is handed to MileagePlusAPIV3.apiInVoke on the IO dispatcher.
 * Afterwards, a nested exception is lifted onto the returned APIResponse, and the response is
 * saved only when no error occurred and saveData is true.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.save
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getDeviceIdMPX
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun validateAccountRequest(
    username: String,
    password: String,
    saveData: Boolean
): APIResponse<ValidateAccount> {

    val apiType = APIType.MPGC
    val actionURL = "validateAccount_v2"
    val cacheTime = MileagePlusAPIV3.cacheTimeNone
    val transactionId = generateUUID()

    val request = MPAPIRequestV2(
        apiType = apiType.value,
        payload = MPAPIPayload(
            endPoint = actionURL,
            method = "POST",
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionId)
        // With apiType MPGC and this endpoint name, the condition holds, so the transaction id is
        // also sent as the transactionID query item.
        if (apiType == APIType.MPGC && actionURL != "addFOP") {
            addExtraURLQueryItem("transactionID", transactionId)
        }

        // Trimming and uppercasing with the default locale turn " ab12 " into "AB12".
        addApiDataParam("account", username.trim().uppercase(Locale.getDefault()))
        // A null result from rsaEncrypt is sent as an empty string.
        addApiDataParam("password", UALCrypto.rsaEncrypt(password) ?: "")
        addApiDataParam("deviceId", getDeviceIdMPX())
        addApiDataParam("includeSecurityUpdate", "true")
    }

    mplog("validateAccount  SERVICE_TYPE=1")
    mplog(GSON.toJson(request).toString())

    return MileagePlusAPIV3.apiInVoke(
        actionURL, ValidateAccount::class.java, cacheTime, apiType, transactionId
    ) {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall(
                3
            ) { MileagePlusAPIV3.apiClient.validateAccount(request) }
        }
    }.apply {
        // save() is called only when the nested response has no exception and saveData is true; a
        // failed validation is never saved.
        this.response?.let {
            it.exception?.let { ex ->
                this.exception = ex
            }

            if (it.exception == null) {
                if (saveData) {
                    it.save()
                }
            }
        }
    }
}
