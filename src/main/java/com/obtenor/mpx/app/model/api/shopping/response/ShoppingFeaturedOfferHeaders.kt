/*
 * Pairs a metadata block with a list of ShoppingResponse entries as an MPAPIResponse that can
 * carry a service exception in their place, and supports Android parcelling. writeToParcel emits a
 * presence flag for each nullable field, and for the list also its count and then each element.
 * The private Parcel constructor consumes these in the same order, so a change on one side must be
 * made on the other, or every later read shifts.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.shopping.Metadata
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse

data class ShoppingFeaturedOfferHeaders(val metadata: Metadata? = null,
                                        val response: List<ShoppingResponse>? = null) : MPAPIResponse(), Parcelable {
    /**
     * Both fields stay null, and the exception is stored through the inherited setException.
     */
    constructor(exception : MPAPIServiceException) : this() {
        setException(exception)
    }

    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Metadata.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let {
                if(it==0)null
                else parcel.readInt().let { size ->
                    ArrayList<ShoppingResponse>(size).also { list ->
                        repeat(size) {
                            list.add(ShoppingResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            })

    override fun describeContents() = 0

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
            response.forEach { it.writeToParcel(parcel, flags) }
        }
    }


    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<ShoppingFeaturedOfferHeaders> {
            // Android calls this to rebuild an instance, and it delegates to the private Parcel
            // constructor.
            override fun createFromParcel(parcel: Parcel) = ShoppingFeaturedOfferHeaders(parcel)
            override fun newArray(size: Int): Array<ShoppingFeaturedOfferHeaders?> = arrayOfNulls(size)
        }
    }
}
