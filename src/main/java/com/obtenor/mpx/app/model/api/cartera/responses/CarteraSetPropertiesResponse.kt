/*
 * Holds the code and message from a set-properties reply and moves them through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order, and CREATOR is the
 * static field Android looks up to rebuild the object.
 */
package com.obtenor.mpx.app.model.api.cartera.responses

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CarteraSetPropertiesResponse(
        val responseCode: Int? = null,
        val responseMessage: String? = null
): MPAPIResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable code is written as a flag and then the value: null writes only 0, while 200
        // writes 1 and then 200, so the reader knows whether a second int follows.
        if (responseCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(responseCode)
        }
        out.writeString(responseMessage)
    }

    /**
     * Leaves both fields null and passes the exception to the base class.
     */
    constructor(exception: MPAPIServiceException): this() {
        setException(exception)
    }

    class Creator: Parcelable.Creator<CarteraSetPropertiesResponse> {
        override fun createFromParcel(parcel: Parcel): CarteraSetPropertiesResponse =
                CarteraSetPropertiesResponse(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())

        override fun newArray(size: Int): Array<CarteraSetPropertiesResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarteraSetPropertiesResponse> = Creator()
    }
}
