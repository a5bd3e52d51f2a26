/*
 * Holds a Plaid institution's id and name, mapped by Gson, and parcels them as two nullable
 * strings.
 */
package com.obtenor.mpx.app.model.api.plaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaidInstitution(
    @SerializedName("institution_id")
    var institutionId: String? = null,
    @SerializedName("name")
    var name: String? = null
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The institution id is written first, then the name; createFromParcel relies on that order,
     * and either string may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(institutionId)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PlaidInstitution> {

        override fun createFromParcel(parcel: Parcel): PlaidInstitution {
            return PlaidInstitution(
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PlaidInstitution?> {
            return arrayOfNulls(size)
        }
    }
}
