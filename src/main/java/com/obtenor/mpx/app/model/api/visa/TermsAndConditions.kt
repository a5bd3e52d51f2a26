/*
 * Pairs a text and a url string, both non-null and empty by default, and parcels them in that
 * order.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class TermsAndConditions(
    val text: String = "",
    val url: String = ""
) : Parcelable {
    /**
     * The !! makes reading throw a NullPointerException if the parcel holds a null string where
     * text or url is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
        override fun createFromParcel(parcel: Parcel): TermsAndConditions {
            return TermsAndConditions(parcel)
        }

        override fun newArray(size: Int): Array<TermsAndConditions?> {
            return arrayOfNulls(size)
        }
    }
}
