/*
 * Carries a set of nullable switch strings that Gson reads from JSON under short key names and
 * that Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the six strings in the same order, because a parcel stores
 * values by position, not by name.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Switches(
    @SerializedName("egift") val eGift: String? = null,
    @SerializedName("vcn") val visa: String? = null,
    @SerializedName("mps") val shopping: String? = null,
    @SerializedName("mpd") val dining: String? = null,
    @SerializedName("mpb") val button: String? = null,
    val all: String? = null
) : Parcelable {

    /**
     * Any value may be null; writeString records the null, so readString gives null back for that
     * slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eGift)
        parcel.writeString(visa)
        parcel.writeString(shopping)
        parcel.writeString(dining)
        parcel.writeString(button)
        parcel.writeString(all)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Switches> {
        /**
         * Reads the strings back by position into the constructor, so reordering either side would
         * swap fields.
         */
        override fun createFromParcel(parcel: Parcel): Switches {
            return Switches(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Switches?> {
            return arrayOfNulls(size)
        }
    }
}
