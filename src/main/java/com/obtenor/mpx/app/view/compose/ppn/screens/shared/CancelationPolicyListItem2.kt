/*
 * Draws one row of a cancellation-policy list: a 25dp "now" marker column, a colored box with the
 * period label and its boundary dates, and a bordered box with the refund text. First the period
 * type is chosen from the out-of-range checks on both boundary dates against checkIn. Then the
 * refund tier is chosen by comparing the refund amount with chargeAmount. Colors come from that
 * tier, or from gray once the period's end date has passed. The refund text starts from the
 * amount, is overridden per period type, logged, and only then laid out.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNCancelationCalendarPeriodType
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.isWithinTimeFrame
import com.obtenor.mpx.app.extension.ppnCancelationDateFormat2
import com.obtenor.mpx.app.extension.ppnCancelationDateIsOutOfRange
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysInBetweenNowAndCancelationPeriodTime
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorPPNFullRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNFullRefundDark
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefundDark
import com.obtenor.mpx.app.ui.theme.appColorPPNPartialRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNPartialRefundDark

/**
 * chargeAmount is only compared against the refund amount to pick the tier.
 * showPartialRefund=false swaps a partial amount for the words "Partial refund". The refundType
 * parameter is not read; the tier is recomputed below.
 */
@Composable
fun CancelationPolicyListItem2(
    chargeAmount: Double,
    refundType: PPNRefundType,
    checkIn: String,
    showPartialRefund: Boolean = true,
    cancelationDetails: CancellationDetails
) {
    // Missing dates become empty strings and still go through the same range check and formatter
    // as real dates.
    val dateAfter = cancelationDetails.dateAfter ?: ""
    val dateBefore = cancelationDetails.dateBefore ?: ""
    val refundAmount = cancelationDetails.atlRefundToUser ?: -1.0
    val dateAfterIsOutOfRange = dateAfter.ppnCancelationDateIsOutOfRange(checkIn)
    val dateBeforeIsOutOfRange = dateBefore.ppnCancelationDateIsOutOfRange(checkIn)
    val dateAfterFormatted = dateAfter.ppnCancelationDateFormat2()
    val dateBeforeFormatted = dateBefore.ppnCancelationDateFormat2()
    // Between is the default and means both dates are in range. If only dateAfter is out, the row
    // is Before; if only dateBefore is out, it is After; if both are out, it is OutOfRange.
    var cancelationType = PPNCancelationCalendarPeriodType.Between
    if (dateAfterIsOutOfRange && dateBeforeIsOutOfRange) {
        cancelationType = PPNCancelationCalendarPeriodType.OutOfRange
    } else if (dateAfterIsOutOfRange) {
        cancelationType = PPNCancelationCalendarPeriodType.Before
    } else if (dateBeforeIsOutOfRange) {
        cancelationType = PPNCancelationCalendarPeriodType.After
    }
    // The period's end date already lies in the past
    var daysPassed = (ppnDaysInBetweenNowAndCancelationPeriodTime(dateBefore) ?: 0L) < 0L
    // Above, a null day count falls back to 0, which is not below 0, so the row is not grayed. The
    // time-frame flag only chooses between the "now" image and an equal-width spacer.
    var isWithinTimeFrame = cancelationDetails.isWithinTimeFrame()

    // The comparison uses exact Double equality. With charge 200.0: refund 200.0 gives Full, 50.0
    // gives Partial, and 0.0, -1.0 or 250.0 give None, since Partial needs the refund below the
    // charge.
    val refund = if (refundAmount == chargeAmount && refundAmount > 0.0) {
        PPNRefundType.Full
    } else if (refundAmount > 0.0 && chargeAmount > refundAmount) {
        PPNRefundType.Partial
    } else {
        PPNRefundType.None
    }

    // A passed period overrides every tier with gray. This same color also fills the left box and
    // borders the right box.
    val bgColor =
        if (daysPassed) appColorGray
        else if (refund == PPNRefundType.Full) appColorPPNFullRefund
        else if (refund == PPNRefundType.Partial) appColorPPNPartialRefund
        else appColorPPNNoRefund

    // Dates and the period label go dark gray once the period has passed, otherwise black.
    val textColor =
        if (daysPassed) appColorGrayDark else appColorBlack

    // Uses the darker shade of the tier color for the refund text; a passed period gets plain
    // gray, like the background.
    val refundColor =
        if (daysPassed) appColorGray
        else if (refund == PPNRefundType.Full) appColorPPNFullRefundDark
        else if (refund == PPNRefundType.Partial) appColorPPNPartialRefundDark
        else appColorPPNNoRefundDark

    // Example: a 50.0 partial refund shown with showPartialRefund=true becomes "$" followed by the
    // two-decimal, comma-separated form of 50.0. With showPartialRefund=false it becomes "Partial
    // refund".
    var cancelationText =
        if (refund == PPNRefundType.Partial && !showPartialRefund) {
            "Partial refund"
        } else {
            if (cancelationDetails.atlRefundToUser == null) "No refund" else "$" + refundAmount.toTwoDecimalsCommaSeparated()
        }

    // This runs after the default text, so it has the final say. OutOfRange always reads "No
    // refund". Before with a Full tier reads "Full refund". After and Between switch to "No
    // refund" only for an exact 0.0 refund.
    when (cancelationType) {
        PPNCancelationCalendarPeriodType.OutOfRange -> {
            cancelationText = "No refund"
        }

        PPNCancelationCalendarPeriodType.Before -> {
            if (refund == PPNRefundType.Full) {
                cancelationText = "Full refund"
            }
        }

        PPNCancelationCalendarPeriodType.After -> {
            if (refundAmount == 0.0) {
                cancelationText = "No refund"
            }
        }

        else -> {
            if (refundAmount == 0.0) {
                cancelationText = "No refund"
            }
        }
    }

    // Logs the period label and final refund text each time this composes.
    mplog("${cancelationType.value}: $cancelationText")

    // The row has a fixed height of 150dp. After the 25dp marker, the two boxes split the
    // remaining width equally through weight 1.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(start = 5.dp, top = 10.dp, bottom = 10.dp, end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isWithinTimeFrame) {
            Image(
                painter = painterResource(id = R.drawable.now_tab),
                contentDescription = "Now banner",
                modifier = Modifier
                    .width(25.dp)
                    .align(alignment = Alignment.CenterVertically),
                contentScale = ContentScale.Fit
            )
        } else {
            Spacer(
                modifier = Modifier
                    .width(25.dp)
            )
        }

        Box(
            modifier = Modifier
                .background(color = bgColor)
                .weight(weight = 1F, fill = true)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The period type's value string is the header, so every type needs a displayable
                // value.
                Text(
                    text = cancelationType.value,
                    color = textColor,
                    style = MaterialTheme.typography.h2
                )
                // A boundary date is shown only when it is in range. Its formatted text splits at
                // the last space: for "A B C", "A B" is drawn at 20sp semibold and " C" at 14sp.
                if (!dateAfterIsOutOfRange) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(dateAfterFormatted.substringBeforeLast(" "))
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(" " + dateAfterFormatted.substringAfterLast(" "))
                            }
                        },
                        textAlign = TextAlign.Center
                    )
                }
                // The dots appear only for Between, which is the only type where both dates are
                // printed, so they sit between the two dates.
                if (cancelationType == PPNCancelationCalendarPeriodType.Between) {
                    Image(
                        painter = painterResource(R.drawable.action_dots),
                        contentDescription = "vertical dots",
                        modifier = Modifier
                            .height(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // This uses the same split-at-last-space styling as the dateAfter text.
                if (!dateBeforeIsOutOfRange) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(dateBeforeFormatted.substringBeforeLast(" "))
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(" " + dateBeforeFormatted.substringAfterLast(" "))
                            }
                        },

                        )
                }
            }
        }
        // The border uses the left box's background color, so both halves share the tier color.
        Box(
            modifier = Modifier
                .weight(weight = 1F, fill = true)
                .fillMaxHeight()
                .border(3.dp, bgColor),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = cancelationText,
                    color = refundColor,
                    style = MaterialTheme.typography.h2
                )
                // An amount like "$50.00" contains no "refund", so a Partial tier gets "refund" on
                // a second line. "Partial refund" and "No refund" already contain the word, so
                // they get nothing extra.
                if (!cancelationText.contains("refund") && refund == PPNRefundType.Partial) {
                    Text(
                        text = "refund",
                        color = refundColor,
                        style = MaterialTheme.typography.h2
                    )
                }
            }
        }
    }

}
