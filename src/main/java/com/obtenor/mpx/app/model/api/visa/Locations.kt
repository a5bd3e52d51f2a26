/*
 * Groups offer locations into web and in-store lists, taken from the JSON keys "web" and
 * "in_store", and either list may be null. Both lists use the same parcel layout, web first, and
 * each VisaOfferLocation writes itself in turn.
 */
package com.obtenor.mpx.app.model.api.visa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Locations(
    @SerializedName("web")
    val web: List<VisaOfferLocation>? = null,
    @SerializedName("in_store")
    val inStore: List<VisaOfferLocation>? = null,
) : Parcelable {

    // Each list is a presence flag, then its size, then the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VisaOfferLocation.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VisaOfferLocation.CREATOR.createFromParcel(parcel) },
        ) {

    }

    /**
     * A null list writes only 0, while a list of two writes 1, then 2, then both items, and the
     * constructor reads that size before building a List of that length. An empty list writes 1
     * then 0, so it comes back empty rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (web == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(web!!.size)
            for (i in web!!.indices) {
                web!![i].writeToParcel(parcel, flags)
            }
        }
        if (inStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inStore!!.size)
            for (i in inStore!!.indices) {
                inStore!![i].writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Locations> {
        override fun createFromParcel(parcel: Parcel): Locations {
            return Locations(parcel)
        }

        override fun newArray(size: Int): Array<Locations?> {
            return arrayOfNulls(size)
        }
    }
}
