/*
 * Parcels a dining search location: a required name, optional city id and coordinates kept as
 * strings, and a search type; the Creator reads the five values back in the order they were
 * written.
 */
package com.obtenor.mpx.app.model.dining

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.enum_.DiningSearchType

data class DiningATLLocation(
    val name: String,
    val cityId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val searchType: DiningSearchType = DiningSearchType.None
) : Parcelable {
    /**
     * Name is written first; also chains the remaining writes in the exact order the Creator reads
     * them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name).also {
        out.writeString(cityId)
        out.writeString(latitude)
        out.writeString(longitude)
        // The enum travels by its name, and valueOf on read throws if that name matches no
        // DiningSearchType constant.
        out.writeString(searchType.name)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DiningATLLocation> {
        override fun createFromParcel(parcel: Parcel) = DiningATLLocation(parcel.readString()!!,parcel.readString(),parcel.readString(),parcel.readString(),DiningSearchType.valueOf(parcel.readString()!!))
        override fun newArray(size: Int): Array<DiningATLLocation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiningATLLocation> = Creator()
    }
}
