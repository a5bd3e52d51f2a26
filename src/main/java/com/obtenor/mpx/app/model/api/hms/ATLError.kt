/*
 * Carries an integer code and a message through an Android Parcel. writeToParcel writes the code
 * and then the message, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class ATLError(val code: Int, val message: String) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ATLError> = object : Parcelable.Creator<ATLError> {
            override fun createFromParcel(parcel: Parcel): ATLError {
                // If the message reads back as null, the non-null assertion throws.
                return ATLError(
                    code = parcel.readInt(),
                    message = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ATLError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }
}
