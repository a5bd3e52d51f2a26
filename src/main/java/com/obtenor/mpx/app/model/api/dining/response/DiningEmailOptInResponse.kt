/*
 * Wraps the string result of an email opt-in call in a Parcelable response, or holds an exception
 * passed to the secondary constructor through the inherited setException.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningEmailOptInResponse(val result: String? = null) : MPAPIResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<DiningEmailOptInResponse> {
        override fun createFromParcel(parcel: Parcel): DiningEmailOptInResponse {
            return DiningEmailOptInResponse(
                result = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<DiningEmailOptInResponse?> = arrayOfNulls(size)
    }

    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString in CREATOR returns it, so no presence flag is
        // written here.
        out.writeString(result)
    }
}
