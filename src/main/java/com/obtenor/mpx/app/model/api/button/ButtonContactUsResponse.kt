/*
 * Holds the result string from a contact-us call, or an MPAPIServiceException when the call
 * failed, and lets it travel in an Android Parcel. writeToParcel writes result alone and CREATOR
 * reads that one string back, so both sides must stay in step.
 */
package com.obtenor.mpx.app.model.api.button

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class ButtonContactUsResponse (
    val result: String? = null
) : MPAPIResponse(), Parcelable {
    /**
     * Leaves result null and stores the failure in the exception property inherited from
     * MPAPIResponse.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only result is written, so an exception set through the secondary constructor is not part of
     * the parcel.
     */
    override fun writeToParcel(parcel: Parcel, type: Int) {
        parcel.writeString(result)
    }

    companion object CREATOR : Parcelable.Creator<ButtonContactUsResponse> {
        override fun createFromParcel(parcel: Parcel): ButtonContactUsResponse {
            // Reads the one string in write order, so a null result comes back as null.
            return ButtonContactUsResponse(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ButtonContactUsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
