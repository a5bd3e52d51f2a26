/*
 * Holds the extra-miles offers API result, made of optional metadata and an optional list of
 * shopping responses, and lets Android write it to a Parcel and rebuild it. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: a 0/1 presence int for metadata and then its
 * fields, followed by a 0/1 presence int for the list, its size and each element.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class ShoppingExtraMilesOffers(val metadata: Metadata? = null,
                                    val response: List<ShoppingResponse>? = null) : MPAPIResponse(), Parcelable {

    /**
     * Leaves metadata and response null and stores the service failure in the exception field
     * inherited from MPAPIResponse.
     */
    constructor(exception: MPAPIServiceException) : this()  {
        this.exception = exception
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }

        if (response == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many to rebuild. For
            // example, two responses write 1, 2 and then both payloads, while an empty list writes
            // 1, 0 and reads back as an empty list rather than null.
            parcel.writeInt(response.size)
            for (element in response) {
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShoppingExtraMilesOffers> {
        override fun createFromParcel(parcel: Parcel): ShoppingExtraMilesOffers {
            val metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel)

            var response: ArrayList<ShoppingResponse>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                response = ArrayList(count)
                var i = 0
                while (i < count) {
                    response!!.add(ShoppingResponse.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            return ShoppingExtraMilesOffers(metadata, response)
        }

        override fun newArray(size: Int): Array<ShoppingExtraMilesOffers?> {
            return arrayOfNulls(size)
        }
    }
}
