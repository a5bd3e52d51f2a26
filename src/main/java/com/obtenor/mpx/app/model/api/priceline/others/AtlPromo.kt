/*
 * Holds a promotion code, description, miles and error message that Gson fills from the annotated
 * keys, and carries them across Android components as a Parcelable. The read and write orders must
 * match field for field.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AtlPromo(
    @SerializedName("promo_code")
    var promoCode: String? = null,

    @SerializedName("promo_description")
    var promoDescription: String? = null,

    @SerializedName("promo_miles")
    var promoMiles: Int? = null,

    @SerializedName("promo_error_message")
    var promoErrorMessage: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoCode)
        parcel.writeString(promoDescription)
        // The local copy allows a smart cast of the mutable property.
        val promoMiles = this.promoMiles
        if (promoMiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoMiles)
        }
        parcel.writeString(promoErrorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtlPromo> {
        override fun createFromParcel(parcel: Parcel): AtlPromo {
            return AtlPromo(parcel)
        }

        override fun newArray(size: Int): Array<AtlPromo?> {
            return arrayOfNulls(size)
        }
    }
}
