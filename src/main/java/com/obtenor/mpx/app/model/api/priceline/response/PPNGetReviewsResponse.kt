/*
 * Carries the hotel reviews part of an API response, or a failure through the secondary
 * constructor, and can pass through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * agree on one layout: an int flag, then the reviews only when the flag is 1.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import android.os.Parcel
import android.os.Parcelable

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.GetHotelReviews

data class PPNGetReviewsResponse(var getHotelReviews: GetHotelReviews? = null) : MPAPIResponse(), Parcelable {
    /**
     * Builds a response with no reviews and records the failure on the base response.
     */
    constructor(exception: MPAPIServiceException?): this () {
        setException(exception)
    }


    /**
     * Only the flag and the reviews are written, so state kept by the base response does not go
     * into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the reviews follow
        val reviews = getHotelReviews
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviews.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPNGetReviewsResponse> {
        /**
         * Reads the flag first, as writeToParcel wrote it. A 0 gives null reviews, and any other
         * value lets the GetHotelReviews creator read the rest of the parcel.
         */
        override fun createFromParcel(parcel: Parcel): PPNGetReviewsResponse {
            return PPNGetReviewsResponse(
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<GetHotelReviews>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PPNGetReviewsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
