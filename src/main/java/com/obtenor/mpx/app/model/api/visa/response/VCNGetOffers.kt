/*
 * Holds the offer list returned by the API as a parcelable response whose list field stays mutable
 * and can be reassigned after parsing. writeToParcel stores a presence flag, the count and each
 * Offer, and the constructor rebuilds the list in that order.
 */
package com.obtenor.mpx.app.model.api.visa.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.visa.Offer

data class VCNGetOffers(
    var offers:MutableList<Offer>?=null
):MPAPIResponse(), Parcelable {
    /**
     * MutableList keeps the rebuilt field's mutable type. An empty list is written as 1 then 0 and
     * reads back as empty, not null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else MutableList(parcel.readInt()) { Offer.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items
        val offers = offers
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offers.size)
            for (offer in offers) {
                offer.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VCNGetOffers> {
        override fun createFromParcel(parcel: Parcel): VCNGetOffers {
            return VCNGetOffers(parcel)
        }

        override fun newArray(size: Int): Array<VCNGetOffers?> {
            return arrayOfNulls(size)
        }
    }
}
