/*
 * Draws the top of a hotel details view: the hotel name, an optional distance line to an ATL
 * location, and a ratings row. It accepts either of two hotel data shapes. For each value it tries
 * the first shape and falls back to the second, so when both are given the first wins field by
 * field.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.hotelName
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.model.priceline.PPNATLLocation

@Composable
fun PPNHotelDetailsTop2(
    hotel: HotelData? = null,
    hotel5: HotelData5? = null,
    atlLocation: PPNATLLocation? = null,
    modifier: Modifier = Modifier
) {
    // When neither hotel yields a name, an empty string is still drawn with its bottom padding.
    val hotelName = hotel?.hotelName() ?: hotel5?.hotelName() ?: ""
    Column(
        modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = hotelName,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.h3
        )
        // isNullOrEmpty also covers a null atlLocation, so the distance line appears only when an
        // airport code is non-empty.
        if (!atlLocation?.airportCode.isNullOrEmpty()) {
            DistanceToAtlLocation(
                hotel = hotel, hotel5 = hotel5, atlLocation = atlLocation,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
        // The fallback works per field. A hotel with a null reviewRating takes the rating from
        // hotel5 even if it supplies its own starRating, and any of these values may still be null
        // when passed on.
        val ratingValue = hotel?.reviewRating ?: hotel5?.reviewRating
        val ratingText = hotel?.reviewRatingDesc ?: hotel5?.reviewRatingDesc
        val starRating = hotel?.starRating ?: hotel5?.starRating

        PPNHotelRatingsRow(
            reviewRating = ratingValue,
            reviewRatingDesc = ratingText,
            starRating = starRating
        )
    }
}
