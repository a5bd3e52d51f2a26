/*
 * Draws a full-width row with an optional review-score badge on the left, followed by a caption
 * built from the review description and star rating.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorBlueBright
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNHotelRatingsRow(reviewRating: Double? = 0.0,
                       reviewRatingDesc: String? = "",
                       starRating: Double? = 0.0,
                       modifier: Modifier = Modifier) {

    Row(modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        // The badge shows only for a non-null score above zero, so the default 0.0 or a null score
        // hides it. The caption then starts at the row's left edge.
        if (reviewRating != null && reviewRating > 0.0)
            Text(text = reviewRating.toString(),
                modifier = Modifier
                    .background(color = appColorBlueBright)
                    .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
                color = appColorWhite,
                style = MaterialTheme.typography.h4)
        // For example, "Excellent" and 4.0 give "Excellent | 4.0-star Hotel". A null description
        // drops the prefix, while the default empty description still yields " | ". A null or
        // non-positive star rating leaves only the prefix. Weight 1f gives the caption the width
        // the badge leaves.
        Text(text = "${reviewRatingDesc?.let { "$it | " } ?: ""}${starRating?.takeIf { it > 0.0 }?.let { "$it-star Hotel" } ?: ""}",
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(weight = 1f),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Start)
    }
}
