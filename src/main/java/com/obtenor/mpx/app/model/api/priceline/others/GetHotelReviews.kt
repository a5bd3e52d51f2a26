/*
 * Parcelable holder of review results; @Parcelize generates its writeToParcel and CREATOR code.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetHotelReviews(
    var results: GetHotelReviewsResults? = null
) : Parcelable
