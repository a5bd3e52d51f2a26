/*
 * Draws a rating string as white h3 text centred on a 50 by 50 dp bright blue square with 8 dp
 * rounded corners.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorBlueBright
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNRatingBlue(rating: String, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, and the fixed size, clip and background are chained
    // after it. Clipping before the background keeps the fill inside the rounded corners.
    Box(
        modifier = modifier
            .size(50.dp, 50.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(appColorBlueBright),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = rating,
            modifier = Modifier.align(Alignment.Center),
            color = appColorWhite,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
    }
}
