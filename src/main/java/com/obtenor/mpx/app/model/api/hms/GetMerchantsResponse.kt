/*
 * Parcelable wrapper for a merchant list reply holding optional ATLRevenueCenter entries, a
 * transaction id and an optional ATLError. writeToParcel emits a presence flag, then a count and
 * each entry, then the id and the error; the Parcel constructor reads them back in the same order,
 * so any new field must go at matching positions in both.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class GetMerchantsResponse(val result: List<ATLRevenueCenter>?,
                                val transactionId: String?,
                                val error: ATLError?) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ArrayList<ATLRevenueCenter>().apply {
                // The count follows the presence flag: flag 1 with count 2 makes the loop read
                // exactly two entries, while flag 0 gives a null list and no count is read.
                val count = parcel.readInt()
                for (i in 0 until count) {
                    add(ATLRevenueCenter.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else ATLError.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null == result) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            for (atlRevenueCenter in result) {
                atlRevenueCenter.writeToParcel(parcel, flags)
            }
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

    companion object CREATOR : Parcelable.Creator<GetMerchantsResponse> {
        override fun createFromParcel(parcel: Parcel): GetMerchantsResponse {
            return GetMerchantsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetMerchantsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
