/*
 * Carries five optional address strings across an Android Parcel; writeToParcel writes them one
 * after another and CREATOR reads them back by position, so both sequences must stay aligned.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningAddress(
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
    }

    companion object CREATOR : Parcelable.Creator<DiningAddress> {
        override fun createFromParcel(parcel: Parcel): DiningAddress {
            // Each readString consumes the next value, and a null string comes back as null.
            // DiningLocation also calls this partway through its own parcel, so reading more or
            // fewer than five strings would shift its later fields.
            return DiningAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiningAddress?> {
            return arrayOfNulls(size)
        }
    }
}
