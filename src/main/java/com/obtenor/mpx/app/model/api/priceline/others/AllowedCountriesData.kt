/*
 * Holds a country code, name and optional region list that Gson fills from the JSON keys in the
 * annotations, and lets Android pass it between components as a Parcelable. The Parcel constructor
 * and writeToParcel mirror each other, so any field that is added, removed or reordered must
 * change in both, in the same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AllowedCountriesData(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("region_data")
    var regionData: List<RegionData>? = null
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them: code, name, then the region
     * list; an empty list (flag 1, size 0) comes back empty rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // Presence flag, then the size and each item
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<RegionData>(size)
            repeat(size) {
                list.add(RegionData.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        // The local copy lets the null check smart-cast the mutable property.
        val regionData = this.regionData
        if (regionData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(regionData.size)
            for (data in regionData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllowedCountriesData> {
        override fun createFromParcel(parcel: Parcel): AllowedCountriesData {
            return AllowedCountriesData(parcel)
        }

        override fun newArray(size: Int): Array<AllowedCountriesData?> {
            return arrayOfNulls(size)
        }
    }
}
