/*
 * Holds the header image value together with an optional summary text and an optional alternate
 * text. These travel through a Parcel as three strings in a fixed order.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class ShoppingHeaderImageAssets(val image: String,
                                     val shortSummaryText: String? = null,
                                     val imageAlternateText: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(shortSummaryText)
        parcel.writeString(imageAlternateText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShoppingHeaderImageAssets> {
        override fun createFromParcel(parcel: Parcel): ShoppingHeaderImageAssets {
            // Reads the three strings back in the order writeToParcel wrote them. Because image is
            // a non-null String, !! asserts that the first read is present, while the two optional
            // texts may come back null.
            return ShoppingHeaderImageAssets(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ShoppingHeaderImageAssets?> {
            return arrayOfNulls(size)
        }
    }
}
