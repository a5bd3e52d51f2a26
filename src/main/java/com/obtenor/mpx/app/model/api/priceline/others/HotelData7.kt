/*
 * Maps two nullable hotel identifiers from JSON through Gson and lets the object travel in a
 * Parcel; the Parcel constructor reads the two strings back by position, in the same order
 * writeToParcel writes them.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HotelData7(
    @SerializedName("hotelid_ppn")
    var hotelIdPPN: String? = null,
    @SerializedName("hotelid_pegasus")
    var hotelIdPegasus: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the reads in the Parcel constructor; swapping these two lines
        // would swap the fields after unparcelling.
        parcel.writeString(hotelIdPPN)
        parcel.writeString(hotelIdPegasus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelData7> {
        override fun createFromParcel(parcel: Parcel): HotelData7 {
            return HotelData7(parcel)
        }

        override fun newArray(size: Int): Array<HotelData7?> {
            return arrayOfNulls(size)
        }
    }
}
