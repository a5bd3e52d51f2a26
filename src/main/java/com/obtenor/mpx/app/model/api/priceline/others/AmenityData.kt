/*
 * Holds an id and name pair that Gson fills from "id" and "name", and lets Android pass it between
 * components as a Parcelable.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmenityData(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes id and then name, which is the order the Parcel constructor reads them; a null string
     * reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmenityData> {
        override fun createFromParcel(parcel: Parcel): AmenityData {
            return AmenityData(parcel)
        }

        override fun newArray(size: Int): Array<AmenityData?> {
            return arrayOfNulls(size)
        }
    }
}
