/*
 * Carries three optional strings across an Android Parcel: writeToParcel writes value, dayOfWeek
 * and monthDay in that order, and the companion CREATOR reads them back in the same order to
 * rebuild an equal instance.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class Benefit (
    val value: String? = null,
    val dayOfWeek: String? = null,
    val monthDay: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(dayOfWeek)
        dest.writeString(monthDay)
    }

    companion object CREATOR : Parcelable.Creator<Benefit> {
        override fun createFromParcel(parcel: Parcel): Benefit {
            // Arguments are positional, so this order must match the order of the writes.
            return Benefit(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Benefit?> {
            return arrayOfNulls(size)
        }
    }
}
