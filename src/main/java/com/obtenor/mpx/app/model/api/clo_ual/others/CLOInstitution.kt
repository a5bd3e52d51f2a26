/*
 * Describes an institution by its id, name and nullable account list, mapped by Gson from the
 * annotated keys, and parcels them for passing between Android components. The two strings are
 * written first, then the account list as a flag, a count and the items, and CREATOR reads these
 * parts back in that order.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLOInstitution(
        @SerializedName("InstitutionId") var Id: String? = null,
        @SerializedName("InstitutionName") var name: String? = null,
        @SerializedName("Accounts") var accounts: List<CLOAccount>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(name)
        // An empty list writes 1 then 0 and reads back as an empty list, while a null list writes
        // only 0 and reads back as null.
        if (accounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accounts!!.size)
            for (i in accounts!!)
                i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CLOInstitution> {
            override fun createFromParcel(parcel: Parcel): CLOInstitution {
                // The id and name must be read before the flag because they come before it in the
                // parcel.
                val tempId = parcel.readString()
                val tempName = parcel.readString()
                return if (parcel.readInt() == 0) {
                    CLOInstitution(Id = tempId, name = tempName)
                } else {
                    val tempCount = parcel.readInt()
                    val tempAccounts = ArrayList<CLOAccount>(tempCount)
                    for (i in 0 until tempCount) {
                        tempAccounts.add(CLOAccount.CREATOR.createFromParcel(parcel))
                    }
                    CLOInstitution(Id = tempId, name = tempName, accounts = tempAccounts)
                }
            }

            override fun newArray(size: Int): Array<CLOInstitution?> {
                return arrayOfNulls(size)
            }
        }
    }
}
