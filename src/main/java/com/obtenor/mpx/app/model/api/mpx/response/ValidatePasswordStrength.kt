/*
 * Sends a password to the validatePasswordStrength service, RSA-encrypted with UALCrypto and
 * without authentication, and returns the parsed ValidatePasswordStrength result. Any exception
 * carried inside the parsed response is copied onto the outer APIResponse, so callers only need to
 * check that one field. The data class holds the numeric strength and has a second constructor
 * that builds an error-only instance.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPI
import android.os.Parcelable
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.ValidatePasswordStrength
import kotlinx.parcelize.Parcelize

/**
 * API Service that validate create password strength.
 *
 * @param password Password to check; it is sent RSA-encrypted.
 */
internal suspend fun requestValidatePasswordStrength(password: String): APIResponse<ValidatePasswordStrength> {
    val request = MPAPIRequest("validatePasswordStrength", httpMethod = "POST", isAuthNeeded = false)
    request.addApiDataParams(mutableMapOf(
        "password" to UALCrypto.rsaEncrypt(password)
    ))
    return MileagePlusAPI.apiProxyAsync("validatePasswordStrength", request, ValidatePasswordStrength::class.java, apiType = APIType.MPGC).also {
        it.response?.exception?.let { exception -> it.exception = exception }
    }
}

@Parcelize
data class ValidatePasswordStrength(
    val passwordStrength: Int? = null
) : MPAPIResponse(), Parcelable {

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this() {
        // Leaves passwordStrength null, so only the exception carries information.
        setException(exception)
    }
}
