/*
 * Renders a rounded, light-yellow banner telling the user how many award miles a stay earns, built
 * as a single row of text segments. Below it, an optional special footer appears when footer text
 * is supplied. An explanatory note appears last when showBottomText is true.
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
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow
import com.obtenor.mpx.app.view.compose.modules.TextWithAsterisk

/**
 * rewardMiles is shown as formatted by formatNumberWithCommas. The three special footer strings
 * are forwarded unchanged to PPNSpecialFooter.
 */
@Composable
fun PPNMilesEarnForStay2(
    rewardMiles: Int,
    showBottomText: Boolean = false,
    specialFooterBackgroundColor: String? = null,
    specialFooterText: String? = null,
    specialFooterTextColor: String? = null,
    specialAsteriskOnMiles: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and the 12.dp bottom padding is chained after it, so
    // the gap sits inside whatever size or padding the caller set.
    Column(
        modifier = modifier.then(
            Modifier.padding(bottom = 12.dp)
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before background so the yellow fill takes the rounded corners; padding comes
        // after background so the fill extends 12.dp around the text.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(appColorLightTranslucentYellow)
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.you_will_earn),
                color = appColorGrayDark, style = MaterialTheme.typography.body1,
                maxLines = 1
            )
            // specialAsteriskOnMiles is passed straight through as showAsterisk, so the asterisk
            // marker is attached to the miles figure.
            TextWithAsterisk(
                text = rewardMiles.formatNumberWithCommas(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = appColorBlueDark,
                maxLines = 1,
                showAsterisk = specialAsteriskOnMiles,
                modifier = Modifier.padding(start = 3.dp)
            )
            // The literal's leading and trailing spaces separate the bold figure from the
            // neighbouring segments, and the next segment adds 3.dp start padding of its own.
            Text(
                text = " award miles ",
                color = appColorBlueDark, fontSize = 14.sp,
                style = MaterialTheme.typography.h2,
                maxLines = 1
            )
            Text(
                text = stringResource(id = R.string.for_this_stay),
                color = appColorGrayDark,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = 3.dp),
                maxLines = 1
            )
        }

        // The footer is drawn whenever the text is non-null, even if it is empty; the colour
        // arguments may still be null.
        specialFooterText?.let {
            PPNSpecialFooter(
                specialFooterBackgroundColor,
                specialFooterTextColor,
                specialFooterText,
                0,
                Modifier.padding(start = 12.dp, end = 12.dp)
            )
        }

        // This note sits outside the yellow row and is not limited to one line, so it can wrap
        // under the banner.
        if (showBottomText) {
            Text(
                text = getStr(R.string.ppn_when_you_will_receive_miles),
                modifier = Modifier.padding(top = 5.dp),
                color = appColorGray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
