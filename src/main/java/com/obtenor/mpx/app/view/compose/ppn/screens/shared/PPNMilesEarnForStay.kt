/*
 * Builds a stay-miles banner: a sentence assembled from three caller strings, with the middle part
 * bold in dark blue, on a yellow-tinted band. Rate data derived from the optional roomData decides
 * whether a special footer follows, and a flag adds a grey note about when miles arrive.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.specialAsteriskOnMiles
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorLightTranslucentYellow

@Composable
fun PPNMilesEarnForStay(
    roomData: RoomData? = null,
    front: String,
    middleBold: String,
    end: String,
    showBottomText: Boolean = false,
    modifier: Modifier = Modifier
) {
    // A null roomData leaves roomRate null, so the footer below is skipped.
    val roomRate = roomData?.rateData()
    roomData?.specialAsteriskOnMiles()

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.then(Modifier.padding(bottom = 12.dp))
    ) {
        // The first padding insets the yellow band 12dp from each side of the column, and the
        // second pads the text 12dp sideways and 16dp vertically within the band before
        // fillMaxWidth.
        Text(
            buildAnnotatedString {
                append(front)
                // Only middleBold gets this span style; front and end keep the Text's default
                // styling.
                withStyle(SpanStyle(color = appColorBlueDark, fontWeight = FontWeight.Bold)) {
                    append(middleBold)
                }
                append(end)
            },
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .background(appColorLightTranslucentYellow)
                .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        // The footer appears only when specialFooterTxt is non-null, and its colours come from the
        // same rate object.
        if (roomRate?.specialFooterTxt != null) {
            PPNSpecialFooter(
                roomRate.specialFooterColor,
                roomRate.specialFooterTxtColor,
                roomRate.specialFooterTxt ?: "",
                modifier = Modifier.padding(start = 12.dp, end = 12.dp)
            )
        }
        // showBottomText defaults to false, so the explanatory note appears only when a caller
        // asks for it.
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
