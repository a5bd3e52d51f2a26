/*
 * Wraps a metadata block and a list of ShoppingHeaderImage entries as an MPAPIResponse, or an
 * exception in their place, and makes it Parcelable. The write order in writeToParcel is the read
 * order in the private Parcel constructor: a presence flag for each nullable field, then for the
 * list its size and each element. A null list and an empty list stay distinct in the parcel, as
 * flag 0 versus flag 1 followed by size 0.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.shopping.Metadata
import com.obtenor.mpx.app.model.api.shopping.ShoppingHeaderImage

data class GetExtraMilesHeader(val metadata: Metadata? = null,
                               val response: List<ShoppingHeaderImage>? = null) : MPAPIResponse(), Parcelable {
    constructor(exception : MPAPIServiceException) : this() {
        setException(exception)
    }

    /**
     * Each leading readInt consumes a presence flag, and only a nonzero flag leads to reading the
     * value that follows it.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Metadata.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let {
                if (it==0) null
                else parcel.readInt().let { size ->
                    ArrayList<ShoppingHeaderImage>(size).also { list ->
                        repeat(size) {
                            list.add(ShoppingHeaderImage.CREATOR.createFromParcel(parcel))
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
        @JvmField val CREATOR = object : Parcelable.Creator<GetExtraMilesHeader> {
            override fun createFromParcel(parcel: Parcel) = GetExtraMilesHeader(parcel)
            override fun newArray(size: Int): Array<GetExtraMilesHeader?> = arrayOfNulls(size)
        }
    }}
