/*
 * Renders one hotel room offer as a single row: the nightly and total prices, a plus sign, the
 * reward miles, and a Book button. All three numbers come from the first entry of the room's
 * rateData, and each falls back to zero when that list is null or empty or the field is null.
 * Tapping Book hands the same RoomData back through onBookClick.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.toTwoDecimalsIfNeeded
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.ActionButton
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun HotelRatesAndMiles(
    roomData: RoomData,
    onBookClick: ((roomData: RoomData) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so any padding it carries sits outside this row's own
    // padding and white background. Both inner columns use weight 1f, so they split the width left
    // over after the plus sign and the button equally.
    Row(
        modifier = modifier.then(
            Modifier
                .padding(8.dp)
                .background(appColorWhite)
                .fillMaxWidth()
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // $ Weight Column
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(appColorWhite)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In "$${...}" the first dollar sign is literal text and the second starts the
            // template. The fallback 0.0 keeps a Double, so the same formatting chain runs whether
            // or not a rate exists.
            Text(
                text = "$${(roomData.rateData?.firstOrNull()?.retailPricePerNight ?: 0.0).toTwoDecimalsIfNeeded().formatNumberWithCommas()} / night",
                style = MaterialTheme.typography.body1
            )

            Text(
                text = "$${(roomData.rateData?.firstOrNull()?.totalStayPrice ?: 0.0).toTwoDecimalsIfNeeded().formatNumberWithCommas()} total",
                style = MaterialTheme.typography.body1
            )
        }

        // + sign
        TextTitle("+")

        // Miles column
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(appColorWhite)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "You'll earn",
                style = MaterialTheme.typography.body1
            )
            // Miles take the integer fallback 0 instead of 0.0 and skip the two-decimal step, so
            // only comma grouping applies.
            Text(
                text = (roomData.rateData?.firstOrNull()?.rewardMiles ?: 0).formatNumberWithCommas(),
                style = MaterialTheme.typography.body1
            )
            Text(
                text = "miles",
                style = MaterialTheme.typography.body1
            )
        }

        // When onBookClick is null the button still shows, but a tap does nothing.
        ActionButton(
            "Book",
            color = appColorBlue,
            modifier = Modifier,
            onClick = {
                onBookClick?.invoke(roomData)
            }
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun HotelRatesAndMilesPreview() {

}
