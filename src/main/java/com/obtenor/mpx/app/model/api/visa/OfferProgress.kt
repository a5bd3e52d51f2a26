/*
 * Holds an offer's transaction count and spend, which Gson reads from snake_case keys and which
 * pass between components as a Parcelable. Both values are nullable, so each is written as a
 * presence flag, followed by the value only when it is present.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferProgress(
    @SerializedName("transactions_made") val transactionsMade: Int? = null,
    @SerializedName("spend_made")        val spendMade: Double? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )
    /**
     * For transactionsMade 3 and spendMade null, the parcel holds int 1, int 3, int 0; the
     * constructor reads each flag first and skips reading the value when the flag is 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (transactionsMade != null) { parcel.writeInt(1); parcel.writeInt(transactionsMade) } else parcel.writeInt(0)
        if (spendMade != null) { parcel.writeInt(1); parcel.writeDouble(spendMade) } else parcel.writeInt(0)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<OfferProgress> {
        override fun createFromParcel(parcel: Parcel) = OfferProgress(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OfferProgress?>(size)
    }
}
