/*
 * Holds a bed type, description and optional count; Gson maps them using the property names as
 * JSON keys, and they are parcelled in declaration order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

data class BedType(
    var type: String? = null,
    var description: String? = null,
    var count: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(description)
        // Copying to a local lets the null check smart-cast the var; a count of 2 is written as 1,
        // 2, and a null count is written as a lone 0.
        val count = this.count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BedType> {
        override fun createFromParcel(parcel: Parcel): BedType {
            return BedType(parcel)
        }

        override fun newArray(size: Int): Array<BedType?> {
            return arrayOfNulls(size)
        }
    }
}
