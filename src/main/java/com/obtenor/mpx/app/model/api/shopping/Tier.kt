/*
 * Pairs a tier name with an optional rebate and makes the pair parcelable: writeToParcel emits the
 * name and then the flagged rebate, and Creator reads them back in that order.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class Tier(val name: String? = null,
                val rebate: Rebate? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Presence flag before the nullable rebate (0 = null, 1 = value follows)
        if (rebate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rebate.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Tier> {
        /**
         * Reads the name first, then the flag; with flag 0 no rebate bytes follow, so the reader
         * stops there.
         */
        override fun createFromParcel(parcel: Parcel): Tier {
            return Tier(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Rebate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Tier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Must stay a static field for Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tier> = Creator()
    }
}
