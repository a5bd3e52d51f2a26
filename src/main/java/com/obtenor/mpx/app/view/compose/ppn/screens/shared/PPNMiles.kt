/*
 * Renders a compact fixed-width badge showing a mileage figure above the word "miles", plus a
 * preview. The number passes through formatNumberWithCommas, then both texts are stacked and
 * centred inside a rounded, yellow-tinted box.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow

@Composable
fun PPNMiles(
    miles: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then clip comes before background so the tint takes
    // the rounded corners; padding after width keeps the badge 75dp wide, leaving 59dp for the
    // text.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(appColorLightTranslucentYellow)
                .width(75.dp)
                .padding(8.dp)
        )
    ) {
        // maxLines = 1 holds a long figure on a single line inside the fixed width instead of
        // letting it wrap.
        Text(
            miles.formatNumberWithCommas(),
            color = appColorBlueDark,
            letterSpacing = 0.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h3
        )
        Text(
            "miles",
            color = appColorGrayDark,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

@Preview
@Composable
fun PPNMilesPreview() {
    // The sample value 6080 shows a four-digit figure in the badge.
    PPNMiles(6080)
}
