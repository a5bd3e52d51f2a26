/*
 * Holds an optional list of menu image strings and passes it through Android Parcels by writing
 * and reading that one list in the same order.
 */
package com.obtenor.mpx.app.model.api.dining

import android.os.Parcel
import android.os.Parcelable

data class DiningMenu(
    val menuImages: List<String>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningMenu> =
            object : Parcelable.Creator<DiningMenu> {
                // Reads back the single list that writeToParcel wrote, so a null menuImages comes
                // back as null.
                override fun createFromParcel(parcel: Parcel): DiningMenu =
                    DiningMenu(parcel.createStringArrayList())

                override fun newArray(size: Int): Array<DiningMenu?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(menuImages)
    }
}
