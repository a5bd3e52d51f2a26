/*
 * Groups activated offers into three optional lists and parcels them by hand, handing each item to
 * VisaOfferActivated's own writeToParcel and CREATOR.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class Offers(
    val active: List<VisaOfferActivated>? = null,
    val completed: List<VisaOfferActivated>? = null,
    val expired: List<VisaOfferActivated>? = null
) : Parcelable {
    // Each list is written as a presence flag, then its size and items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VisaOfferActivated.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VisaOfferActivated.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VisaOfferActivated.CREATOR.createFromParcel(parcel) })

    /**
     * A null list writes only 0, while an empty list writes 1 then 0, so the two stay distinct;
     * e.g. active with two items, completed null and expired empty gives 1, 2, item, item, 0, 1,
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        active?.let { parcel.writeInt(1); parcel.writeInt(it.size) } ?: parcel.writeInt(0)
        // Items follow the size directly, so the constructor reads exactly that many items before
        // it reads the next flag.
        active?.forEach { it.writeToParcel(parcel, flags) }

        completed?.let { parcel.writeInt(1); parcel.writeInt(it.size) } ?: parcel.writeInt(0)
        completed?.forEach { it.writeToParcel(parcel, flags) }

        expired?.let { parcel.writeInt(1); parcel.writeInt(it.size) } ?: parcel.writeInt(0)
        expired?.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offers> {
        override fun createFromParcel(parcel: Parcel): Offers {
            return Offers(parcel)
        }

        override fun newArray(size: Int): Array<Offers?> {
            return arrayOfNulls(size)
        }
    }
}
