/*
 * Carries a backend or app-side error as a data object that Gson can fill from the JSON keys
 * exceptionCode, exceptionLocation and exceptionMessage, and that Android can pass between
 * components as a Parcelable. The transient alias parameters let callers build it under other
 * field names, and the init block folds them into code, location, message and title. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order. Only code, location, message,
 * errorType, apiName, overrideMessage and title travel through a parcel, so alias values are lost
 * after a round trip.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.enum_.ErrorEvent

data class MPAPIServiceException(
    @SerializedName("exceptionCode")
    var code: String = "",
    @SerializedName("exceptionLocation")
    var location: String = "",
    @SerializedName("exceptionMessage")
    var message: String = "",
    val errorType: ErrorEvent? = null,
    val apiName: String? = null,
    val overrideMessage: String? = null,
    var title: String? = null,
    // Other names the request builders give code, location, message and title. Not sent or
    // stored (transient); init copies them.
    @Transient val errorCode: Any? = null, @Transient val responseCode: String? = null, @Transient val statusCode: String? = null,
    @Transient val mpErrorCode: String? = null, @Transient val mpsCode: String? = null, @Transient val mpExceptionCode: String? = null,
    @Transient val responseStatusCode: String? = null, @Transient val errorXCode: String? = null,
    @Transient val type: String? = null, @Transient val source: String? = null, @Transient val severity: String? = null,
    @Transient val errorSource: String? = null, @Transient val serviceName: String? = null, @Transient val reason: String? = null,
    @Transient val errorPoint: String? = null, @Transient val status: String? = null, @Transient val appCode: String? = null,
    @Transient val apiCode: String? = null, @Transient val responseType: String? = null, @Transient val screen: String? = null,
    @Transient val errorXText: String? = null, @Transient val app: String? = null,
    @Transient val errorMessage: String? = null, @Transient val displayMessage: String? = null, @Transient val localMsg: String? = null,
    @Transient val responseDisplayMessage: String? = null, @Transient val description: String? = null,
    @Transient val cachedErrorTitle: String? = null, @Transient val errorTitle: String? = null
): Parcelable {
    // Each primary field is filled only when it is still empty or null, so an explicit value
    // always wins over the aliases. Within each list the first non-null alias in list order is
    // taken, even if that alias is an empty string.
    init {
        // errorCode is Any?, so the chosen value goes through toString. For example, errorCode =
        // 503 with code left empty gives code "503", and with no alias set code stays empty.
        if (code.isEmpty()) code = listOf(errorCode, responseCode, statusCode, mpErrorCode, mpsCode, mpExceptionCode, responseStatusCode,
            errorXCode).firstOrNull { it != null }?.toString() ?: ""
        // Unlike code and message, location falls back to "MPX" when no alias is set, so a
        // default-built instance reports location "MPX".
        if (location.isEmpty()) location = listOf(type, source, severity, errorSource, serviceName, reason, errorPoint, status, appCode,
            apiCode, responseType, screen, errorXText, app).firstOrNull { it != null } ?: "MPX"
        if (message.isEmpty()) message = listOf(errorMessage, displayMessage, localMsg, responseDisplayMessage, description)
            .firstOrNull { it != null } ?: ""
        // A title that is already set is kept; otherwise cachedErrorTitle is preferred over
        // errorTitle, and if both are null, title stays null.
        title = title ?: cachedErrorTitle ?: errorTitle
    }

    /** An error the app makes itself from the failure behind it. */
    constructor(message: String, exception: Exception?) : this(message = exception?.message?.let { "$message: $it" } ?: message)

    /** The error a backend answer reports through its service status. */
    constructor(serviceStatus: ServiceStatus) : this(serviceStatus.statusCode ?: "", "MPX", "Service status ${serviceStatus.statusCode}")

    companion object CREATOR: Parcelable.Creator<MPAPIServiceException> {
        override fun createFromParcel(parcel: Parcel): MPAPIServiceException {
            // Reads in exactly the order writeToParcel writes. The first three reads use !!
            // because writeToParcel writes the non-null code, location and message. The aliases
            // are left null, so init can change only an empty location, which becomes "MPX".
            return MPAPIServiceException(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else ErrorEvent.valueOf(parcel.readString()!!) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MPAPIServiceException?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(location)
        parcel.writeString(message)
        // Presence flag precedes the optional error type name
        if (errorType == null) parcel.writeInt(0) else {
            // A 1 tells createFromParcel that a name follows. The name is turned back into a value
            // with ErrorEvent.valueOf, so it must match an existing constant.
            parcel.writeInt(1)
            parcel.writeString(errorType.name)
        }
        parcel.writeString(apiName)
        parcel.writeString(overrideMessage)
        parcel.writeString(title)
    }
}
