/*
 * Pairs two non-null strings, t and c, in a Parcelable value, writing t then c and reading them
 * back in that same order.
 */
package com.obtenor.mpx.app.model.api.button

import android.os.Parcel
import android.os.Parcelable

data class PubRef(val t: String, val c: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, type: Int) {
        parcel.writeString(t)
        parcel.writeString(c)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PubRef> {
        /**
         * The !! assertions throw NullPointerException if either read yields null.
         */
        override fun createFromParcel(parcel: Parcel): PubRef {
            return PubRef(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable machinery fills
         * in.
         */
        override fun newArray(size: Int): Array<PubRef?> {
            return arrayOfNulls(size)
        }
    }
}
