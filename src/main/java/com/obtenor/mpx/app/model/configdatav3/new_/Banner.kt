/*
 * A banner with a required id, an optional image URL and an optional Action, parcelled as a
 * presence int, then the action's fields when present, then id and imageUrl.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable

data class Banner(
    val action: Action? = null,
    val id: String,
    val imageUrl: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether an action follows
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
