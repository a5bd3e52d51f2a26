/*
 * Renders a hotel's cancellation policy as one of three outcomes: an error title, a non-refundable
 * notice, or a list of per-entry rows. A null details list gives a red error title. A list for
 * which isOutOfRange reports true against the check-in date gives two centered fixed notices.
 * Otherwise each entry from clean() is handed to CancelationPolicyListItem2 together with the
 * charge amount, refund type, check-in and partial-refund flag.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.clean
import com.obtenor.mpx.app.extension.isOutOfRange
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefundDark
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.CancelationPolicyListItem2

@Composable
fun PPNCancelationPolicy(
    chargeAmount: Double,
    refundType: PPNRefundType,
    checkIn: String,
    cancellationDetails: List<CancellationDetails>? = null,
    showPartialRefund: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Only null means the policy could not be retrieved; an empty list is not null, so it takes
    // the Column path below.
    if (cancellationDetails == null) {
        TextTitle(text = "Could not retrieve the hotel cancellation policy.", color = appColorRedDark)
    } else {
        Column(
            modifier = modifier.padding(8.dp).background(color = appColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When isOutOfRange reports true for the check-in date, the two fixed texts replace
            // the per-entry rows entirely, so no row is drawn.
            if (cancellationDetails.isOutOfRange(checkIn)) {
                Text(
                    text = getStr(R.string.ppn_this_booking_is_non_refundable),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(20.dp),
                    color = appColorPPNNoRefundDark,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = getStr(R.string.ppn_failure_to_arrive),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    color = appColorBlack,
                    style = MaterialTheme.typography.body1
                )
            } else {
                // Rows come from clean(), not the raw list; every row gets the same chargeAmount,
                // refundType, checkIn and showPartialRefund, and only cancellationDetail differs.
                cancellationDetails.clean().forEach { cancellationDetail ->
                    CancelationPolicyListItem2(chargeAmount, refundType, checkIn, showPartialRefund, cancellationDetail)
                }
            }
        }
    }
}
