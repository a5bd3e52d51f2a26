/*
 * Carries the Cancel result wrapper, which Gson decodes from the getHotelExpress.Cancel key, and
 * makes it Parcelable for passing between Android components. A failure goes through the exception
 * constructor and leaves the wrapper null.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNCancelResultWrapper

data class PPNCancelResponse(
        @SerializedName("getHotelExpress.Cancel")
        var resultsWrapper: PPNCancelResultWrapper? = null
) : MPAPIResponse(), Parcelable {

    // Parcelable
    override fun describeContents(): Int {
        return 0
    }

    private constructor(in_: Parcel) : this() {
        // A leading int of 0 marks a null wrapper with nothing after it. Any other value means the
        // wrapper's own parcel data follows, as writeToParcel lays it out.
        resultsWrapper = if (in_.readInt() == 0) null else PPNCancelResultWrapper.CREATOR.createFromParcel(in_)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (resultsWrapper == null) dest.writeInt(0) else {
            dest.writeInt(1)
            resultsWrapper!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PPNCancelResponse> {
        override fun createFromParcel(parcel: Parcel): PPNCancelResponse {
            return PPNCancelResponse(parcel)
        }

        override fun newArray(size: Int): Array<PPNCancelResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Exception
    constructor(exception: MPAPIServiceException): this() {
        // Only the error is set, so resultsWrapper stays null.
        setException(exception)
    }
}
