/*
 * Holds a reply that Gson fills from an "Institutions" list, an "Errors" list and a "Status" code,
 * and makes it Parcelable. Each field is written with an int flag (0 for null, 1 for present). A
 * present list then gets its size and each element's own parcel form. createFromParcel reads the
 * values back in exactly that order: institutions, errors, status. For example, null institutions,
 * one error and a null status give 0, 1, 1, error, 0.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOInstitution
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOGetUserInstitutionsResponse(

    @SerializedName("Institutions")
    var institutions: List<CLOInstitution>? = null,

    @SerializedName("Errors")
    var errors: List<CLOError>? = null,

    /**
     Status (type: Integer)
     */
    @SerializedName("Status")
    var status: Int? = null

) : MPAPIResponse(), Parcelable {

    /**
     * Creates a reply with no data that only records a service failure; exception is not written
     * by writeToParcel.
     */
    constructor(exception: MPAPIServiceException?) : this() {
        this.exception = exception
    }

    /**
     * Fields missing from the JSON keep their null defaults, so every field is checked for null
     * before it is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (institutions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(institutions!!.size)
            for (institution in institutions!!) {
                institution.writeToParcel(parcel, flags)
            }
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
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CLOGetUserInstitutionsResponse> {
        override fun createFromParcel(parcel: Parcel): CLOGetUserInstitutionsResponse {
            // If the first flag is 0, no size follows, and the next int read is already the errors
            // flag.
            val institutions: ArrayList<CLOInstitution>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // List(size) calls the creator once per element, in order, which consumes exactly
                // the bytes written by each institution's writeToParcel.
                ArrayList(List(size, { CLOInstitution.CREATOR.createFromParcel(parcel) }))
            }
            val errors: ArrayList<CLOError>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList(List(size, { CLOError.CREATOR.createFromParcel(parcel) }))
            }
            // A flag of 1 means the next int is the actual status, so null and 0 stay
            // distinguishable.
            val status: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            return CLOGetUserInstitutionsResponse(institutions, errors, status)
        }

        override fun newArray(size: Int): Array<CLOGetUserInstitutionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
