/*
 * Renders a row that pairs a nightly hotel price with the reward miles it earns, joined by a plus
 * sign. The composable first normalizes the two price strings, then lays out two equal-width
 * rounded boxes whose height comes from the caller's modifier. The left box stacks an optional
 * struck-through original price, the current price and a per-night label. The right box stacks the
 * miles between two labels. Each box can mark its main figure with an asterisk on its own, and a
 * preview renders a sample with no original price.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow
import com.obtenor.mpx.app.view.compose.modules.TextStrikeThrough
import com.obtenor.mpx.app.view.compose.modules.TextWithAsterisk

/**
 * Prices arrive as strings, and a value that does not parse as a number is shown unchanged, while
 * rewardMiles is never parsed or reformatted.
 */
@Composable
fun PPNPerNightPlusRewardMiles2(
    retailPricePerNight: String,
    originalRetailPricePerNight: String? = null,
    rewardMiles: String,
    specialAsteriskOnMiles: Boolean = false,
    specialAsteriskOnPrice: Boolean = false,
    modifier: Modifier
) {
    // Format price with comma separator
    val formattedPrice = retailPricePerNight.toDoubleOrNull()?.let {
        // The double is truncated toward zero before formatting, so "1049.99" becomes 1049 and the
        // cents are dropped from the current price, unlike the original price below.
        it.toInt().formatNumberWithCommas()
    } ?: retailPricePerNight

    // A null original stays null, which hides the strike-through, while a non-numeric string is
    // kept as is and still shown struck through.
    val formattedOriginalPrice = originalRetailPricePerNight?.toDoubleOrNull()?.let {
        it.toTwoDecimalsCommaSeparated()
    } ?: originalRetailPricePerNight

    // The caller's modifier is applied first, so a height it sets bounds the row, and
    // fillMaxHeight stretches both boxes to that height, while weight(1f) splits the width left
    // after the plus sign and 3 dp gaps equally.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left Section - Price Box
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .background(appColorGrayLightVeryLight)
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (formattedOriginalPrice != null) {
                // In the template, the first "$" is a literal dollar sign and
                // "$formattedOriginalPrice" interpolates the value.
                TextStrikeThrough(
                    text = "$$formattedOriginalPrice",
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    color = appColorGrayDark
                )
            } else {
                //to maintain  the height
                Text(
                    text = "",
                    color = appColorGray,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )
            }
            // Only specialAsteriskOnPrice controls this asterisk, independent of the miles flag.
            TextWithAsterisk(
                text = "$$formattedPrice",
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = appColorBlueDark,
                maxLines = 1,
                showAsterisk = specialAsteriskOnPrice
            )

            // Each box holds three centered lines, so the labels and main figures sit at matching
            // heights across the two boxes.
            Text(
                text = stringResource(R.string.ppn_per_night),
                color = appColorGrayDark,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
        }

        // Plus Sign
        Text(
            text = "+",
            color = appColorBlueDark,
            maxLines = 1,
            style = MaterialTheme.typography.h2
        )

        // Right Section - Miles Box
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .background(appColorLightTranslucentYellow)
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ppn_you_will_earn),
                color = appColorGrayDark,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
            // The miles text is displayed exactly as passed, with no currency prefix or number
            // formatting.
            TextWithAsterisk(
                text = rewardMiles,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = appColorBlueDark,
                maxLines = 1,
                showAsterisk = specialAsteriskOnMiles
            )

            Text(
                text = stringResource(R.string.ppn_total_miles),
                color = appColorGrayDark,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

@Preview
@Composable
fun PPNPerNightPlusRewardMiles2Preview() {
    PPNPerNightPlusRewardMiles2(
        retailPricePerNight = "$11,049",
        originalRetailPricePerNight = null, // No strikethrough price
        rewardMiles = "30,750",
        modifier = Modifier.height(200.dp)
    )
}
