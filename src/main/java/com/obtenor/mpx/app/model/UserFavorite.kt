/*
 * Describes one saved favourite as five plain strings and makes it Parcelable by writing them in
 * declaration order and reading them back in the same order through CREATOR.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

data class UserFavorite(
    val name: String = "",
    val type: String = "",
    val id: String = "",
    val id2: String = "",
    val logoUrl: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(id2)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserFavorite> {
        /**
         * Each value is asserted with !!, so a parcel holding a null where a string is expected
         * throws NullPointerException instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): UserFavorite {
            return UserFavorite(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserFavorite?> {
            return arrayOfNulls(size)
        }
    }
}
