/*
 * Draws one reward-history entry as a card. The top row shows the hotel name and the earned miles.
 * The row below shows a rooms-and-nights summary with the check-in date, next to a fixed "Miles
 * pending" label. Missing values fall back to an empty name, zero rooms and zero miles. Taps on
 * the card's content hand the reservation back through the callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.rewardhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMiles

/**
 * The reservation is passed to onClickRewardHistoryCell unchanged, so the caller decides what a
 * tap does.
 */
@Composable
fun PPNRewardHistoryCell(reservation: PPNReservation, onClickRewardHistoryCell: (PPNReservation) -> Unit) {

    val propertyName = reservation.hotelName ?: ""
    val checkInStr = reservation.checkIn
    val checkOutStr = reservation.checkOut
    val checkInDateDesc = checkInStr?.ppnDateToDescriptiveDate()
    // This is called even when checkIn is null, so ppnDaysInBetween must take nullable dates.
    val nightsInBetween = ppnDaysInBetween(checkInStr, checkOutStr)
    // The zero defaults keep the summary text and PPNMiles supplied with numbers. With 0 rooms,
    // the plural rule below still prints "0 room", because an "s" is added only above 1.
    val numRooms = reservation.numRooms ?: 0
    val numMiles = reservation.rewardMiles ?: 0

    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(15.dp),
        shape = RoundedCornerShape(CornerSize(10.dp)),
        elevation = 10.dp,)
    {
        // Modifiers apply from outside in. Because clickable comes before padding, the tappable
        // area includes the 12dp padding, while background, coming after padding, colours only the
        // inner area.
        Column(
            modifier = Modifier
                .clickable { onClickRewardHistoryCell(reservation) }
                .padding(12.dp)
                .background(appColorWhite)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Each row repeats the same clickable, so a tap inside a row is handled by the row
            // rather than the column; either way the same reservation is reported.
            Row(
                modifier = Modifier.clickable { onClickRewardHistoryCell(reservation) }.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row measures the unweighted PPNMiles first, then splits the leftover width 3:1
                // between the title and the spacer.
                TextTitle(modifier = Modifier.weight(3f), text = propertyName)
                Spacer(modifier = Modifier.weight(1f))
                PPNMiles(miles = numMiles)
            }

            Row(
                modifier = Modifier.clickable { onClickRewardHistoryCell(reservation) }.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Rooms take an "s" only when there is more than one, while nights drop it at one
                // or fewer. For example, 2 rooms and 3 nights give "2 rooms for 3 nights", and 1
                // and 1 give "1 room for 1 night".
                Text(
                    modifier = Modifier.weight(3f),
                    text = "$numRooms room${if (numRooms > 1) "s" else ""} for $nightsInBetween night${if (nightsInBetween <= 1) "" else "s"}\nFrom ${checkInDateDesc}",
                    style = MaterialTheme.typography.body1
                )

                // This spacer and the summary text share the width left after the fixed 100dp
                // label, in a 1:3 ratio.
                Spacer(modifier = Modifier.weight(1f))

                // The 8dp padding on each side leaves 84dp of the 100dp width for the two-line
                // label text.
                Text(
                    modifier = Modifier
                        .width(100.dp)
                        .padding(8.dp),
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = appColorBlack,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append("Miles pending")
                        }
                        // The second span begins with a newline, so the gray line always sits
                        // below the semibold heading.
                        withStyle(
                            style = SpanStyle(
                                color = appColorGray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("\nExpected by ...")
                        }
                    },
                    textAlign = TextAlign.Center
                )

            }

        }

    }

}
