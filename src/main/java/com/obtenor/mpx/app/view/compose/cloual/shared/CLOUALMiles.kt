/*
 * Renders a rounded badge with a comma-formatted miles number above a unit caption, and the
 * background tint shows whether the user is enrolled. A null miles value leaves the number blank,
 * and the caption is chosen from the offer type.
 */
package com.obtenor.mpx.app.view.compose.cloual.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.enum_.CLOOfferType
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow

@Composable
fun CLOUALMiles(
    miles: Int?,
    offerType: CLOOfferType = CLOOfferType.MilesPerDollar,
    isEnrolled: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so any size or padding it sets sits outside the rounded
    // clip and the fill; enrolled users get translucent yellow, everyone else very light gray.
    Column(
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(if (isEnrolled) appColorLightTranslucentYellow else appColorGrayLightVeryLight)
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = miles?.formatNumberWithCommas() ?: "",
            color = appColorBlueDark,
            fontSize = 32.sp,
            letterSpacing = 0.sp,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = if (offerType != CLOOfferType.MilesPerDollar) "miles" else "miles/dollar",
            color = appColorGrayDark,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Sample call: offerType falls back to MilesPerDollar, so 1000 shows with a "miles/dollar" caption
 * on the enrolled yellow background.
 */
@Composable
fun CLOUALMilesPreview() {
    CLOUALMiles(miles = 1000, isEnrolled = true)
}
