/*
 * Carries an API error's code, location and message, mapped from JSON keys by Moshi, and writes
 * them to a Parcel as three strings in that order.
 */
package com.obtenor.mpx.app.model.api.mpx.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class APIExceptionV2(
    @Json(name = "exceptionCode") val code:String,
    @Json(name = "exceptionLocation") val location:String,
    @Json(name = "exceptionMessage") var message:String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(location)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<APIExceptionV2> {
        override fun createFromParcel(parcel: Parcel): APIExceptionV2 {
            // Reads the strings back in write order, and each !! throws NullPointerException if a
            // null string was stored.
            return APIExceptionV2(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<APIExceptionV2?> {
            return arrayOfNulls(size)
        }
    }

}
