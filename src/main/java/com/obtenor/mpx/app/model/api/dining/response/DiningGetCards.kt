/*
 * Parcelable response holding an optional list of dining cards, or an exception stored through the
 * inherited setException by the secondary constructor. The list is written as a presence flag, a
 * count, then each card in order, and CREATOR reads them back the same way.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.dining.DiningCard
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningGetCards(val result: List<DiningCard>? = null) : MPAPIResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<DiningGetCards> {
        override fun createFromParcel(parcel: Parcel): DiningGetCards {
            return DiningGetCards(
                result = if (parcel.readInt() == 0) null else List(parcel.readInt()) { DiningCard.CREATOR.createFromParcel(parcel)
                }
            )
        }
        override fun newArray(size: Int): Array<DiningGetCards?> = arrayOfNulls(size)
    }

    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (result == null) out.writeInt(0) else {
            out.writeInt(1)
            // The count tells the reader how many cards to read.
            out.writeInt(result.size)
            result.forEach { it.writeToParcel(out, flags)
            }
        }
    }
}
