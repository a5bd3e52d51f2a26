/*
 * Renders a read-only price and payment summary for a post-paid reservation as one vertical
 * column. Every figure arrives as a plain parameter, so the composable holds no state of its own.
 * Each amount is formatted with toTwoDecimalsCommaSeparated and prefixed with a literal dollar
 * sign. Rows run from the nightly rate through the subtotal, the room and night counts, taxes, an
 * optional prepaid fee and the amount due. A centered divider then separates the payment details
 * and the amount paid, and a resort fee section is added only when that fee is positive.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow

/**
 * Numeric defaults of zero and one let callers pass only the figures they have, and the optional
 * payment strings default to null.
 */
@Composable
fun PPNReservationDetailsPriceSummaryPostPay(
    checkInDate: String,
    checkOutDate: String,
    rooms: Int = 1,
    nights: Int = 1,
    total: Double = 0.0,
    subTotal: Double = 0.0,
    nightlyRate: Double = 0.0,
    taxesAndFees: Double = 0.0,
    resortFee: Double = 0.0,
    prepaidHotelFee: Double = 0.0,
    ccType: String? = null,
    ccLast4: String? = null,
    paymentMethod: String? = null,
    paymentTime: String? = null
) {
    // Start alignment keeps the rows left-aligned, while each divider centers itself through its
    // own align modifier.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Show < Nightly/Room Cost - $312.33 >
        LabelTextRow(
            label = stringResource(id = R.string.nightly_rate_per_room) + ":  ",
            text = "$" + nightlyRate.toTwoDecimalsCommaSeparated(),
            textAlign = TextAlign.End,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 3.dp)
        )

        // Show < Rooms Total for Date Range - $312.33 >
        LabelTextRow(
            label = getStr(R.string.rooms_subtotal),
            text = "$" + subTotal.toTwoDecimalsCommaSeparated(),
            textAlign = TextAlign.End,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 3.dp)
        )

        // Show < 1 room for 2 nights >
        Text(
            text = "${rooms} room"+ (if (rooms > 1) "s" else "") + " for $nights night" + (if (nights > 1) "s" else ""),
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(start = 18.dp)
        )

        // Show < Taxes & Fees: $things>
        LabelTextRow(
            label = stringResource(id = R.string.taxes_and_fees) + ":  ",
            text = "$" + taxesAndFees.toTwoDecimalsCommaSeparated(),
            textAlign = TextAlign.End,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 3.dp)
        )

        // Show < Prepaid Hotel Fee: $things>
        if (prepaidHotelFee > 0.0) {
            // The strict greater-than check means a fee of 0.0, or any negative value, hides this
            // row instead of showing a zero amount.
            LabelTextRow(
                label = stringResource(id = R.string.prepaid_hotel_fees) + ":  ",
                text = "$" + prepaidHotelFee.toTwoDecimalsCommaSeparated(),
                textAlign = TextAlign.End,
                labelFontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(bottom = 3.dp)
            )
        }

        // Show < Total Payment Due: $things>
        LabelTextRow(
            label = stringResource(id = R.string.total_payment_due) + ":  ",
            text = "$" + total.toTwoDecimalsCommaSeparated(),
            labelFontSize = 16,
            textFontSize = 16,
            labelFontWeight = FontWeight.Bold,
            textFontWeight = FontWeight.SemiBold,
            textColor = appColorRedDark,
            textAlign = TextAlign.End
        )
        // This divider is 100dp wide and uses the ColumnScope align modifier, which overrides the
        // column's Start alignment for this child only.
        Divider(
            modifier = Modifier
                .width(100.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp, bottom = 12.dp)
        )

        // Show payment method, card and payment time
        LabelTextRow(
            label = stringResource(R.string.payment_method),
            text = paymentMethod ?: "",
            textAlign = TextAlign.End,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 3.dp)
        )
        // A blank label lines this text up with the value side of the payment method row above.
        // The text is a string template that joins the card type and the last four digits with " -
        // ".
        LabelTextRow(
            label = "",
            text = "$ccType - $ccLast4",
            labelFontWeight = FontWeight.Normal,
            textAlign = TextAlign.End,
            modifier = Modifier.padding(bottom = 3.dp)
        )
        // A null paymentTime falls back to an empty string, as paymentMethod does, so the label
        // still appears with an empty value.
        LabelTextRow(
            label = stringResource(R.string.payment_time),
            text = paymentTime ?: "",
            textAlign = TextAlign.End,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 3.dp)
        )
        // This row shows the same total as the amount due row; only the label and the text color
        // differ.
        LabelTextRow(
            label = stringResource(id = R.string.total_payment_made) + ":  ",
            text = "$" + total.toTwoDecimalsCommaSeparated(),
            labelFontSize = 16,
            textFontSize = 16,
            labelFontWeight = FontWeight.Bold,
            textFontWeight = FontWeight.SemiBold,
            textColor = appColorBlueDark,
            textAlign = TextAlign.End
        )

        // This uses the same strict check as the prepaid fee, so a value of 0.0 or less leaves out
        // the divider, the row and the note together.
        if (resortFee > 0.0) {
            Divider(
                modifier = Modifier
                    .width(100.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp, bottom = 12.dp)
            )
            LabelTextRow(
                label = stringResource(R.string.resort_fee) + ":  ",
                text = "$" + resortFee.toTwoDecimalsCommaSeparated(),
                textAlign = TextAlign.End,
                labelFontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(bottom = 3.dp)
            )
            // The note formats resortFee exactly as the row above does, so the sentence and the
            // row always show the same figure.
            Text(
                text = "There is a $" + resortFee.toTwoDecimalsCommaSeparated() + " resort fee for this stay. This fee is paid directly to the hotel at check-in.",
                color = appColorGray,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = 12.dp))
        }
    }
}
