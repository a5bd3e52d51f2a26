/*
 * Pairs a type with an optional list of bed groups that Gson reads from "bed_groups". It parcels
 * them as the type, a presence flag, the size, and then each Beds item in turn, and the
 * constructor and writeToParcel must keep that same sequence.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BeddingArea(
    var type: String? = null,

    @SerializedName("bed_groups")
    var beddingGroups: List<Beds>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // Presence flag, then the size and each item
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Beds>(size)
            repeat(size) {
                // Looks up the Beds creator through kotlinx.parcelize on each iteration; each item
                // is read from where the previous one stopped, so the count must match what
                // writeToParcel wrote.
                list.add(kotlinx.parcelize.parcelableCreator<Beds>().createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        val beddingGroups = this.beddingGroups
        if (beddingGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(beddingGroups.size)
            for (beds in beddingGroups) {
                beds.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeddingArea> {
        override fun createFromParcel(parcel: Parcel): BeddingArea {
            return BeddingArea(parcel)
        }

        override fun newArray(size: Int): Array<BeddingArea?> {
            return arrayOfNulls(size)
        }
    }
}
