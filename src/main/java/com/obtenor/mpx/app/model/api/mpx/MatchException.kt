/*
 * Carries an exception code, location and message as three required strings, and writes them to a
 * Parcel and reads them back in that order. Each read uses !!, so a null string in the parcel
 * throws instead of giving a partial object.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class MatchException(
    val exceptionCode: String,
    val exceptionLocation: String,
    val exceptionMessage: String,
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(exceptionCode)
        dest.writeString(exceptionLocation)
        dest.writeString(exceptionMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MatchException> {
        /**
         * The read order of code, location and message must stay the same as the write order, or
         * the values end up in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): MatchException {
            return MatchException(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MatchException?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchException> = Creator()
    }
}
