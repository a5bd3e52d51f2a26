/*
 * Carries a dining place's neighborhood, coordinates, nested address, highlight text and accepted
 * card names across a Parcel. writeToParcel and CREATOR go through the fields in one shared order.
 * The nested DiningAddress reuses its own writer and reader inline, so its layout becomes part of
 * this one.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningLocation (
    val neighborhood: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: DiningAddress? = null,
    val highlight: String? = null,
    val acceptedCards: MutableList<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(neighborhood)
        // nullable values are written as a presence flag followed by the value
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a latitude of 40.7 the stream gets 1 and then 40.7; for null it gets only 0, and
            // the reader then skips readDouble.
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeString(highlight)
        // A null list and an empty list are written differently, and createStringArrayList returns
        // null or an empty ArrayList to match.
        dest.writeStringList(acceptedCards)
    }

    companion object CREATOR : Parcelable.Creator<DiningLocation> {
        override fun createFromParcel(parcel: Parcel): DiningLocation {
            return DiningLocation(
                neighborhood = parcel.readString(),
                latitude = if(parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if(parcel.readInt() == 0) null else parcel.readDouble(),
                address = if(parcel.readInt() == 0) null else DiningAddress.createFromParcel(parcel),
                highlight = parcel.readString(),
                acceptedCards = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DiningLocation?> {
            return arrayOfNulls(size)
        }
    }
}
