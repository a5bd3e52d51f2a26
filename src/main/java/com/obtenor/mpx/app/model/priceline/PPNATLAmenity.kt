/*
 * Parcels an amenity entry of icon resource id, name and included flag, written and read back in
 * that fixed order.
 */
package com.obtenor.mpx.app.model.priceline

import android.os.Parcel
import android.os.Parcelable

data class PPNATLAmenity(
    val iconDrawable: Int,
    val name: String,
    val included: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(iconDrawable).also {
        out.writeString(name)
        // Booleans are stored as an int; the Creator treats any nonzero value as true, so 1 gives
        // true and 0 gives false.
        out.writeInt(if (included) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PPNATLAmenity> {
        /**
         * Name is asserted non-null, so a null written there throws.
         */
        override fun createFromParcel(parcel: Parcel) = PPNATLAmenity(parcel.readInt(),parcel.readString()!!,parcel.readInt() != 0)
        override fun newArray(size: Int): Array<PPNATLAmenity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PPNATLAmenity> = Creator()
    }
}
