/*
 * Renders a hotel offer as one fixed-height row with two equal-width rounded panels joined by a
 * "+" sign. The left panel shows the nightly price and the total stay price, and the right panel
 * shows the reward miles. Both prices are rounded up to whole numbers and passed through
 * formatNumberWithCommas before they are shown. The miles text is displayed exactly as received.
 * The two asterisk flags are forwarded to TextWithAsterisk for the total price and for the miles.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow
import com.obtenor.mpx.app.view.compose.modules.TextWithAsterisk

import kotlin.math.ceil

/**
 * retailPricePerNight may or may not hold a number, so it is parsed leniently, while
 * allInTotalStayPrice is always numeric. rewardMiles is shown verbatim. The two asterisk flags act
 * independently, one on each panel's main figure.
 */
@Composable
fun PPNPerNightPlusRewardMiles3(
    retailPricePerNight: String,
    originalRetailPricePerNight: String? = null,
    allInTotalStayPrice: Double,
    rewardMiles: String,
    specialAsteriskOnMiles: Boolean = false,
    specialAsteriskOnPrice: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The total is always rounded up, never to the nearest value, so 412.01 becomes 413. Kotlin's
    // Double.toInt turns NaN into 0 and clamps values beyond the Int range to Int.MIN_VALUE or
    // Int.MAX_VALUE before formatting.
    val roundedTotalStayPrice = ceil(allInTotalStayPrice).toInt().formatNumberWithCommas()
    // Falls back to the raw text when the price is not numeric
    val roundedRetailPricePerNight = retailPricePerNight.toDoubleOrNull()?.let {
        // The nightly price uses the same round-up rule as the total, so "189.20" is shown as 190.
        // Text that does not parse as a number skips rounding and formatting and is placed between
        // "$" and " / night" unchanged.
        ceil(it).toInt().formatNumberWithCommas()
    } ?: retailPricePerNight
    // The caller's modifier is applied first through then, followed by the fixed 80dp height, full
    // width and 4dp bottom padding. Both panels use weight 1f and fillMaxHeight, so they split the
    // width left after the "+" and the 3dp gaps evenly and fill the 80dp height. Each panel
    // centers its three texts horizontally and vertically.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        modifier = modifier.then(
            Modifier
                .height(80.dp)
                .fillMaxWidth()
                .padding(bottom = 4.dp)
        )
    ) {

        // Price per night Column
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .background(appColorGrayLightVeryLight)
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {

                Text(
                    text = "$${roundedRetailPricePerNight} / night",
                    color = appColorGrayDark,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal
                )

                TextWithAsterisk(
                    text = "$${roundedTotalStayPrice}",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = appColorBlueDark,
                    showAsterisk = specialAsteriskOnPrice,
                )

                Text(
                    text = stringResource(id = R.string.ppn_total_price),
                    color = appColorGrayDark,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )

            }
        )

        // "+" sign
        Text(
            text = "+", color = appColorBlueDark, maxLines = 1, style = MaterialTheme.typography.h2
        )

        // Reward Miles Column
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .background(appColorLightTranslucentYellow)
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {

                Text(
                    text = stringResource(id = R.string.ppn_you_will_earn),
                    color = appColorGrayDark,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )


                TextWithAsterisk(
                    text = rewardMiles,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = appColorBlueDark,
                    showAsterisk = specialAsteriskOnMiles,
                )

                Text(
                    text = stringResource(id = R.string.ppn_total_miles),
                    color = appColorGrayDark,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )

            }
        )
    }
}
