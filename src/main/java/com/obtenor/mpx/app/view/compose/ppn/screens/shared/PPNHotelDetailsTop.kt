/*
 * Lays out a hotel header as one horizontal row, with a cropped photo on the left and a column on
 * the right holding the hotel name, the address and the rating values. The caller's modifier is
 * applied first, and the row's own height and width rules follow it. The three rating arguments
 * are passed unchanged to PPNHotelRatingsRow.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.TextSubtitle

/**
 * Ratings default to 0.0 and the description has a default too, but all three also accept null,
 * and they are forwarded here without any check.
 */
@Composable
fun PPNHotelDetailsTop(
    photo: String,
    hotelName: String,
    fullAddress: String,
    reviewRating: Double? = 0.0,
    reviewRatingDesc: String? = "",
    starRating: Double? = 0.0,
    modifier: Modifier = Modifier
) {

    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the photo's
    // fillMaxSize takes that height instead of expanding without bound.
    Row(
        modifier = modifier.then(
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The photo and the column share the row's width evenly because both have weight 3f.
        // Padding comes before clip, so the rounded corners are cut inside the 8dp inset.
        AsyncImageNullable(
            photo,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .weight(3f)
                .fillMaxSize()
                .padding(8.dp)
                .clip(shape = RoundedCornerShape(8.dp))
        )


        Column(
            modifier = Modifier
                .padding(12.dp)
                .weight(3f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            // The name uses the h4 style, with an 8dp gap below it before the address.
            Text(
                hotelName,
                style = MaterialTheme.typography.h4,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            TextSubtitle(fullAddress)

            //Ratings row
            PPNHotelRatingsRow(reviewRating,reviewRatingDesc,starRating, modifier = Modifier.padding(top = 12.dp))
        }
    }
}
