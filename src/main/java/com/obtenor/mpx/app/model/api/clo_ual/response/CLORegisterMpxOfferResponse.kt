/*
 * Holds a reply that Gson fills from "CustomerNumber", "Status" and "Errors", and makes it
 * Parcelable. The parcel layout runs in this field order: customerNumber, then status, then
 * errors. Status and errors use an int presence flag, and errors also carries a size followed by
 * each element. customerNumber has no flag because Parcel.writeString and readString encode null
 * themselves. createFromParcel must read in the same order that writeToParcel writes.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLORegisterMpxOfferResponse(

    /**
     CustomerNumber (type: String)
     */
    @SerializedName("CustomerNumber")
    var customerNumber: String? = null,

    /**
     Status (type: Integer)
     */
    @SerializedName("Status")
    var status: Int? = null,

    @SerializedName("Errors")
    var errors: List<CLOError>? = null

) : MPAPIResponse(), Parcelable {

    /**
     * Produces an empty reply holding only a service failure; exception is not part of the
     * parcelled data.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        this.exception = exception
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString records null on its own, so unlike status and errors no 0/1 flag precedes
        // it.
        parcel.writeString(customerNumber)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errors!!.size)
            for (error in errors!!) {
                error.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CLORegisterMpxOfferResponse> {
        override fun createFromParcel(parcel: Parcel): CLORegisterMpxOfferResponse {
            val customerNumber = parcel.readString()
            val status: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // Errors come last here, unlike in the other replies, so their read position follows
            // the status value.
            val errors: ArrayList<CLOError>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList(List(size, { CLOError.CREATOR.createFromParcel(parcel) }))
            }
            return CLORegisterMpxOfferResponse(customerNumber, status, errors)
        }

        override fun newArray(size: Int): Array<CLORegisterMpxOfferResponse?> {
            return arrayOfNulls(size)
        }
    }
}
