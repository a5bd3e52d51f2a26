/*
 * Holds one page of nearby dining merchant results, with paging counts and a search area, and
 * carries it across Parcel boundaries. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order: three flagged Ints, the search area string, then a flagged,
 * size-prefixed merchant list. The exception constructor leaves every field null and stores the
 * error through setException.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningNearby(
    val totalPages: Int? = null,
    val currentPage: Int? = null,
    val totalResultSize: Int? = null,
    val searchArea: String? = null,
    val merchants: List<DiningMerchant>? = null
) : MPAPIResponse(), Parcelable {
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        totalPages = if (parcel.readInt() == 0) null else parcel.readInt(),
        currentPage = if (parcel.readInt() == 0) null else parcel.readInt(),
        totalResultSize = if (parcel.readInt() == 0) null else parcel.readInt(),
        searchArea = parcel.readString(),
        merchants = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Merchants are written without a class name, so they are read back through
            // DiningMerchant.CREATOR; flag 1 followed by size 2 reads exactly two merchants.
            DiningMerchant.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * Example: totalPages 3, currentPage null and totalResultSize 40 write the ints 1, 3, 0, 1, 40
     * before the search area.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages)
        }
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
        if (totalResultSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalResultSize)
        }
        // writeString accepts null and readString returns it, so the search area needs no separate
        // presence flag.
        parcel.writeString(searchArea)
        if (merchants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchants.size)
            for (merchant in merchants) {
                merchant.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiningNearby> {
        override fun createFromParcel(parcel: Parcel): DiningNearby {
            return DiningNearby(parcel)
        }

        override fun newArray(size: Int): Array<DiningNearby?> {
            return arrayOfNulls(size)
        }
    }
}
