/*
 * Wraps a list of CLOAccount objects for parceling by writing a count and then each account's own
 * fields, which CREATOR reads back in the same sequence.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable

data class CLOAccounts(var accounts: MutableList<CLOAccount> = ArrayList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is non-null, so no presence flag is written, and an empty list writes only 0.
        parcel.writeInt(accounts.size)
        for (i in accounts) {
            i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CLOAccounts> {
            override fun createFromParcel(parcel: Parcel): CLOAccounts {
                var tempCount = parcel.readInt()
                val tempAList = ArrayList<CLOAccount>(tempCount)
                // Reads exactly as many accounts as were counted; for example, a count of 3
                // consumes three six-string blocks.
                while (tempCount > 0) {
                    tempAList.add(CLOAccount.CREATOR.createFromParcel(parcel))
                    tempCount--
                }
                return CLOAccounts(tempAList)
            }

            override fun newArray(size: Int): Array<CLOAccounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
