/*
 * Carries the three string fields of a device authentication result across a Parcel, writing and
 * reading them in declaration order.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class Result(
    val status: String,
    val deviceAuthenticationExpirationDate: String,
    val addDeviceAuthenticationSuccess: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(deviceAuthenticationExpirationDate)
        parcel.writeString(addDeviceAuthenticationSuccess)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // This reads back in the write order; each !! throws if a null string comes out, since
            // every field is declared non-null.
            return Result(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
