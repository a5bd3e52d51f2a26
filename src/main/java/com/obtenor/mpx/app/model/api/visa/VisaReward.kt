/*
 * Holds one reward entry parsed by Gson, with three JSON keys renamed through SerializedName, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle fields in the same order: four strings, then the amount. CREATOR
 * rebuilds instances through that constructor.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VisaReward(
    val type:String?=null,
    @SerializedName("vc_currency") val currency:String?=null,
    @SerializedName("vc_cap")val cap:String?=null,
    val text:String?=null,
    @SerializedName("vc_value")val virtualCurrencyAmount:Int?=null
):Parcelable {
    /**
     * A zero flag gives a null amount; otherwise the second readInt supplies the value, so a flag
     * of 1 followed by 25 gives 25.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(currency)
        parcel.writeString(cap)
        parcel.writeString(text)
        // Presence flag, followed by the value when present
        val amount = virtualCurrencyAmount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisaReward> {
        override fun createFromParcel(parcel: Parcel): VisaReward {
            return VisaReward(parcel)
        }

        override fun newArray(size: Int): Array<VisaReward?> {
            return arrayOfNulls(size)
        }
    }
}
