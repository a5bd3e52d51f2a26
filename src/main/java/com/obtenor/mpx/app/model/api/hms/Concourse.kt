/*
 * Stores a concourse id with a latitude and longitude, and writes them to a Parcel as one string
 * and two doubles, which the companion CREATOR reads back in the same order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class Concourse(
    val id: String,
    val lat: Double,
    val lng: Double
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeDouble(lat)
        writeDouble(lng)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Concourse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Concourse(
                id = readString()!!,
                lat = readDouble(),
                lng  = readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Concourse>(size)
    }
}
