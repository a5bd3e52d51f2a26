/*
 * Carries the offers found by a check together with the enrolled card identifiers, as a parcelable
 * API response. The Parcel constructor must read the fields in the order writeToParcel writes
 * them: the offers flag, the offers if present, then the string list.
 */
package com.obtenor.mpx.app.model.api.visa.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.visa.Offers

data class VCNCheckOffers(
    val offers: Offers? = null,
    @SerializedName("cards_enrolled")val cardsEnrolled: MutableList<String>? = null

):MPAPIResponse(), Parcelable {
    /**
     * createStringArrayList returns an ArrayList, which fits the MutableList field and mirrors
     * writeStringList, including for a null list.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Offers.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the offers when present
        val offers = offers
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offers.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(cardsEnrolled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VCNCheckOffers> {
        override fun createFromParcel(parcel: Parcel): VCNCheckOffers {
            return VCNCheckOffers(parcel)
        }

        override fun newArray(size: Int): Array<VCNCheckOffers?> {
            return arrayOfNulls(size)
        }
    }
}
