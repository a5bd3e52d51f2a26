/*
 * Holds the optional enrollment result of an enroll call as a Parcelable response. The secondary
 * constructor instead records a service exception through the inherited setException and leaves
 * the result null. The parcel layout is a presence int followed, only when it is 1, by the
 * result's fields.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.dining.DiningEnrollResult
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningEnroll(val enrollResult: DiningEnrollResult? = null) : MPAPIResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<DiningEnroll> {
        override fun createFromParcel(parcel: Parcel): DiningEnroll {
            return DiningEnroll(
                enrollResult = if (parcel.readInt() == 0) null else DiningEnrollResult.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<DiningEnroll?> = arrayOfNulls(size)
    }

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
