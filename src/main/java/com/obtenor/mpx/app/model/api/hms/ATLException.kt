/*
 * Holds where an error occurred, its numeric code and its message, and moves them through a
 * Parcel. Parcel values are read by position, so the write order in writeToParcel (location, code,
 * message) must match the read order in createFromParcel.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class ATLException(
    val exceptionLocation: String,
    val exceptionCode: Int,
    val exceptionMessage: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ATLException> = object : Parcelable.Creator<ATLException> {
            override fun createFromParcel(parcel: Parcel): ATLException {
                // If either string reads back as null, its non-null assertion throws instead of
                // building the object.
                return ATLException(
                    exceptionLocation = parcel.readString()!!,
                    exceptionCode = parcel.readInt(),
                    exceptionMessage = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ATLException?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exceptionLocation)
        parcel.writeInt(exceptionCode)
        parcel.writeString(exceptionMessage)
    }
}
