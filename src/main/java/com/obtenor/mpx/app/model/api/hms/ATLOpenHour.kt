/*
 * Describes one day's opening times, made of a day number, an always-open flag and an optional
 * list of Hour entries, and serializes it to a Parcel. The writer and CREATOR share a fixed
 * layout: day, the flag as 0 or 1, a presence flag for hours, then the count and each Hour in
 * order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class ATLOpenHour(val day: Int, val alwaysOpen: Boolean, val hours: List<Hour>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ATLOpenHour> = object : Parcelable.Creator<ATLOpenHour> {
            override fun createFromParcel(parcel: Parcel): ATLOpenHour {
                return ATLOpenHour(
                    day = parcel.readInt(),
                    alwaysOpen = parcel.readInt() != 0,
                    hours = if (parcel.readInt() == 0) null else mutableListOf<Hour>().also {
                        // Reads the count and then that many Hour entries. A count of 0 gives an
                        // empty list, which stays distinct from a null list.
                        parcel.readInt().run {
                            (0 until this).forEach { _ ->
                                it.add(Hour.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ATLOpenHour?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(if (alwaysOpen) 1 else 0)
        // For a list of two hours, the values after the always-open flag are 1, 2, then both Hour
        // entries. A null list writes only 0.
        if (hours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hours.size)
            hours.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
