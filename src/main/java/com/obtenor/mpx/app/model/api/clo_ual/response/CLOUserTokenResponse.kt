/*
 * Carries a JSON reply whose accounts, Errors and Status keys Gson maps onto nullable properties,
 * and hands it between Android components as a Parcelable. The exception constructor gives an
 * instance with all three properties null and only the inherited exception field set.
 * writeToParcel and CREATOR.createFromParcel share one layout: accounts, then errors, then status,
 * and each list element is written and read by its own type's parcel code.
 */
package com.obtenor.mpx.app.model.api.clo_ual.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOError
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class CLOUserTokenResponse(

    @SerializedName("accounts")
    var accounts: MutableList<CLOAccount>? = null,

    @SerializedName("Errors")
    var errors: MutableList<CLOError>? = null,

    @SerializedName("Status")
    var status: Int? = null

):MPAPIResponse(), Parcelable {

    /**
     * Data class equality and copy use only constructor properties, so the exception set here is
     * neither compared nor copied.
     */
    constructor(exception: MPAPIServiceException):this() {
        super.exception =  exception
    }

    // Nullable values are written as a presence flag (0/1) followed by the value; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it. Example: one account,
        // null errors and status 2 are written as 1, 1, the account body, 0, 1, 2.
        val accounts = this.accounts
        if (accounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accounts.size)
            for (account in accounts) {
                account.writeToParcel(parcel, flags)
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

    companion object CREATOR : Parcelable.Creator<CLOUserTokenResponse> {
        override fun createFromParcel(parcel: Parcel): CLOUserTokenResponse {
            val accounts: MutableList<CLOAccount>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The ArrayList is pre-sized from the count in the parcel, and elements are added
                // in the order the write loop emitted them.
                val list = ArrayList<CLOAccount>(size)
                for (i in 0 until size) {
                    list.add(CLOAccount.CREATOR.createFromParcel(parcel))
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
            // Status is read last because it is written last, so any change to the write order
            // must be mirrored here.
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            return CLOUserTokenResponse(accounts, errors, status)
        }

        override fun newArray(size: Int): Array<CLOUserTokenResponse?> {
            return arrayOfNulls(size)
        }
    }

}
