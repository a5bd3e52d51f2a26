/*
 * Holds card display data, an optional last-four string and an optional int icon value, and
 * parcels both. The private constructor reads them in write order: the string first, then the
 * flagged icon.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class VisaFOP(val lastFour: String? = null, val iconDrawable: Int? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VisaFOP> {
        override fun createFromParcel(parcel: Parcel): VisaFOP {
            return VisaFOP(parcel)
        }

        override fun newArray(size: Int): Array<VisaFOP?> {
            return arrayOfNulls(size)
        }
    }

    // The icon is preceded by a presence flag, 0 meaning null
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastFour)
        val iconDrawable = this.iconDrawable
        // A null icon writes only 0, while an icon of 5 writes 1 then 5, so the reader consumes
        // one or two ints to match.
        if (iconDrawable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconDrawable)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
