/*
 * Holds one merchant entry with a name, earn rate, distance text and identifier. It travels across
 * Android components as a Parcelable whose writer and CREATOR share one fixed field order.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class MPMerchantLocation(
    val merchantName: String = "",
    val earnRate: Double = 0.0,
    val distance: String = "",
    val merchantIdentifier: String = ""
): Parcelable {
    companion object CREATOR: Parcelable.Creator<MPMerchantLocation> {
        override fun createFromParcel(parcel: Parcel): MPMerchantLocation {
            // Reads the fields in writeToParcel's order. The !! reads hold because every String
            // field is non-null and is always written.
            return MPMerchantLocation(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MPMerchantLocation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantName)
        parcel.writeDouble(earnRate)
        parcel.writeString(distance)
        parcel.writeString(merchantIdentifier)
    }
}
