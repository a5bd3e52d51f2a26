/*
 * Carries two optional thumbnail strings from JSON and writes them to Android Parcels by hand;
 * writeToParcel and Creator must keep the same field order, because a Parcel stores values by
 * position and not by name.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThumbnailHq  (
    @SerializedName("hundred_fifty_square")
    var hundredFiftySquare: String? = null,
    @SerializedName("three_hundred_square")
    var threeHundredSquare: String? = null
    ) :Parcelable {
    override fun describeContents()  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(hundredFiftySquare)
            writeString(threeHundredSquare)
        }
    }
    class Creator : Parcelable.Creator<ThumbnailHq> {
        override fun createFromParcel(parcel: Parcel): ThumbnailHq {
            // Reads happen in write order, hundredFiftySquare first and then threeHundredSquare,
            // and a null string comes back as null.
            return ThumbnailHq(parcel.readString(),parcel.readString())
        }
        override fun newArray(size: Int): Array<ThumbnailHq?> { return arrayOfNulls(size) }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailHq> = ThumbnailHq.Creator()
    }
}
