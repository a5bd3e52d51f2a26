/*
 * Holds a price breakdown split into optional prepaid and postpaid parts, filled from JSON by Gson
 * through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must stay in step: each part is written as an int
 * flag, and its own fields follow only when the flag is 1.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Breakdown(
        @SerializedName("prepaid")
        var prepaid: Prepaid? = null,
        @SerializedName("postpaid")
        var postpaid: Postpaid? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Breakdown> {
        override fun createFromParcel(parcel: Parcel): Breakdown {
            // Each nested object is preceded by a presence flag
            return Breakdown(
                    if (parcel.readInt() == 0) null else Prepaid.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Postpaid.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Breakdown?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Breakdown> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val prepaid = this.prepaid
        if (prepaid == null) {
            // A lone 0 lets the reader return null without consuming any Prepaid fields.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prepaid.writeToParcel(parcel, flags)
        }
        val postpaid = this.postpaid
        if (postpaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postpaid.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
