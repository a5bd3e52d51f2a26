/*
 * Renders one tappable reward-history card for a reservation. It shows the hotel photo, the hotel
 * name, the stay dates and the reward miles, plus a status line whose word, colour and date come
 * from the cancel and award state. The three status values are chosen by the same ordered checks
 * so that they stay in step. An optional promo footer sits under the clickable row inside the same
 * card.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.rewardhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.enum_.PPNItineraryStatus
import com.obtenor.mpx.app.enum_.PPNRewardMilesStatus
import com.obtenor.mpx.app.extension.atlCancelationDateFormat
import com.obtenor.mpx.app.extension.ppnRewardDateOnFormatDate
import com.obtenor.mpx.app.extension.ppnUTCTimestampFormat
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGreen
import com.obtenor.mpx.app.ui.theme.appColorPPNRed
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.TextSubtitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMiles
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialFooter

@Composable
fun PPNRewardHistoryCell2(
    reservation: PPNReservation,
    onClickRewardHistoryCell: (PPNReservation) -> Unit,
    modifier: Modifier = Modifier,
) {

    val checkindate = reservation.checkIn
    val checkoutdate = reservation.checkOut
    // A missing reward-miles count is shown as 0 instead of failing.
    val rewardMiles = reservation?.rewardMiles ?: 0
    val rewardMilesStatus = reservation.rewardMilesStatus
    // Only the raw value 1 counts as awarded. Any other number, or null, maps to NotAwarded.
    val rewardMilesStatusEnumVal = if(rewardMilesStatus == 1) PPNRewardMilesStatus.Awarded else PPNRewardMilesStatus.NotAwarded
    // A null date becomes an empty string, so the checks below can test with isNotEmpty rather
    // than null.
    val rewardReceivingDate = reservation.rewardMilesReceivingDate?.ppnRewardDateOnFormatDate() ?: ""
    val rewardAwardingTimeStamp = reservation.rewardMilesTimestamp?.ppnUTCTimestampFormat() ?: ""
    val status = reservation.status
    // Cancellation is found by comparing the raw status with the enum's value, so it does not
    // depend on the reward status at all.
    val isCanceled = status == PPNItineraryStatus.Canceled.value
    val refundTimeStamp = reservation.refundTimestamp
    val refundDateString = refundTimeStamp?.let {
        it.atlCancelationDateFormat()
    } ?: ""

    val dateRange = ppnGetDescriptiveDateRange(
        checkindate ?: "", checkoutdate ?: ""
    )

    // Order matters here. Canceled wins over everything, even an awarded reservation. Awarded
    // needs both status 1 and a non-empty formatted timestamp. For example, status 1 with a null
    // rewardMilesTimestamp falls through to "Expected".
    val awardedDescriptiveStrPrefix = if(isCanceled) {
        "Canceled"
    } else if(rewardMilesStatusEnumVal == PPNRewardMilesStatus.Awarded && rewardAwardingTimeStamp.isNotEmpty()) {
        "Awarded"
    } else {
        "Expected"
    }
    // This repeats the exact conditions of the prefix so the date always matches the word.
    // Canceled pairs with the refund date, Awarded with the award timestamp, and Expected with the
    // planned receiving date.
    val awardedDescriptiveStrDateSuffix = if(isCanceled) {
        refundDateString
    } else if(rewardMilesStatusEnumVal == PPNRewardMilesStatus.Awarded && rewardAwardingTimeStamp.isNotEmpty()) {
        rewardAwardingTimeStamp
    } else {
        rewardReceivingDate
    }

    // Same three-way choice again: red for canceled, green for awarded, black for expected.
    val awardedDescriptiveStrPrefixColor = if(isCanceled) {
        appColorPPNRed
    } else if(rewardMilesStatusEnumVal == PPNRewardMilesStatus.Awarded && rewardAwardingTimeStamp.isNotEmpty()) {
        appColorGreen
    } else {
        appColorBlack
    }

    // Builds two spans so that only the status word is coloured and semibold. For example, an
    // awarded reservation reads "Awarded" in green followed by " on <timestamp>" in normal black.
    val milesTxt = buildAnnotatedString {
        withStyle(style = SpanStyle(color = awardedDescriptiveStrPrefixColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)) {
            append(awardedDescriptiveStrPrefix)
        }
        withStyle(style = SpanStyle(color = appColorBlack, fontSize = 12.sp, fontWeight = FontWeight.Normal)) {
            append(" on $awardedDescriptiveStrDateSuffix")
        }
    }

    // The card wraps both the clickable row and the optional footer, so the footer shares the same
    // rounded, elevated surface.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 10.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's modifier is applied to this row, not to the card. Min intrinsic height
            // sizes the row to its content, so the image's fillMaxSize takes the text's height
            // instead of growing without limit.
            Row(modifier = modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .clickable {
                    // The tap area is only this row, so taps on the promo footer do not call the
                    // handler.
                    onClickRewardHistoryCell(reservation)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The image and the details column both use weight 3f. They split equally whatever
                // width is left after the fixed 75dp miles column is measured.
                AsyncImageNullable(url = reservation.photo(),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .weight(3f)
                        .fillMaxSize()
                )
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .weight(3f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = reservation.hotelName ?: "", modifier = Modifier.padding(bottom = 10.dp),
                        style = MaterialTheme.typography.h4
                    )
                    TextSubtitle(dateRange)
                }
                // The fixed 75dp width keeps the miles column the same size on every card,
                // whatever the hotel name's length.
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .width(75.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    PPNMiles(
                        rewardMiles)
                    Text(text = milesTxt,
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 10.dp)
                            .align(alignment = Alignment.CenterHorizontally)
                    )
                }
            }

            val promoInfo = reservation?.promoInfo
            // The footer is drawn only when footer text exists. Its colours are passed through as
            // they are.
            if(promoInfo?.specialFooterTxt != null) {
                PPNSpecialFooter(promoInfo.specialFooterColor,
                    promoInfo.specialFooterTxtColor,
                    promoInfo.specialFooterTxt ?: "",
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp))
            }
        }
    }
}
