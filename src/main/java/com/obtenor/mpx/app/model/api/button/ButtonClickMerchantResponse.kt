/*
 * Holds the msg string from a merchant-click call, or an MPAPIServiceException when the call
 * failed, and lets the result travel in an Android Parcel. writeToParcel writes msg alone and
 * CREATOR reads that one string back, so both sides must stay in step.
 */
package com.obtenor.mpx.app.model.api.button

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class ButtonClickMerchantResponse (
    val msg: String? = null
) : MPAPIResponse(), Parcelable {
    /**
     * Leaves msg null and stores the failure in the exception property inherited from
     * MPAPIResponse.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only msg is written, so an exception set through the secondary constructor is not part of
     * the parcel.
     */
    override fun writeToParcel(parcel: Parcel, type: Int) {
        parcel.writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<ButtonClickMerchantResponse> {
        override fun createFromParcel(parcel: Parcel): ButtonClickMerchantResponse {
            // Reads the single string in the order writeToParcel wrote it, so a null msg comes
            // back as null.
            return ButtonClickMerchantResponse(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ButtonClickMerchantResponse?> {
            return arrayOfNulls(size)
        }
    }
}
