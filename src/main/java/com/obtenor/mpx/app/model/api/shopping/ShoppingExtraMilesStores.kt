/*
 * Carries the extra-miles stores API result as optional metadata plus an optional list of shopping
 * responses, parcelled in the same layout as the offers model. Each part is preceded by a 0/1
 * presence int, and the list adds its element count. createFromParcel reads these values back in
 * exactly the order writeToParcel emits them, so changing one side alone misaligns every later
 * read.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class ShoppingExtraMilesStores(val metadata: Metadata? = null,
                                    val response: List<ShoppingResponse>? = null) : MPAPIResponse(), Parcelable {

    /**
     * Used for failures: both data fields stay null and only the inherited exception is set.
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
            parcel.writeInt(response.size)
            for (element in response) {
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShoppingExtraMilesStores> {
        override fun createFromParcel(parcel: Parcel): ShoppingExtraMilesStores {
            val metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel)

            var response: ArrayList<ShoppingResponse>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                // Here the presence flag was nonzero, so count elements follow. A count of 0 gives
                // an empty list, which is different from the null produced when the flag is 0.
                response = ArrayList(count)
                var i = 0
                while (i < count) {
                    response!!.add(ShoppingResponse.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            return ShoppingExtraMilesStores(metadata, response)
        }

        override fun newArray(size: Int): Array<ShoppingExtraMilesStores?> {
            return arrayOfNulls(size)
        }
    }
}
