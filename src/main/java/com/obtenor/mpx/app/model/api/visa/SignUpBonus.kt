/*
 * Carries six optional string fields, balances included, and parcels them in declaration order so
 * the secondary constructor can read them back by position.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

data class SignUpBonus(
    val callDuration: String? = null,
    val transactionID: String? = null,
    val bankTransactionID: String? = null,
    val confirmationNumber: String? = null,
    val balance: String? = null,
    val pendingBalance: String? = null
) : Parcelable {
    /**
     * readString returns null where null was written, so absent fields survive the round trip;
     * these six reads must stay in the same order as the writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callDuration)
        parcel.writeString(transactionID)
        parcel.writeString(bankTransactionID)
        parcel.writeString(confirmationNumber)
        parcel.writeString(balance)
        parcel.writeString(pendingBalance)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpBonus> {
        override fun createFromParcel(parcel: Parcel): SignUpBonus {
            return SignUpBonus(parcel)
        }

        override fun newArray(size: Int): Array<SignUpBonus?> {
            return arrayOfNulls(size)
        }
    }
}
