/*
 * Carries the nullable result string of a dining API call as an MPAPIResponse that can be passed
 * through a Parcel, or, through the exception constructor, a null result with the error set via
 * setException.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningUnenrollCard(
    val result: String? = null
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    private constructor(parcel: Parcel) : this(
        result = parcel.readString()
    )

    /**
     * readString in the Parcel constructor returns the same null that writeString wrote, so no
     * presence flag is needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningUnenrollCard> {
        override fun createFromParcel(parcel: Parcel): DiningUnenrollCard {
            return DiningUnenrollCard(parcel)
        }

        override fun newArray(size: Int): Array<DiningUnenrollCard?> {
            return arrayOfNulls(size)
        }
    }
}
