package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.enum_.ErrorEvent

data class MPAPIServiceException(
    @SerializedName("exceptionCode")
    val code: String,
    @SerializedName("exceptionLocation")
    val location: String,
    @SerializedName("exceptionMessage")
    var message: String,
    val errorType: ErrorEvent? = null,
    val apiName: String? = null,
    val overrideMessage: String? = null,
    val title: String? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<MPAPIServiceException> {
        override fun createFromParcel(parcel: Parcel): MPAPIServiceException {
            // Reads must follow writeToParcel's order exactly. The first three strings are
            // asserted non-null, so a parcel holding null in any of them throws on read.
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
            parcel.writeInt(1)
            // The value is stored by constant name, so valueOf throws if a parcel carries a name
            // that ErrorEvent no longer declares.
            parcel.writeString(errorType.name)
        }
        // The last three strings may be null, and readString gives null back for them.
        parcel.writeString(apiName)
        parcel.writeString(overrideMessage)
        parcel.writeString(title)
    }
}
