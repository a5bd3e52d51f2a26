/*
 * Wraps the single nullable result string of a dining API call as an MPAPIResponse that can be
 * passed through a Parcel; the exception constructor leaves result null and stores the error
 * through setException.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

class DiningTrackMPDResponse(
    val result: String? = null
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    private constructor(parcel: Parcel) : this(
        result = parcel.readString()
    )

    /**
     * Only result is written, so nothing set through setException is carried in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningTrackMPDResponse> {
        override fun createFromParcel(parcel: Parcel): DiningTrackMPDResponse {
            return DiningTrackMPDResponse(parcel)
        }

        override fun newArray(size: Int): Array<DiningTrackMPDResponse?> {
            return arrayOfNulls(size)
        }
    }
}
