/*
 * Wraps the list of activation results returned by the API as an MPAPIResponse that can also be
 * parcelled. The list is written as a presence flag, a count and then each item through its own
 * writeToParcel, and the constructor reads it back in that order.
 */
package com.obtenor.mpx.app.model.api.visa.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.visa.VCNActivateResult

data class VCNActivate(
    val result:List<VCNActivateResult>? =null
):MPAPIResponse(), Parcelable {
    /**
     * A flag of 1 followed by a count of 2 makes List call createFromParcel twice, reading each
     * item in sequence.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { VCNActivateResult.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items
        val result = result
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            for (item in result) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VCNActivate> {
        override fun createFromParcel(parcel: Parcel): VCNActivate {
            return VCNActivate(parcel)
        }

        override fun newArray(size: Int): Array<VCNActivate?> {
            return arrayOfNulls(size)
        }
    }
}
