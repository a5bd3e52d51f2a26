/*
 * Wraps a GiftCard_ and parcels it by delegation. writeToParcel lets GiftCard_ write its own
 * fields, and createFromParcel reads them back through the creator returned by
 * kotlinx.parcelize.parcelableCreator, so both sides must agree on GiftCard_'s layout.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class GiftCard(
    val giftCard: GiftCard_
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        giftCard.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCard> = object : Parcelable.Creator<GiftCard> {
            override fun createFromParcel(parcel: Parcel) = GiftCard(kotlinx.parcelize.parcelableCreator<GiftCard_>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<GiftCard>(size)
        }
    }
}
