/*
 * Pairs an optional Activations with an optional OfferActivated and parcels each one as a
 * flag-prefixed nested object, leaving the body to that type's own writeToParcel and CREATOR.
 * Reading must mirror writing: activations first, then offer.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class VisaOfferActivated(val activations: Activations? = null, val offer: OfferActivated? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VisaOfferActivated> {
        override fun createFromParcel(parcel: Parcel): VisaOfferActivated {
            return VisaOfferActivated(parcel)
        }

        override fun newArray(size: Int): Array<VisaOfferActivated?> {
            return arrayOfNulls(size)
        }
    }

    // Each value is preceded by a presence flag, 0 meaning null
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Activations.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) OfferActivated.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val activations = this.activations
        // With only offer set, the stream is 0, then 1, then the offer's fields.
        if (activations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activations.writeToParcel(parcel, flags)
        }
        val offer = this.offer
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
