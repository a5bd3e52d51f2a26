/*
 * Holds the code and message from a set-user-choice reply and moves them through an Android
 * Parcel. Fields go out and come back in the same order: presence flag, code, message.
 */
package com.obtenor.mpx.app.model.api.cartera.responses

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CarteraSetUserChoiceResponse(
        val responseCode: Int? = null,
        val responseMessage: String? = null
): MPAPIResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (responseCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(responseCode)
        }
        out.writeString(responseMessage)
    }

    /**
     * Builds an instance with no code or message and hands the exception to the base class.
     */
    constructor(exception: MPAPIServiceException): this() {
        setException(exception)
    }

    class Creator: Parcelable.Creator<CarteraSetUserChoiceResponse> {
        /**
         * The flag int is read first, and the code is read only when that flag is nonzero; the
         * message follows, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CarteraSetUserChoiceResponse =
                CarteraSetUserChoiceResponse(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())

        override fun newArray(size: Int): Array<CarteraSetUserChoiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarteraSetUserChoiceResponse> = Creator()
    }
}
