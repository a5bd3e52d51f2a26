/*
 * Parcelable response for one page of dining reviews: the current page number, the reviews on it,
 * and page and result totals, each of which may be null. The secondary constructor stores a
 * service exception through the inherited setException and leaves all four fields null.
 * writeToParcel writes the fields in declaration order, each after a 0 or 1 presence int, and
 * createFromParcel must read them in that same order.
 */
package com.obtenor.mpx.app.model.api.dining.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.dining.DiningReview
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class DiningGetReviews(
    val currentPage : Int? = null,
    val reviews : List<DiningReview>? = null,
    val totalPages : Int? = null,
    val totalResultSize : Int? = null
 ) : MPAPIResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<DiningGetReviews> {
        override fun createFromParcel(parcel: Parcel): DiningGetReviews {
            return DiningGetReviews(
                currentPage = if (parcel.readInt() == 0) null else parcel.readInt(),
                reviews = if (parcel.readInt() == 0) null else List(parcel.readInt()) { DiningReview.CREATOR.createFromParcel(parcel)
                },
                totalPages = if (parcel.readInt() == 0) null else parcel.readInt(),
                totalResultSize = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<DiningGetReviews?> = arrayOfNulls(size)
    }

    constructor(exception: MPAPIServiceException?) : this() {
        setException(exception)
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (currentPage == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(currentPage)
        }
        if (reviews == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(reviews.size)
            reviews.forEach { it.writeToParcel(out, flags)
            }
        }
        if (totalPages == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalPages)
        }
        // All four flags are always written, so a fully null response still takes four ints.
        if (totalResultSize == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalResultSize)
        }
    }
}
