/*
 * Holds a hotel's guest score, review count, city rank and rating text, all kept as nullable
 * strings exactly as Gson reads them from JSON. It is Parcelable: writeToParcel writes the five
 * strings in declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HotelScore(
    @SerializedName("guest_score")
    var guestScore: String? = null,
    @SerializedName("guest_score_count")
    var guestScoreCount: String? = null,
    @SerializedName("hmi_score")
    var hmiScore: String? = null,
    @SerializedName("city_rank")
    var cityRank: String? = null,
    @SerializedName("review_rating_desc")
    var reviewRatingDesc: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Strings carry no field names in the Parcel, so any new property needs a write and a read at
     * the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guestScore)
        parcel.writeString(guestScoreCount)
        parcel.writeString(hmiScore)
        parcel.writeString(cityRank)
        parcel.writeString(reviewRatingDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelScore> {
        override fun createFromParcel(parcel: Parcel): HotelScore {
            return HotelScore(parcel)
        }

        override fun newArray(size: Int): Array<HotelScore?> {
            return arrayOfNulls(size)
        }
    }
}
