/*
 * Renders one cancellation-policy period of a hotel booking as a card, built from a
 * CancellationDetails record and the check-in date. The composable first flattens the record's
 * nullable fields into local values with sentinel defaults. It then derives three things from
 * those values: a heading sentence, a status colour and a status icon. When the record's
 * isWithinTimeFrame extension returns true, a coloured "Current cancellation period" header sits
 * above the card and the card border takes the status colour. Inside the card, the heading is
 * followed by one styled line for each positive amount and an optional closing policy paragraph.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.isWithinTimeFrame
import com.obtenor.mpx.app.extension.ppnCancelationDateFormat
import com.obtenor.mpx.app.extension.ppnCancelationDateIsOutOfRange
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ppnDaysBetweenDates
import com.obtenor.mpx.app.helper.ppnReplaceDate
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGreen
import com.obtenor.mpx.app.ui.theme.appColorGreenDark
import com.obtenor.mpx.app.ui.theme.appColorOrange
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle

/**
 * Stateless and recomposed from its arguments; every value below is recomputed on each
 * composition, so nothing persists between calls.
 */
@Composable
fun CancelationPolicyListItem(
    refundType: PPNRefundType,
    checkIn: String,
    cancelationDetails: CancellationDetails
) {
    // String fields fall back to "", so later interpolation and the date helpers never receive
    // null.
    val description = cancelationDetails.description ?: ""
    val dateAfter = cancelationDetails.dateAfter ?: ""
    val dateBefore = cancelationDetails.dateBefore ?: ""
    // Numeric fields fall back to -1 or -1.0, and each amount line below is gated on a value
    // greater than zero, so a missing field hides its line rather than printing it.
    val penaltyNights = cancelationDetails.penaltyNights ?: -1
    val displayCurrency = cancelationDetails.displayCurrency ?: ""
    val displayRefund = cancelationDetails.displayRefund ?: -1.0
    // The charged amount shown to the user is read from sourceTotalCharges, not from a
    // display-prefixed field like its neighbours.
    val displayCharges = cancelationDetails.sourceTotalCharges ?: -1.0
    val cancellationFee = cancelationDetails.displayCancellationFee ?: -1.0
    val processingFee = cancelationDetails.displayProcessingFee ?: -1.0
    val displayTax = cancelationDetails.displayTax ?: -1.0
    // Day count between the end of the period and check-in; it is used only in the "cancel before"
    // wording and for its plural suffix.
    val daysBetween = ppnDaysBetweenDates(dateBefore, checkIn)
    // Both flags come from the same extension applied to a different end of the period, each
    // compared against check-in; together they choose the heading wording below.
    val isBeforeExpiryFree = dateBefore.ppnCancelationDateIsOutOfRange(checkIn)
    val isAfterExpiryFree = dateAfter.ppnCancelationDateIsOutOfRange(checkIn)
    val cancelationDateAfter = dateAfter.ppnCancelationDateFormat()
    val cancelationDateBefore = dateBefore.ppnCancelationDateFormat()
    // Controls whether the status header is drawn and whether the card border is coloured or left
    // white.
    val isWithinExpiryDateRange = cancelationDetails.isWithinTimeFrame()


    // Branches are tried in order, so the no-policy message wins whenever refundType is None and
    // the refund is exactly 0.0. If both expiry flags are true, the after-flag branch is chosen
    // and the text reads "cancel before". With daysBetween = 1 the text reads "1 day"; with 3 it
    // reads "3 days"; 0 or a negative count also gets no "s".
    val cancelationDateType = when {
        (refundType == PPNRefundType.None && displayRefund == 0.0) ->
            getStr(R.string.no_cancelation_policy_message)

        // Uses cancelationDateBefore even though the branch is selected by the dateAfter flag.
        isAfterExpiryFree ->
            "If you cancel before $cancelationDateBefore (${daysBetween} day${if (daysBetween > 1) "s" else ""} " +
                    "from ${checkIn.ppnDateToDescriptiveDate()} check-in),"

        // Uses cancelationDateAfter even though the branch is selected by the dateBefore flag.
        isBeforeExpiryFree ->
            "If you cancel after $cancelationDateAfter (the check-in date is ${checkIn.ppnDateToDescriptiveDate()}),"

        else ->
            "If you cancel between $cancelationDateAfter - $cancelationDateBefore,"
    }

    // Refund 0.0 gives red. A positive refund with positive charges gives orange, and a positive
    // refund with charges of exactly 0.0 gives green. Anything else gives white, including the
    // -1.0 sentinel for a missing refund or missing charges.
    val statusColor = when {
        (displayRefund == 0.0) -> appColorRedDark
        (displayRefund > 0.0 && displayCharges > 0.0) -> appColorOrange
        (displayRefund > 0.0 && displayCharges == 0.0) -> appColorGreen
        else -> appColorWhite
    }

    // Follows the colour rules, except that the last case falls through to the green-dark icon.
    // With a refund of 50.0 and sourceTotalCharges missing (-1.0), statusColor is white but the
    // icon is green-dark.
    val iconImg = when {
        (displayRefund == 0.0) -> R.drawable.ic_check_reddark
        (displayRefund > 0.0 && displayCharges > 0.0) -> R.drawable.ic_check_orange
        else -> R.drawable.ic_check_greendark
    }



    Column(
        modifier = Modifier.padding(12.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row exists only for the period the record reports as current, so other
        // periods show just the card.
        if (isWithinExpiryDateRange) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed 15dp icon, scaled to fit, with a constant content description for every
                // state.
                Image(
                    painter = painterResource(iconImg),
                    contentDescription = "icon image",
                    modifier = Modifier.size(15.dp),
                    contentScale = ContentScale.Fit
                )
                TextTitle(
                    text = "Current cancellation period",
                    color = statusColor,
                    modifier = Modifier.padding(bottom = 3.dp)
                )
            }
        }
        // When the period is not current, the 2dp border is white on a white card, so only the
        // elevation separates it from the background.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(10.dp)),
            backgroundColor = appColorWhite,
            border = BorderStroke(
                2.dp,
                if (!isWithinExpiryDateRange) appColorWhite else statusColor
            ),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Heading chosen by the when block above; it always appears, even when no amount
                // lines follow.
                Text(
                    text = cancelationDateType,
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = MaterialTheme.typography.body1
                )
                // Compares a Double with the Int literal 0; the sentinel -1.0 and a refund of
                // exactly 0.0 both skip the refund line.
                if (displayRefund>0) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("You will be refunded ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = appColorGreenDark,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // The refund is the only amount formatted with
                                // toTwoDecimalsCommaSeparated. A literal dollar sign precedes the
                                // number, and the currency code follows it, whatever that code is.
                                append("\$${displayRefund.toTwoDecimalsCommaSeparated()} $displayCurrency ")
                            }
                        }
                    )
                }

                // The charge lines that follow (charges, cancellation fee, processing fee, tax)
                // are independent, so any mix of them can appear, stacked in this fixed order.
                if (displayCharges > 0) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("You will be charged ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = appColorRedDark,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // Interpolates the raw Double, so 45.5 prints as "$45.5" and not
                                // as a two-decimal figure.
                                append("\$${displayCharges} $displayCurrency ")
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                // The penalty-night suffix follows the same plural rule as the day
                                // count. It shows the sentinel -1 if penaltyNights was null while
                                // charges are positive.
                                append(" (${penaltyNights} penalty night${if (penaltyNights > 1) "s" else ""})")
                            }
                        }
                    )
                }

                // Printed only when the cancellation fee is positive; a fee of 0.0 or a missing
                // fee shows nothing.
                if (cancellationFee > 0) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("You will be charged ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = appColorRedDark,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // Raw Double interpolation, as with the charges line.
                                append("\$${cancellationFee} $displayCurrency ")
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(" in cancellation fee")
                            }
                        }
                    )
                }

                // Same three-span layout as the cancellation fee: black label, red-dark amount,
                // black suffix.
                if (processingFee > 0) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("You will be charged ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = appColorRedDark,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // Raw Double interpolation; no rounding is applied.
                                append("\$${processingFee} $displayCurrency ")
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(" in processing fee")
                            }
                        }
                    )
                }

                // Tax is shown as a separate charge line, only when it is positive.
                if (displayTax > 0) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append("You will be charged ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = appColorRedDark,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // Raw Double interpolation, then the currency code and the " in
                                // taxes" suffix.
                                append("\$${displayTax} $displayCurrency ")
                            }

                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(" in taxes")
                            }
                        }
                    )
                }

                // No closing paragraph is drawn for refundType None, so in that case the card ends
                // with the heading and any amount lines.
                if (refundType != PPNRefundType.None) {
                    // The fixed no-change text is used only when the dateBefore flag is set and
                    // the refund is exactly 0.0. A missing refund (-1.0) falls to the description
                    // branch instead.
                    if (isBeforeExpiryFree && displayRefund == 0.0) {
                        Text(
                            text = "For the room type and rate that you've selected, you are not allowed to " +
                                    "change or cancel your reservation after $cancelationDateAfter. " +
                                    "If you cancel your room, you will still be charged for the full reservation amount.",
                            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                            style = MaterialTheme.typography.body1
                        )
                    } else {
                        // Shows the API description after ppnReplaceDate. When the description was
                        // null it is the empty string, yet the Text and its 10dp top and bottom
                        // padding are still laid out.
                        Text(
                            text = ppnReplaceDate(description),
                            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
    }
}
