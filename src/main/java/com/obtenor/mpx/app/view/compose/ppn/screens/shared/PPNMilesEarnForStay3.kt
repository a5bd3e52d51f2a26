/*
 * Shows a rounded banner with the total miles earned for a stay, then any optional footers stacked
 * beneath it. The total is the base reward plus any promo miles. A promo object, if present, also
 * adds a promo footer. A non-null special footer text adds a colored footer. A flag adds an
 * explanatory note at the bottom.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.AtlPromo
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorPPNMilesEarnBackground
import com.obtenor.mpx.app.view.compose.modules.TextWithAsterisk

/**
 * Only rewardMiles is required; every other parameter defaults to null or false, so the call
 * renders just the banner.
 */
@Composable
fun PPNMilesEarnForStay3(
    rewardMiles: Int,
    atlPromo: AtlPromo? = null,
    showBottomText: Boolean = false,
    specialFooterBackgroundColor: String? = null,
    specialFooterText: String? = null,
    specialFooterTextColor: String? = null,
    specialAsteriskOnMiles:Boolean=false,
    modifier: Modifier = Modifier
) {

    // A null promo, or a promo with null promoMiles, contributes 0, so the total falls back to
    // rewardMiles alone.
    val promoMiles = atlPromo?.promoMiles ?: 0

    // The caller's modifier is applied first, and full width plus bottom padding are chained after
    // it.
    Column(
        modifier = modifier
            .then(Modifier.fillMaxWidth().padding(bottom = 8.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping comes before background so the fill takes the 8dp rounded shape; the banner
        // spans 90% of the column width.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    appColorPPNMilesEarnBackground
                )
                .fillMaxWidth(0.9f)
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.you_will_earn),
                color = appColorGrayDark,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )

            // The summed total is formatted and shown bold in blue, e.g. 1200 reward plus 300
            // promo gives 1500 before formatting; specialAsteriskOnMiles is passed through to
            // TextWithAsterisk.
            TextWithAsterisk(
                (rewardMiles + promoMiles).formatNumberWithCommas(), 16.sp, FontWeight.Bold, appColorBlueDark,
                1,specialAsteriskOnMiles,Modifier.padding(start = 3.dp)
            )

            // The surrounding spaces separate the word from the number and from the following
            // phrase.
            Text(
                " miles ", color = appColorBlueDark, fontSize = 16.sp, maxLines = 1, style = MaterialTheme.typography.h2
            )

            Text(
                stringResource(id = R.string.for_this_stay),
                modifier = Modifier.padding(start = 3.dp),
                color = appColorGrayDark,
                fontSize = 16.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }

        // Footers appear in a fixed order, promo first and then special, and both share 12dp side
        // padding.
        if (atlPromo != null) {
            PPNAtlPromoFooter(
                promoData = atlPromo,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp)
            )
        }

        // Only the text decides whether this footer shows; missing color strings fall back to
        // fixed hex defaults.
        if (specialFooterText != null) {
            PPNSpecialFooter(
                backgroundColor = specialFooterBackgroundColor ?: "FFFFFF",
                textColor = specialFooterTextColor ?: "000000",
                text = specialFooterText,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp)
            )
        }

        // The note uses getStr rather than stringResource and is center-aligned in gray below
        // everything else.
        if (showBottomText) {
            Text(
                getStr(R.string.ppn_when_you_will_receive_miles),
                Modifier.padding(top = 5.dp),
                color = appColorGray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
