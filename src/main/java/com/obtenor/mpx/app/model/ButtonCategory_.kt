/*
 * Holds one category entry whose fields Gson fills from the JSON keys named in SerializedName, and
 * lets it cross Android process or component boundaries as a Parcel. The Parcel constructor reads
 * eight strings in exactly the order writeToParcel writes them, so the two lists must change
 * together. Android rebuilds instances through CREATOR.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonCategory_(
        @SerializedName("category_name")
        val categoryName: String? = null,
        @SerializedName("category_id")
        val categoryId: String,
        @SerializedName("category_earn_rates")
        val categoryEarnRate: String,
        @SerializedName("category_earn_unit")
        val categoryEarnUnit: String,
        @SerializedName("category_url")
        val categoryUrl: String? = null,
        @SerializedName("category_rank")
        val categoryRank: String,
        @SerializedName("category_rate_fixed")
        val categoryRateFixed: String? = null,
        @SerializedName("category_rate_percent")
        val categoryRatePercent: String? = null
):Parcelable{
    /**
     * Positional read: the second, third, fourth and sixth strings use !!, so a null written for
     * categoryId, categoryEarnRate, categoryEarnUnit or categoryRank makes this throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Field order here is the parcel format; moving one line without the matching read would shift
     * every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
        parcel.writeString(categoryEarnRate)
        parcel.writeString(categoryEarnUnit)
        parcel.writeString(categoryUrl)
        parcel.writeString(categoryRank)
        parcel.writeString(categoryRateFixed)
        parcel.writeString(categoryRatePercent)
    }

    /**
     * Zero means none of the contents is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonCategory_> {
        override fun createFromParcel(parcel: Parcel): ButtonCategory_ {
            return ButtonCategory_(parcel)
        }

        override fun newArray(size: Int): Array<ButtonCategory_?> {
            return arrayOfNulls(size)
        }
    }
}
