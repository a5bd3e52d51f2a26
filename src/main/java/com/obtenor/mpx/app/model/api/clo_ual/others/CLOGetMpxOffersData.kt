/*
 * Holds the list of offers that Gson reads from the Services key, and parcels it with a presence
 * flag so that a null list and an empty list stay distinct.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CLOGetMpxOffersData(
        @SerializedName("Services")
        var offers: List<CLOMpxOffer>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is 0 for null, or else 1, then the count, then each offer's own fields; for
        // example, two offers write 1, 2 and then two offer blocks.
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offers!!.size)
            for (i in offers!!)
                i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CLOGetMpxOffersData> {
            override fun createFromParcel(parcel: Parcel): CLOGetMpxOffersData {

                return if (parcel.readInt() == 0) {
                    CLOGetMpxOffersData()
                } else {
                    val tempCount = parcel.readInt()
                    val tempOffers = ArrayList<CLOMpxOffer>(tempCount)
                    for (i in 0 until tempCount) {
                        // Each offer is rebuilt through the CLOMpxOffer creator that
                        // parcelableCreator looks up, and it must consume exactly what that
                        // offer's writeToParcel produced.
                        tempOffers.add(kotlinx.parcelize.parcelableCreator<CLOMpxOffer>().createFromParcel(parcel))
                    }
                    CLOGetMpxOffersData(offers = tempOffers)
                }
            }

            override fun newArray(size: Int): Array<CLOGetMpxOffersData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
