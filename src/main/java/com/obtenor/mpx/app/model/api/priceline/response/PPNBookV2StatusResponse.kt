/*
 * Holds the result of a book-status call: a status string plus optional Book and LookUp result
 * wrappers, which Gson fills from the annotated keys. It is Parcelable so it can pass between
 * Android components. The parcel layout is fixed: status first, then a presence flag and body for
 * each wrapper in turn.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNBookResultWrapper
import com.obtenor.mpx.app.model.api.priceline.others.PPNLookupResultsWrapper

data class PPNBookV2StatusResponse(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("getHotelExpress.Book")
        var resultsWrapper: PPNBookResultWrapper? = null,
        @SerializedName("getHotelExpress.LookUp")
        var lookupResultWrapper: PPNLookupResultsWrapper? = null
) : MPAPIResponse(), Parcelable {

    // Parcelable
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A flag of 0 means the
     * wrapper was null and no body follows, so reordering either side would throw off every later
     * read.
     */
    private constructor(in_: Parcel) : this() {
        status = in_.readString()
        resultsWrapper = if (in_.readInt() == 0) null else PPNBookResultWrapper.CREATOR.createFromParcel(in_)
        lookupResultWrapper = if (in_.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PPNLookupResultsWrapper>().createFromParcel(in_)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        if (resultsWrapper == null) dest.writeInt(0) else {
            dest.writeInt(1)
            resultsWrapper!!.writeToParcel(dest, flags)
        }

        if (lookupResultWrapper == null) dest.writeInt(0) else {
            dest.writeInt(1)
            lookupResultWrapper!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PPNBookV2StatusResponse> {
        override fun createFromParcel(in_: Parcel): PPNBookV2StatusResponse {
            return PPNBookV2StatusResponse(in_)
        }

        override fun newArray(size: Int): Array<PPNBookV2StatusResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Exception
    constructor(exception: MPAPIServiceException): this() {
        // Builds an otherwise empty response that carries only the service error, so a failure
        // still comes back as this type.
        setException(exception)
    }
}
