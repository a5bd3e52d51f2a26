/*
 * Draws a single full-width ratings line made of an optional score badge followed by text that
 * joins the review description and the star rating. The badge is skipped for a null or
 * non-positive score. The text always takes the remaining width through weight(1f).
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
import com.obtenor.mpx.app.view.compose.modules.ResponsiveText2

@Composable
fun PPNHotelRatingsRow2(
    reviewRating: Double? = 0.0,
    reviewRatingDesc: String? = "",
    starRating: Double? = 0.0,
    modifier: Modifier = Modifier
) {

    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Null, zero and negative scores draw no badge, so the text starts at the row's left edge.
        // For example, 8.5 appears as "8.5" in white on bright blue.
        if (reviewRating != null && reviewRating > 0.0) {
            Text(
                text = "$reviewRating",
                color = appColorWhite,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4,
                modifier = Modifier
                    .background(appColorBlueBright)
                    .padding(start = 5.dp, end = 5.dp)
            )
        }
        // Any non-null description, even a blank one, gets the " | " separator appended. A null
        // description drops both the description and the separator.
        val desc = if (reviewRatingDesc != null) "${reviewRatingDesc} | " else ""
        // For example, 4.0 gives "4.0-star Hotel", so "Very Good" with 4.0 stars reads "Very Good
        // | 4.0-star Hotel".
        val star = if (starRating != null && starRating > 0.0) "${starRating}-star Hotel" else ""
        // With weight(1f), the text fills whatever width the badge leaves.
        ResponsiveText2(
            text = desc + star,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(1f)
        )
    }
}
