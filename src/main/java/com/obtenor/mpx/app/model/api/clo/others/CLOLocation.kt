/*
 * Holds a location's name, address parts, star rating and coordinates, filled by Gson from the
 * named JSON keys, and moves them through an Android Parcel. Seven strings go first, then three
 * optional doubles, each written behind an int flag.
 */
package com.obtenor.mpx.app.model.api.clo.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLOLocation(
        @SerializedName("name") var name: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("image") var image: String? = null,
        @SerializedName("address1") var address1: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("state") var state: String? = null,
        @SerializedName("zip") var zip: String? = null,
        @SerializedName("stars") var stars: Double? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeString(image)
        out.writeString(address1)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        // Copies the property to a local because it is a mutable var, and Kotlin smart-casts only
        // the local to a non-null Double.
        val stars = this.stars
        // A flag of 0 means null and no double follows. A flag of 1 means the double comes next,
        // so a rating of 4.5 writes 1 and then 4.5.
        if (stars == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(stars)
        }
        val latitude = this.latitude
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        val longitude = this.longitude
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
    }

    class Creator: Parcelable.Creator<CLOLocation> {
        /**
         * Kotlin evaluates arguments left to right, so the reads follow the write order. In each
         * conditional the flag is read first, and the double is read only when that flag is
         * nonzero.
         */
        override fun createFromParcel(parcel: Parcel): CLOLocation = CLOLocation(parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int): Array<CLOLocation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CLOLocation> = Creator()
    }
}
