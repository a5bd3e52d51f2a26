/*
 * Pairs a maximum earn rate with a nested Merchant_ and parcels them together: the double goes
 * first, then Merchant_ writes its own fields inline. Reading follows the same path, taking the
 * double and then calling Merchant_.CREATOR.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class Merchant(
    val maxEarnRate: Double = 0.0,
    val merchant: Merchant_
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(maxEarnRate)
        // No null marker comes before the nested fields, so reading depends on the double having
        // been written first.
        merchant.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel): Merchant {
            return Merchant(
                parcel.readDouble(),
                Merchant_.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchant> = Creator()
    }
}
