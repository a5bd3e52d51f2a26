/*
 * Parcels a location used by a search: a required name and location type, optional city,
 * coordinate, ranking, hotel-count and airport strings, and a search type. writeToParcel writes
 * all ten values in declaration order and the Creator reads them positionally in that same order,
 * so reordering either side shifts every later field.
 */
package com.obtenor.mpx.app.model.priceline

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.enum_.PPNATLLocationType
import com.obtenor.mpx.app.enum_.PPNSearchType

data class PPNATLLocation(
    val name: String,
    val type: PPNATLLocationType,
    val cityId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val rankScore: String? = null,
    val hotelCount: String? = null,
    val airportCode: String? = null,
    val airportName: String? = null,
    val searchType: PPNSearchType = PPNSearchType.None
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name).also {
        // Both enums travel by name; valueOf throws IllegalArgumentException on read if the stored
        // name matches no constant.
        out.writeString(type.name)
        out.writeString(cityId)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(rankScore)
        out.writeString(hotelCount)
        out.writeString(airportCode)
        out.writeString(airportName)
        out.writeString(searchType.name)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PPNATLLocation> {
        /**
         * Only the first, second and last strings are asserted non-null; the seven optional
         * strings between them may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = PPNATLLocation(
            parcel.readString()!!,
            PPNATLLocationType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            PPNSearchType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<PPNATLLocation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PPNATLLocation> = Creator()
    }
}
