/*
 * Parcelable wrapper for a transaction list reply: a non-null list of ATLTransaction, a
 * transaction id and an optional ATLError. Unlike the nullable merchant list, this list is written
 * as a bare count with no presence flag, so the constructor's first readInt is the element count.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class GetTransactionsResponse(val result: List<ATLTransaction>,
                                   val transactionId: String?,
                                   val error: ATLError?) : Parcelable {
    constructor(parcel: Parcel) : this(
            ArrayList<ATLTransaction>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    // Entries are rebuilt with the parcelize creator, so each ATLTransaction must
                    // be read in the layout its own writeToParcel produces.
                    add(kotlinx.parcelize.parcelableCreator<ATLTransaction>().createFromParcel(parcel))
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else ATLError.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes count 0 and reads back as an empty ArrayList, not null.
        parcel.writeInt(result.size)
        for (atlRevenueCenter in result) {
            atlRevenueCenter.writeToParcel(parcel, flags)
        }
        parcel.writeString(transactionId)
        if (null == error) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTransactionsResponse> {
        override fun createFromParcel(parcel: Parcel): GetTransactionsResponse {
            return GetTransactionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetTransactionsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
