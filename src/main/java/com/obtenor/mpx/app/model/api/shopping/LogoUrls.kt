/*
 * Holds two optional logo URL strings that Gson fills from JSON keys, and passes them between
 * Android components as a Parcelable by writing and reading both strings in the same fixed order.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogoUrls(
    @SerializedName("_88x31") val w88h31: String? = null,
    @SerializedName("_120x60") val w120h60: String? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them, and a null string comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(w88h31)
        parcel.writeString(w120h60)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LogoUrls> {
            override fun createFromParcel(parcel: Parcel): LogoUrls = LogoUrls(parcel)
            override fun newArray(size: Int): Array<LogoUrls?> = arrayOfNulls(size)
        }
    }
}
