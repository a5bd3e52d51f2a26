/*
 * Carries a JSON reply whose CustomerNumber, Status and Errors keys Gson maps onto nullable
 * properties, and passes it between Android components as a Parcelable. The exception constructor
 * leaves every property null and only stores an MPAPIServiceException on the inherited exception
 * field. The parcel layout is customerNumber, then status, then errors, and createFromParcel reads
 * them in exactly that sequence.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOUnregisterMpxOfferResponse(

    @SerializedName("CustomerNumber")
    var customerNumber: String? = null,

    @SerializedName("Status")
    var status: Int? = null,

    @SerializedName("Errors")
    var errors: MutableList<CLOError>? = null

) : MPAPIResponse(), Parcelable {

    constructor(exception: MPAPIServiceException): this() {
        super.exception = exception
    }

    // Nullable values are written as a presence flag (0/1) followed by the value; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null itself, so this string needs no presence flag, unlike status
        // and errors below.
        parcel.writeString(customerNumber)
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        val errors = this.errors
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CLOUnregisterMpxOfferResponse> {
        override fun createFromParcel(parcel: Parcel): CLOUnregisterMpxOfferResponse {
            val customerNumber = parcel.readString()
            // Example: a status of 5 is written as 1 then 5 and reads back as 5, while a lone 0
            // gives null.
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            var errors: MutableList<CLOError>? = null
            // A zero flag leaves errors null, and flag 1 with size 0 yields an empty list.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<CLOError>(size)
                for (i in 0 until size) {
                    list.add(CLOError.CREATOR.createFromParcel(parcel))
                }
                errors = list
            }
            return CLOUnregisterMpxOfferResponse(customerNumber, status, errors)
        }

        override fun newArray(size: Int): Array<CLOUnregisterMpxOfferResponse?> {
            return arrayOfNulls(size)
        }
    }

}
