/*
 * Holds an optional offer title and terms-and-conditions text, and parcels them as two strings.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class ShoppingExtraMilesHeaderTAndC(
    val offerTitle: String? = null,
    val termsAndConditions: String? = null
) : Parcelable {
    /**
     * Reads offerTitle and then termsAndConditions, matching writeToParcel. Because both are
     * strings, swapping the order on either side would silently swap the two texts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerTitle)
        parcel.writeString(termsAndConditions)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoppingExtraMilesHeaderTAndC> {
            override fun createFromParcel(parcel: Parcel): ShoppingExtraMilesHeaderTAndC = ShoppingExtraMilesHeaderTAndC(parcel)
            override fun newArray(size: Int): Array<ShoppingExtraMilesHeaderTAndC?> = arrayOfNulls(size)
        }
    }
}
