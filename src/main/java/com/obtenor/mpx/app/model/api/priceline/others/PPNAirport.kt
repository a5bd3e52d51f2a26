/*
 * Holds one airport entry whose single-letter JSON keys Gson maps onto readable field names, and
 * makes it Parcelable. Every field is a String, including the coordinates and rank score, so any
 * numeric use needs parsing elsewhere. The entry is parceled as six strings in a fixed order, and
 * only rankScore may be null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PPNAirport(
    @SerializedName("a")
    val airportCode: String,
    @SerializedName("n")
    val airport: String,
    @SerializedName("c")
    val stateCode: String,
    @SerializedName("t")
    val latitude: String,
    @SerializedName("g")
    val longitude: String,
    @SerializedName("r")
    val rankScore: String? = null,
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
        // No presence flags are used, because writeString records null itself; that is how a
        // missing rankScore survives the round trip.
        out.writeString(airportCode)
        out.writeString(airport)
        out.writeString(stateCode)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(rankScore)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PPNAirport> {

            override fun createFromParcel(parcel: Parcel): PPNAirport {
                // The fields are read back in the order they were written. The first five use !!,
                // so a null in any of those slots throws NullPointerException, while rankScore can
                // come back null.
                return PPNAirport(
                    airportCode = parcel.readString()!!,
                    airport = parcel.readString()!!,
                    stateCode = parcel.readString()!!,
                    latitude = parcel.readString()!!,
                    longitude = parcel.readString()!!,
                    rankScore = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PPNAirport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
