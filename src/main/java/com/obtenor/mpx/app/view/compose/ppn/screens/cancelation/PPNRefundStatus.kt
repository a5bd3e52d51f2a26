/*
 * Renders a cancellation refund summary as two bordered cards: a money card (payment method, total
 * paid, penalty, refund amount) and an award-miles card (miles before, refunded miles, new total),
 * with a gray note between them. One PPNRefundType value drives every border color, header message
 * and text color through several when expressions computed before any layout. All amounts arrive
 * already computed and are only formatted here, never checked against each other. A preview at the
 * end renders the Full case.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.cancelation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorPPNFullRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNFullRefundDark
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefundDark
import com.obtenor.mpx.app.ui.theme.appColorPPNPartialRefund
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow

/**
 * Callers must pass consistent numbers: refundAmount is not derived from totalPaymentAmount minus
 * cancelationPenalty, and rewardMiles is not derived from rewardMilesBeforeRefund minus
 * refundMiles; each is displayed exactly as given.
 */
@Composable
fun PPNRefundStatus(refundType: PPNRefundType, paymentMethod: String, ccType: String, ccLast4: String,
                    totalPaymentAmount: Double, cancelationPenalty: Double, refundAmount: Double,
                    rewardMiles: Int, refundMiles: Int, rewardMilesBeforeRefund: Int, modifier: Modifier = Modifier)
{
    // The money card's border and header fill share this color; Partial and Full get their own
    // colors, and every other type, None included, falls through to the no-refund color.
    val refundBorderColor = when (refundType) {
        PPNRefundType.Partial -> appColorPPNPartialRefund
        PPNRefundType.Full -> appColorPPNFullRefund
        else -> appColorPPNNoRefund
    }

    // Unlike the money card, Full maps to the no-refund color here, so only Partial gives the
    // miles card a distinct color while Full and None look identical.
    val milesBorderAmountColor = when (refundType) {
        PPNRefundType.Partial -> appColorPPNPartialRefund
        PPNRefundType.Full -> appColorPPNNoRefund
        else -> appColorPPNNoRefund
    }

    // These headers are hard-coded English, while the row labels below come from string resources.
    val refundStatusMessage = when (refundType) {
        PPNRefundType.Partial -> "Receive a partial refund"
        PPNRefundType.Full -> "Receive a full refund"
        else -> "Receive no refund"
    }

    // Only Partial produces a miles message of its own; Full and None both read "Receive no
    // miles".
    val milesStatusMessage = when (refundType) {
        PPNRefundType.Partial -> "Receive partial miles"
        else -> "Receive no miles"
    }

    // This one color is used twice, for the miles header text and for the new-total row, so Full
    // darkens both together.
    val milesMessageColor = when (refundType) {
        PPNRefundType.Full -> appColorPPNNoRefundDark
        else -> appColorBlack
    }
    // Full and None each get a dark variant for the refund total, while Partial keeps it black.
    val refundAmountMessageColor = when (refundType) {
        PPNRefundType.Full -> appColorPPNFullRefundDark
        PPNRefundType.None -> appColorPPNNoRefundDark
        else -> appColorBlack
    }

    // Header text turns dark only for None, where it sits on the no-refund fill.
    val refundStatusMessageColor = when (refundType) {
        PPNRefundType.None -> appColorPPNNoRefundDark
        else -> appColorBlack
    }

    // The caller's modifier applies only to this outer column, which stacks money card, note,
    // spacer and miles card from the top.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {
        // The 5dp border is drawn in the same color as the header Box fill inside it, so the
        // border and header read as one frame.
        Column(modifier = Modifier
            .fillMaxWidth()
            .border(5.dp, refundBorderColor),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                .background(refundBorderColor)
                .height(50.dp)
                .fillMaxWidth()) {
                // The message is limited to one line and centered vertically in the 50dp header
                // via align(CenterStart).
                Text(text = refundStatusMessage, color = refundStatusMessageColor,
                    fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 12.dp)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LabelTextRow(label = stringResource(R.string.original_payment_method), text = paymentMethod, labelFontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
                // This row has an empty label and sits under the payment method, showing the card
                // type and last digits as, for example, "Visa - 0123".
                LabelTextRow(label = "", text = "$ccType - $ccLast4", labelFontWeight = FontWeight.Normal, textAlign = TextAlign.End)
                // In "$${...}" the first $ is a literal dollar sign, because it is not followed by
                // an identifier, and ${...} is the template, giving "$" plus the formatted total.
                LabelTextRow(label = stringResource(R.string.total_payment_made), text = "$${totalPaymentAmount.toTwoDecimalsCommaSeparated()}", labelFontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
                // The penalty value carries no minus sign; the deduction is implied only by the
                // label resource.
                LabelTextRow(label = stringResource(R.string.minus_cancelation_penalty), text = "$${cancelationPenalty.toTwoDecimalsCommaSeparated()}", labelFontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)

                Divider(modifier = Modifier
                    .width(100.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp, bottom = 12.dp)
                )

                // Two spaces are appended after the colon to separate the label from the larger
                // 18-size bold amount.
                LabelTextRow(label = stringResource(R.string.refund_amount) + ":  ", text = "$${refundAmount.toTwoDecimalsCommaSeparated()}",
                    labelFontSize = 18, textFontSize = 18, textFontWeight = FontWeight.Bold, textColor = refundAmountMessageColor, textAlign = TextAlign.End)
            }
        }

        // The note is centered across the outer column, between the two cards.
        Text(text = getStr(R.string.penalty_amount_includes), color = appColorGray,
            fontSize = 14.sp, fontWeight = FontWeight.Normal,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )

        Spacer(Modifier.height(12.dp))

        Column(modifier = Modifier
            .fillMaxWidth()
            .border(5.dp, milesBorderAmountColor),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                .background(milesBorderAmountColor)
                .height(40.dp)
                .fillMaxWidth()) {
                Text(text = milesStatusMessage, color = milesMessageColor,
                    fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 12.dp)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The "s" is added only when the count is above 1, so 0 renders as "0 mile" and 1
                // as "1 mile".
                LabelTextRow(label = stringResource(R.string.award_miles), text = "${rewardMilesBeforeRefund.formatNumberWithCommas()} mile${if (rewardMilesBeforeRefund > 1) "s" else ""}", labelFontWeight = FontWeight.Normal, textAlign = TextAlign.End)
                // The leading "-" is literal text, so a refundMiles of 0 still renders as "-0
                // mile".
                LabelTextRow(label = stringResource(R.string.minus_refunded_amount), text = "-${refundMiles.formatNumberWithCommas()} mile${if (refundMiles > 1) "s" else ""}", labelFontWeight = FontWeight.Normal, textAlign = TextAlign.End)

                Divider(modifier = Modifier
                    .width(100.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp, bottom = 12.dp)
                )

                // The miles shown here come straight from rewardMiles; in the preview, 1000 before
                // minus 0 refunded matches the 1000 passed in.
                LabelTextRow(label = stringResource(R.string.new_award_miles), text = "${rewardMiles.formatNumberWithCommas()} mile${if (rewardMiles > 1) "s" else ""}",
                    labelFontSize = 18, textFontSize = 18, textFontWeight = FontWeight.Bold, textColor = milesMessageColor, textAlign = TextAlign.End)
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PPNRefundStatusPreview()
{
    // Positional arguments map as follows: Full, method, card type, last digits, total 540.5,
    // penalty 0.0, refund 540.50, rewardMiles 1000, refundMiles 0, rewardMilesBeforeRefund 1000.
    PPNRefundStatus(PPNRefundType.Full, "ApplePay", "Visa", "0123", 540.5, 0.0, 540.50, 1000, 0, 1000)
}
