package com.obtenor.mpx.app.model.api.mpx

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.constant.SUCCESS_CODE

/**
 * The JSON key "transactionID" maps to the camel-cased transactionId.
 */
abstract class MPAPIResponse(
    val callDuration: String = "0",
    @SerializedName("transactionID") val transactionId: String = "",
    @set:JvmName("putException") var exception: MPAPIServiceException? = null) {

    /** The session token the backend hands out (safeApiCall keeps it under KEY_SESSION_TOKEN). */
    val jwtToken: String? = null

    @SerializedName("serviceStatus")
    private val status: ServiceStatus? = null

    /** The backend's status of the call; an answer without one counts as a success. */
    val serviceStatus: ServiceStatus
        get() = status ?: ServiceStatus(SUCCESS_CODE)

    fun setException(exception: MPAPIServiceException?) {
        this.exception = exception
    }
}

/** The status a backend answer carries: SUCCESS_CODE, WARNING_ERROR_CODE, VALIDATION_ERROR_CODE or ERROR_CODE. */
data class ServiceStatus(val statusCode: String? = null)
