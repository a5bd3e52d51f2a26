/*
 * Shows the top of a completed reservation, choosing one of two layouts from the reservation's
 * status. If the status string equals PPNItineraryStatus.Canceled.value, it shows a cancellation
 * heading, the confirmation number and a refund sentence. For any other status, it shows a
 * confirmation heading with the reservation timestamp and the confirmation number. Both layouts
 * read bookingId, and only the canceled one reads refundTimestamp.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNItineraryStatus
import com.obtenor.mpx.app.extension.atlReservationTimestamp
import com.obtenor.mpx.app.extension.ppnUTCTimestampFormat
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorBlack

@Composable
fun PPNCompletedReservationTop(reservation: PPNReservation) {
    // This is an equality check against the enum's value, so any status that does not match
    // exactly, including an unknown one, falls into the confirmed layout.
    val canceled = reservation.status == PPNItineraryStatus.Canceled.value
    val confirmationNumber = reservation.bookingId
    // When refundTimestamp is null, refundDate is an empty string, and the refund line then reads
    // "processed on  (takes 3-5 business days to complete)" with no date.
    val refundDate = reservation.refundTimestamp?.ppnUTCTimestampFormat() ?: ""

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (canceled) {
            Text(
                text = getStr(R.string.ppn_your_reservation_was_canceled_successfully),
                modifier = Modifier.padding(12.dp),
                color = appColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h3
            )
            // Lines after the heading drop top padding, so each gap between lines is 12 dp, coming
            // only from the bottom padding of the line above.
            Text(
                text = "Confirmation # $confirmationNumber",
                modifier = Modifier.padding(start = 12.dp, bottom = 12.dp, end = 12.dp),
                color = appColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = "Your refund was processed on $refundDate (takes 3-5 business days to complete)",
                modifier = Modifier.padding(start = 12.dp, bottom = 12.dp, end = 12.dp),
                color = appColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
                )

        } else {
            // The confirmed date is formatted by atlReservationTimestamp on the whole reservation,
            // not by the ppnUTCTimestampFormat used for the refund date.
            Text(
                text = "Your reservation was confirmed on ${reservation.atlReservationTimestamp()}.",
                modifier = Modifier.padding(12.dp),
                color = appColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h3
            )
            // In this branch both lines use padding on every side, so the gap between heading and
            // confirmation number is 24 dp (12 bottom plus 12 top), unlike 12 dp in the canceled
            // layout.
            Text(
                text = "Confirmation # ${reservation.bookingId}",
                modifier = Modifier.padding(12.dp),
                color = appColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )

        }
    }
}
