/*
 * Carries a metadata block and a list of ShoppingMerchant entries as an MPAPIResponse, which can
 * instead hold a service exception, and moves it through Android Parcels. writeToParcel and the
 * private Parcel constructor share one layout and must change together: each nullable field starts
 * with an int flag, 0 for null and 1 for present, and after the list flag come the element count
 * and then the elements. CREATOR rebuilds instances from that layout.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.shopping.Metadata
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant

data class GetAllStoresOffers(val metadata: Metadata? = null,
                              val response: List<ShoppingMerchant>? = null) : MPAPIResponse(), Parcelable {
    /**
     * Leaves both fields null and records the failure through the inherited setException.
     */
    constructor(exception : MPAPIServiceException) : this() {
        setException(exception)
    }

    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Metadata.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let {
                if (it==0) null
                else parcel.readInt().let { size ->
                    ArrayList<ShoppingMerchant>(size).also {list ->
                        repeat(size) {
                            list.add(ShoppingMerchant.CREATOR.createFromParcel(parcel))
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
            // Writing the count before the elements lets the reader presize its list and stop
            // after exactly that many merchant records.
            parcel.writeInt(response.size)
            response.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<GetAllStoresOffers> {
            override fun createFromParcel(parcel: Parcel) = GetAllStoresOffers(parcel)
            override fun newArray(size: Int): Array<GetAllStoresOffers?> = arrayOfNulls(size)
        }
    }
}
