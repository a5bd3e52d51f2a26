/*
 * Holds a card option with a type and a name that Gson fills from JSON, and that is Parcelable so
 * it can pass between Android components.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllowedCardsData(
    @SerializedName("card_type")
    var cardType: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Writes cardType and then name; createFromParcel reads them back by position in that order,
     * so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AllowedCardsData> = object : Parcelable.Creator<AllowedCardsData> {
        override fun createFromParcel(parcel: Parcel): AllowedCardsData {
            return AllowedCardsData(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<AllowedCardsData?> {
            return arrayOfNulls(size)
        }
    }
    }
}
