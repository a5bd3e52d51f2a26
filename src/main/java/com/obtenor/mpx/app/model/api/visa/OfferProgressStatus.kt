/*
 * Holds three integer counters, each zero by default, and parcels them as plain ints.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class OfferProgressStatus(
    val current: Int = 0,
    val required: Int = 0,
    val allowed: Int = 0
) : Parcelable {
    /**
     * Reads the ints in the order writeToParcel wrote them; changing one order alone would mix up
     * the counters.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(required)
        parcel.writeInt(allowed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android uses to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<OfferProgressStatus> {
        override fun createFromParcel(parcel: Parcel): OfferProgressStatus {
            return OfferProgressStatus(parcel)
        }

        override fun newArray(size: Int): Array<OfferProgressStatus?> {
            return arrayOfNulls(size)
        }
    }
}
