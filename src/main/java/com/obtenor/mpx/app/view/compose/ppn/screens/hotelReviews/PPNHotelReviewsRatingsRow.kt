/*
 * Draws one summary row with a rating badge on the left, then a column holding the rating
 * description above a review-count line. The rating and description can come from either of two
 * hotel models, and hotel is used first when both are given.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelReviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNRatingBlue

@Composable
fun PPNHotelReviewsRatingsRow(
    hotel: HotelData? = null,
    hotel5: HotelData5? = null,
    numberOfReviews:Int = 0,
    modifier: Modifier = Modifier
) {
    // If hotel is null or has no rating, hotel5 is used, and 0.0 is used if neither has one. For
    // example, with hotel null and a hotel5 rating of 8.2, the badge receives "8.2".
    val reviewRating: Double = hotel?.reviewRating ?: hotel5?.reviewRating ?: 0.0
    val reviewRatingDesc: String = hotel?.reviewRatingDesc ?: hotel5?.reviewRatingDesc ?: ""
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Double.toString keeps the decimal, so a rating of 8 shows as "8.0".
        PPNRatingBlue(reviewRating.toString())
        Column(
            modifier = Modifier.padding(start = 8.dp).weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = reviewRatingDesc,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = "Based on ${numberOfReviews.formatNumberWithCommas()} guest review${if (numberOfReviews > 1) "s" else ""}",
                style = MaterialTheme.typography.body2
            )
        }
    }
}
