/*
 * Draws one row that sets a nightly hotel price beside the reward miles it earns, with a plus sign
 * between them. Price strings that parse as numbers are reformatted with
 * toTwoDecimalsCommaSeparated, and any other string is shown as given. The left panel stacks an
 * optional struck-through original price, the current price and a per-night label. The right panel
 * stacks an earn label, the miles and a total-miles label. Both panels share the row width equally
 * and fill its height, so the caller's modifier sets how tall they are.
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
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow
import com.obtenor.mpx.app.view.compose.modules.TextStrikeThrough
import com.obtenor.mpx.app.view.compose.modules.TextWithAsterisk

/**
 * The caller's modifier comes first in the chain, so its size constraints apply before the fixed
 * full width and 10dp padding added here.
 */
@Composable
fun PPNPerNightPlusRewardMiles(
    retailPricePerNight: String,
    originalRetailPricePerNight: String? = null,
    rewardMiles: String,
    specialAsteriskOnMiles: Boolean = false,
    specialAsteriskOnPrice: Boolean = false,
    modifier: Modifier
) {
    val formattedRetailPricePerNight = retailPricePerNight.toDoubleOrNull()?.toTwoDecimalsCommaSeparated() ?: retailPricePerNight
    // A null stays null, and a non-numeric string stays raw. So only a null original price hides
    // the strikethrough.
    val formattedOriginalRetailPricePerNight = originalRetailPricePerNight?.toDoubleOrNull()?.toTwoDecimalsCommaSeparated() ?: originalRetailPricePerNight
    Row(modifier = modifier
        .fillMaxWidth()
        .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically) {


        Column(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(5.dp))
                .background(color = appColorGrayLightVeryLight)
                .fillMaxHeight()
                .weight(weight = 1f)
                        ,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty Text in the else branch still takes one line of height. This keeps the
            // current price at a similar vertical spot whether or not a discount is shown.
            if (formattedOriginalRetailPricePerNight != null) {
                TextStrikeThrough(
                    "$$formattedOriginalRetailPricePerNight",
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    color = appColorGrayDark
                )

            } else {
                // Empty placeholder when there is no original price
                Text(
                    text = "",
                    style = MaterialTheme.typography.subtitle2,
                    color = appColorGray,
                    maxLines = 1
                )

            }
            // In "$$formattedRetailPricePerNight" the first $ is a literal, so "189.50" renders as
            // "$189.50".
            TextWithAsterisk(
                "$$formattedRetailPricePerNight",
                16.sp,
                FontWeight.Bold,
                appColorBlueDark,
                maxLines = 1,
                modifier = Modifier,
                showAsterisk = specialAsteriskOnPrice
            )
            Text(text = stringResource(R.string.ppn_per_night),
                color = appColorGrayDark,
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                )
        }
        // The plus sign takes only its own width, and the two weight(1f) columns split the rest
        // equally.
        Text(
            text = "+", color = appColorBlueDark, style = MaterialTheme.typography.h2, maxLines = 1
        )
        // Padding comes after background and weight, so it insets the content inside the yellow
        // panel. The left column has no such padding.
        Column(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(5.dp))
                .background(color = appColorLightTranslucentYellow)
                .fillMaxHeight()
                .weight(weight = 1f)
                .padding(5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.ppn_you_will_earn),
                color = appColorGrayDark,
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                )

            // Miles are shown exactly as passed in, with no numeric reformatting, unlike the
            // prices.
            TextWithAsterisk(
                rewardMiles,
                16.sp,
                FontWeight.Bold,
                appColorBlueDark,
                maxLines = 1,
                modifier = Modifier.padding(top = 3.dp),
                showAsterisk = specialAsteriskOnMiles
            )
            Text(text = stringResource(R.string.ppn_total_miles),
                modifier = Modifier.padding(top = 3.dp),
                color = appColorGrayDark,
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                )

        }

    }
}

@Composable
@Preview
fun PPNPerNightPlusRewardMilesPreview() {
    // With a null original price, the preview shows the placeholder branch. "$11,049" does not
    // parse as a double, so it passes through unformatted. The 200dp height gives fillMaxHeight a
    // bounded size.
    PPNPerNightPlusRewardMiles(
        retailPricePerNight = "$11,049",
        originalRetailPricePerNight = null,
        rewardMiles = "30,750",
        specialAsteriskOnMiles = false,
        modifier = Modifier.height(200.dp)
    )
}
