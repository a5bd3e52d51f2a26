/*
 * Holds an enrolled card's type, last four digits, logo and description, filled by Gson from the
 * JSON keys named in @SerializedName, and moves them through an Android Parcel.
 */
package com.obtenor.mpx.app.model.api.clo.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLOEnrolledCard(
        @SerializedName("type") var type: String? = null,
        @SerializedName("last4") var last4: String? = null,
        @SerializedName("logo") var logo: String? = null,
        @SerializedName("description") var description: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in constructor order, and createFromParcel reads them back in
     * that same order. Reordering only one side would put values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(last4)
        out.writeString(logo)
        out.writeString(description)
    }

    class Creator: Parcelable.Creator<CLOEnrolledCard> {
        override fun createFromParcel(parcel: Parcel): CLOEnrolledCard = CLOEnrolledCard(parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CLOEnrolledCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CLOEnrolledCard> = Creator()
    }
}
