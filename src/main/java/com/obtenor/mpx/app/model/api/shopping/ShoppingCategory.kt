/*
 * Holds an optional numeric category id and a name, parcelled as a presence flag, then the id if
 * present, then the name.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class ShoppingCategory(
    val id: Int? = null,
    val name: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When id is 7, the let block writes 1 and yields 7, which is then written. When id is
        // null, only 0 is written, which matches the constructor's flag check.
        parcel.writeInt(id?.let { parcel.writeInt(1); it } ?: 0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoppingCategory> {
            override fun createFromParcel(parcel: Parcel): ShoppingCategory = ShoppingCategory(parcel)
            override fun newArray(size: Int): Array<ShoppingCategory?> = arrayOfNulls(size)
        }
    }
}
