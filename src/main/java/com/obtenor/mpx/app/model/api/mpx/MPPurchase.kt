/*
 * Describes one purchase, possibly a gift, with mutable fields so it can be filled in after
 * construction, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one field order, and changing one without the other would shift
 * every later value.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class MPPurchase(
    var transactionId: String? = null,
    var merchantName: String? = null,
    var merchantId: String? = null,
    var merchantIdentifier: String? = null,
    var giftCardId: String? = null,
    var timestamp: Long = 0,
    var amount: Double = 0.0,
    var isGift: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(merchantName)
        parcel.writeString(merchantId)
        parcel.writeString(merchantIdentifier)
        parcel.writeString(giftCardId)
        parcel.writeLong(timestamp)
        parcel.writeDouble(amount)
        // The flag is written as an int, 1 or 0, and createFromParcel reads any nonzero int back
        // as true.
        parcel.writeInt(if (isGift) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MPPurchase> {
        override fun createFromParcel(parcel: Parcel): MPPurchase {
            // The strings are read without !! because all five are nullable and writeString
            // accepts null, so a null transactionId comes back as null.
            return MPPurchase(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MPPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
