/*
 * Carries a JSON reply whose Institutions, Errors and Status keys Gson maps onto nullable
 * properties, and passes it between Android components as a Parcelable. The exception constructor
 * leaves all three properties null and only sets the inherited exception field. writeToParcel and
 * CREATOR.createFromParcel handle institutions, then errors, then status in the same order, and
 * hand each list element to its own type's parcel code.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOInstitution
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOUnlinkBankInstitutionResponse(

    @SerializedName("Institutions")
    var institutions: MutableList<CLOInstitution>? = null,

    @SerializedName("Errors")
    var errors: MutableList<CLOError>? = null,

    @SerializedName("Status")
    var status: Int? = null

) : MPAPIResponse(), Parcelable {

    /**
     * Data class equals, hashCode and copy use only constructor properties, so the exception
     * stored here is neither compared nor copied.
     */
    constructor(exception: MPAPIServiceException) : this() {
        super.exception =  exception
    }

    // Nullable values are written as a presence flag (0/1) followed by the value; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each var is copied to a local so the null check can smart-cast it. Example: two
        // institutions, null errors and status 3 are written as 1, 2, both institution bodies, 0,
        // 1, 3.
        val institutions = this.institutions
        if (institutions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(institutions.size)
            for (institution in institutions) {
                institution.writeToParcel(parcel, flags)
            }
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
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CLOUnlinkBankInstitutionResponse> {
        override fun createFromParcel(parcel: Parcel): CLOUnlinkBankInstitutionResponse {
            // An empty list is written as flag 1 and size 0, so it comes back as an empty
            // ArrayList, not as null.
            val institutions: MutableList<CLOInstitution>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CLOInstitution>(size)
                for (i in 0 until size) {
                    list.add(CLOInstitution.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val errors: MutableList<CLOError>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CLOError>(size)
                for (i in 0 until size) {
                    list.add(CLOError.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Status is read last to match writeToParcel, and reading out of order would shift
            // every later value.
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            return CLOUnlinkBankInstitutionResponse(institutions, errors, status)
        }

        override fun newArray(size: Int): Array<CLOUnlinkBankInstitutionResponse?> {
            return arrayOfNulls(size)
        }
    }

}
