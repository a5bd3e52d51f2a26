/*
 * Holds one account record that Gson fills from the JSON keys named in the annotations, and lets
 * it pass between Android components as a Parcelable. writeToParcel emits six nullable strings in
 * a fixed order, and CREATOR rebuilds the object by reading them back by position, so both sides
 * must keep the same order.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLOAccount(
        @SerializedName("mask") var mask: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("subtype") var subtype: String? = null,
        @SerializedName("account_id") var accountId: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("official_name") var officialName: String? = null
) : Parcelable {

    /**
     * Each writeString accepts null and readString returns it as null, so missing fields survive
     * the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mask)
        parcel.writeString(name)
        parcel.writeString(subtype)
        parcel.writeString(accountId)
        parcel.writeString(type)
        parcel.writeString(officialName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CLOAccount> {
            override fun createFromParcel(parcel: Parcel): CLOAccount {
                // The arguments are positional, so the six reads fill mask, name, subtype,
                // accountId, type and officialName in the order they were written.
                return CLOAccount(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<CLOAccount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
