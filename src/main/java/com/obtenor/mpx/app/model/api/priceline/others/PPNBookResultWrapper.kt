/*
 * Makes the booking response wrapper Parcelable so it can pass between Android components.
 * writeToParcel writes an int flag and then the results only when they are present. The Parcel
 * constructor reads that flag first and keeps the same order.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PPNBookResultWrapper(
    @SerializedName("results")
    var results: PPNBookResults? = null
) : Parcelable {
    // A leading int flag marks whether the results follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PPNBookResults.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy lets the null check smart-cast the mutable property.
        val results = this.results
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            results.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it compile to the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PPNBookResultWrapper> {
        override fun createFromParcel(parcel: Parcel): PPNBookResultWrapper {
            return PPNBookResultWrapper(parcel)
        }

        override fun newArray(size: Int): Array<PPNBookResultWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
