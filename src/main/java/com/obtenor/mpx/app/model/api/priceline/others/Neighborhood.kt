package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Neighborhood(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so both fields survive a null
        // without a flag. Keep this order matched to createFromParcel.
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Neighborhood> {

            override fun createFromParcel(parcel: Parcel): Neighborhood {
                return Neighborhood(
                    id = parcel.readString(),
                    name = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Neighborhood?> {
                return arrayOfNulls(size)
            }
        }
    }
}
