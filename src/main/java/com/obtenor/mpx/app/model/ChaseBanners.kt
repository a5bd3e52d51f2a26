/*
 * Holds three optional banner strings and makes them Parcelable so they can pass through Android
 * parcels; writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable

data class ChaseBanners(
    val cardHolder: String? = null,
    val nonCardHolderRegular: String? = null,
    val nonCardHolderPremier: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes cardHolder, nonCardHolderRegular, then nonCardHolderPremier; a null field is written
     * as a null string and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardHolder)
        parcel.writeString(nonCardHolderRegular)
        parcel.writeString(nonCardHolderPremier)
    }

    companion object CREATOR : Parcelable.Creator<ChaseBanners> {
        override fun createFromParcel(parcel: Parcel): ChaseBanners {
            return ChaseBanners(
                cardHolder = parcel.readString(),
                nonCardHolderRegular = parcel.readString(),
                nonCardHolderPremier = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChaseBanners?> {
            return arrayOfNulls(size)
        }
    }
}
