/*
 * Builds the header row of a hotel reviews screen, with a photo on the left and a column holding
 * the hotel name and a ratings row. Either hotel model may be passed in. Each value is read from
 * hotel first and falls back to hotel5 when hotel is null or returns null.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelReviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.hotelName
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun PPNHotelReviewsTop(
    hotel: HotelData?=null,
    hotel5: HotelData5?=null,
    numberOfReviews: Int = 0,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min limits the row to its children's minimum intrinsic height, so the image's
    // fillMaxSize fills that height instead of the whole parent.
    val modifier2 = modifier
        .height(IntrinsicSize.Min)
        .fillMaxWidth()
        .padding(start = 12.dp, end = 12.dp)

    Row(
        modifier = modifier2,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 4f and 6f split the width left after padding 40/60 between the image and the
        // text column. For example, 300dp of free width gives 120dp and 180dp.
        AsyncImageNullable(
            url  = hotel?.photo() ?: hotel5?.photo(),
            modifier  = Modifier
                .weight(4f)
                .fillMaxSize()
        )
        Column(
            modifier = Modifier
                .padding(start=12.dp, end=12.dp)
                .weight(6f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        )
        {
            // Falls back to an empty string when neither model gives a name, so the title never
            // receives null.
            TextTitle(
                text     =hotel?.hotelName() ?: hotel5?.hotelName() ?: "",
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
            )
            PPNHotelReviewsRatingsRow(
                hotel            = hotel,
                hotel5           = hotel5,
                numberOfReviews  = numberOfReviews,
                modifier         = Modifier.padding(bottom = 8.dp)
            )
        }
    }
}
