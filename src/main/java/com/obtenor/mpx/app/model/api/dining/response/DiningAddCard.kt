/*
 * Carries the optional enrollment result of an add-card call as a Parcelable response, or a
 * service exception stored through the inherited setException. writeToParcel and createFromParcel
 * share one layout: an int flag, then the result's own fields only when that flag is 1.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.dining.DiningEnrollResult
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningAddCard(val enrollResult: DiningEnrollResult? = null) : MPAPIResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<DiningAddCard> {
        override fun createFromParcel(parcel: Parcel): DiningAddCard {
            return DiningAddCard(
                enrollResult = if (parcel.readInt() == 0) null else DiningEnrollResult.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<DiningAddCard?> = arrayOfNulls(size)
    }

    /**
     * Leaves enrollResult null, so parcelling this response writes only the 0 flag.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (enrollResult == null) out.writeInt(0) else {
            out.writeInt(1)
            enrollResult.writeToParcel(out, flags)
        }
    }
}
