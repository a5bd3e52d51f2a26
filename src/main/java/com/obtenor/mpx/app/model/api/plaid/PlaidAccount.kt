/*
 * Represents one Plaid account, mapped from JSON by Gson, and passes it between Android components
 * as a Parcel of five strings.
 */
package com.obtenor.mpx.app.model.api.plaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaidAccount(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("mask")
    var mask: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("subtype")
    var subtype: String? = null,
    @SerializedName("type")
    var type: String? = null
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of fields here fixes the positional argument order in createFromParcel, and null
     * fields are stored and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mask)
        parcel.writeString(name)
        parcel.writeString(subtype)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PlaidAccount> {

        /**
         * The arguments are positional, so they follow the order id, mask, name, subtype, type
         * exactly as writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): PlaidAccount {
            return PlaidAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaidAccount?> {
            return arrayOfNulls(size)
        }
    }
}
