/*
 * Account validation response, mappable by Gson or Moshi and parcelable, that turns the service's
 * string flags into Boolean properties.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.SecurityUpdateV2
import kotlinx.parcelize.Parcelize

/**
 * The raw deviceAuthenticated string defaults to "false". toBoolean gives true only for "true" in
 * any case, so other text reads as false.
 */
@Parcelize
data class ValidateAccount(
    val memberID: String = "",
    val onlineAuthCode: String = "",
    val offlineAuthCode: String = "",
    @SerializedName("deviceAuthenticated")
    @Json(name = "deviceAuthenticated")
    private val _deviceAuthenticated: String = "false",
    @SerializedName("_securityUpdate")
    @Json(name = "_securityUpdate")
    val securityUpdate: SecurityUpdateV2?,
    @SerializedName("addDeviceAuthenticationAvailability")
    @Json(name = "addDeviceAuthenticationAvailability")
    private val _addDeviceAuthenticationAvailability: String? = null,
) : MPAPIResponse(), Parcelable {

    // Public API
    val deviceAuthenticated: Boolean
        get() = _deviceAuthenticated.toBoolean()
    /**
     * A missing raw value falls back to false: "TRUE" gives true, while "yes" or null gives false.
     */
    val addDeviceAuthenticationAvailability: Boolean
        get() = _addDeviceAuthenticationAvailability?.toBoolean() ?: false

    // CONTRUCTOR(S)
    constructor(exception: MPAPIServiceException) : this(securityUpdate = null) {
        // securityUpdate has no default, so it must be passed here as null. The other fields take
        // their defaults.
        setException(exception)
    }
}
