/*
 * Groups a list of ATLRevenueCenter entries under a concourse name and parcels them as the name, a
 * count, and then each entry written in turn.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class ConcourseRestaurants(
    val concourse: String,
    var restaurants: List<ATLRevenueCenter>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(concourse)
        // The count tells the reader how many entries to read back; an empty list writes 0 and
        // reads back as an empty list.
        writeInt(restaurants.size)
        restaurants.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConcourseRestaurants> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ConcourseRestaurants(
                concourse= readString()!!,
                restaurants= mutableListOf<ATLRevenueCenter>().also { list ->
                    repeat(readInt()) {
                        // Inside with, this is the parcel, so entries are rebuilt in the order
                        // they were written, into a new mutable list.
                        list.add(ATLRevenueCenter.CREATOR.createFromParcel(this))
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ConcourseRestaurants>(size)
    }
}
