/*
 * Wraps a single ShoppingHeaderImageAssets for the shopping header. Parcelling is handed entirely
 * to the assets object, so this class adds no bytes of its own.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

data class ShoppingHeaderImage(val assets: ShoppingHeaderImageAssets) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written because assets is non-null, and createFromParcel reads the
        // asset strings straight away.
        assets.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShoppingHeaderImage> {
        override fun createFromParcel(parcel: Parcel): ShoppingHeaderImage {
            return ShoppingHeaderImage(ShoppingHeaderImageAssets.createFromParcel(parcel))

        }

        override fun newArray(size: Int): Array<ShoppingHeaderImage?> {
            return arrayOfNulls(size)
        }
    }
}
