/*
 * Renders a reservation's miles summary: a rounded banner sentence showing reward plus promo
 * miles, followed by optional promo, special and explanatory footers. The banner wording and
 * colour switch to the earned state only when the reservation is marked awarded and has a
 * formatted timestamp. The promo footer depends on the reservation carrying no promo error. The
 * special footer and bottom note depend only on the caller's parameters. Every value is recomputed
 * from the inputs on each recomposition, with no state held between calls.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRewardMilesStatus
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.ppnUTCTimestampFormat
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.AtlPromo
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorGreen
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorPPNMilesEarnBackground
import com.obtenor.mpx.app.view.compose.modules.TextWithAsterisk

@Composable
fun PPNMilesEarnForStay4(
    reservation: PPNReservation,
    showBottomText: Boolean = false,
    specialFooterBackgroundColor: String? = null,
    specialFooterText: String? = null,
    specialFooterTextColor: String? = null,
    specialAsteriskOnMiles: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Null mile counts become zero so the sum below is always defined, e.g. rewardMiles 500 and
    // promoMiles null display as 500.
    val milesEarned: Int = reservation.rewardMiles ?: 0
    val promoMiles: Int = reservation.promoMiles ?: 0
    // Only status code 1 counts as awarded; any other value, including null, maps to NotAwarded.
    val rewardMilesStatus: PPNRewardMilesStatus = if (reservation.rewardMilesStatus == 1) {
        PPNRewardMilesStatus.Awarded
    } else {
        PPNRewardMilesStatus.NotAwarded
    }
    // A missing timestamp becomes an empty string, which the checks below treat as not yet earned.
    val milesEarnTimeStamp = reservation.rewardMilesTimestamp?.ppnUTCTimestampFormat() ?: ""
    // The wording and the colour share the same two-part condition, so change them together. For
    // example, status 1 with no timestamp still gives "You will earn" in black.
    val eligibleMilesString: String = if (rewardMilesStatus == PPNRewardMilesStatus.Awarded
            && milesEarnTimeStamp.isNotEmpty()
    ) {
        "You earned"
    } else {
        "You will earn"
    }
    val eligibleColor: Color = if (rewardMilesStatus == PPNRewardMilesStatus.Awarded
            && milesEarnTimeStamp.isNotEmpty()
    ) {
        appColorGreen
    } else {
        appColorBlack
    }

    // takeIf yields null when the reservation has a non-empty promo error message, so promoData
    // stays null and the promo footer is not shown.
    val promoData: AtlPromo? = reservation.takeIf { it.promoErrorMessage.isNullOrEmpty() }?.run {
        AtlPromo(
            promoCode = reservation.promoCode,
            promoDescription = reservation.promoDescription,
            promoMiles = reservation.promoMiles
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clip comes before background so the fill takes the rounded shape, and the padding after
        // fillMaxWidth(0.9f) insets the text inside the 90%-wide banner.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(color = appColorPPNMilesEarnBackground)
                .fillMaxWidth(0.9f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = eligibleMilesString,
                fontSize = 16.sp,
                style = MaterialTheme.typography.body1,
                color = appColorGrayDark,
                maxLines = 1,
                softWrap = false,
            )
            // The shown figure is the combined total, e.g. 1200 reward and 300 promo miles are
            // passed as 1500 to formatNumberWithCommas.
            TextWithAsterisk(
                text = (milesEarned + promoMiles).formatNumberWithCommas(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = eligibleColor,
                maxLines = 1,
                showAsterisk = specialAsteriskOnMiles,
                modifier = Modifier.padding(start = 3.dp)
            )
            // Adjacent Text pieces in the Row add no gaps, so the surrounding spaces separate the
            // number from the words. The word uses the same colour as the number.
            Text(
                text = " miles ",
                fontSize = 16.sp,
                style = MaterialTheme.typography.h2,
                color = eligibleColor,
                maxLines = 1,
                softWrap = false,
            )
            Text(
                text = stringResource(id = R.string.for_this_stay),
                fontSize = 16.sp,
                style = MaterialTheme.typography.body1,
                color = appColorGrayDark,
                modifier = Modifier.padding(start = 3.dp),
                maxLines = 1,
                softWrap = false,
            )
        }

        if (promoData != null) {
            PPNAtlPromoFooter(
                promoData = promoData,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp)
            )
        } else {
            Text(
                text = "",
                color = appColorGrayDark,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = 3.dp),
                maxLines = 1,
                softWrap = false,
            )
        }

        // The special footer appears only when text is given; missing colours fall back to hex
        // strings for a white background and black text.
        specialFooterText?.let { text ->
            PPNSpecialFooter(
                backgroundColor = specialFooterBackgroundColor ?: "FFFFFF",
                textColor = specialFooterTextColor ?: "000000",
                text = text,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp)
            )
        }

        // The explanatory note is added only when the caller asks for it.
        if (showBottomText) {
            Text(
                text = getStr(R.string.ppn_when_you_will_receive_miles),
                modifier = Modifier.padding(top = 5.dp),
                color = appColorGray,
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.Center
            )
        }
    }
}
