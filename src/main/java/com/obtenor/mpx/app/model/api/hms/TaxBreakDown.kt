/*
 * Holds one named tax amount and its index, mapped from JSON by Gson through the capitalized keys
 * in @SerializedName, and passes it between components as a Parcelable. Fields are written and
 * read in the order name, tax, index, with a 0/1 presence flag before tax.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxBreakDown(
    @SerializedName("Name") val name: String?,
    @SerializedName("Tax") val tax: Double?,
    @SerializedName("Index") val index: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A null tax writes only 0, so the constructor returns null without reading a double,
        // while 3.2 writes 1 and then 3.2.
        if (tax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tax)
        }
        parcel.writeString(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxBreakDown> {
        override fun createFromParcel(parcel: Parcel): TaxBreakDown {
            return TaxBreakDown(parcel)
        }

        override fun newArray(size: Int): Array<TaxBreakDown?> {
            return arrayOfNulls(size)
        }
    }
}
