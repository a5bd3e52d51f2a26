/*
 * Wraps a nullable list of PolicyData mapped from Gson, and parcels it by hand. writeToParcel
 * writes a presence flag, then the size, then each item; the Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImportantInformation(
    @SerializedName("policy_data")
    var policyData: List<PolicyData>? = null
) : Parcelable {
    // A leading 0/1 flag marks a null list; otherwise the size and the items follow.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // An empty list writes flag 1 and size 0, so it comes back as an empty list rather
            // than null.
            val size = parcel.readInt()
            val list = ArrayList<PolicyData>(size)
            for (i in 0 until size) {
                // Each item is rebuilt through PolicyData's own Parcelable creator, which must
                // read exactly what writeToParcel writes for that item.
                list.add(kotlinx.parcelize.parcelableCreator<PolicyData>().createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets Kotlin smart-cast the mutable property to non-null after the check
        // below.
        val policyData = this.policyData
        if (policyData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(policyData.size)
            for (data in policyData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImportantInformation> {
        override fun createFromParcel(parcel: Parcel): ImportantInformation {
            return ImportantInformation(parcel)
        }

        override fun newArray(size: Int): Array<ImportantInformation?> {
            return arrayOfNulls(size)
        }
    }
}
