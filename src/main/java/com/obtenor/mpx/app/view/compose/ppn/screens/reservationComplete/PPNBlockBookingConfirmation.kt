/*
 * Renders a booking confirmation block: a title from string resources, then one sentence that
 * names the hotel and the confirmation numbers, both highlighted in dark blue. The flag chooses
 * between wording for a purchase just made and wording for viewing an existing reservation. A
 * single split of the confirmation string feeds both the displayed list and the choice between
 * singular and plural wording.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationComplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.view.compose.modules.TextTitle

/**
 * Defaults to the purchase wording when the caller omits the flag.
 */
@Composable
fun PPNBlockBookingConfirmation(
    hotelName: String,
    confirmationNumber: String,
    isOnPurchase: Boolean = true
) {
    Column(
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Several confirmation numbers arrive joined by "^"
        val confNumbers = confirmationNumber.split("^")
        // For example, "A^B" becomes "A, B". A string with no "^" passes through unchanged, and an
        // empty string stays empty because split returns one empty element.
        val confNumberUC = confNumbers.joinToString(", ")
        TextTitle(
            text = stringResource(R.string.booking_confirmation),
            modifier = Modifier.padding(bottom = 10.dp),
        )
        // Both branches build the same sentence shape. The purchase branch uses SemiBold
        // highlights and adds 10dp bottom padding. The other branch uses Bold highlights and has
        // no bottom padding.
        if (isOnPurchase) {
            Text(
                text = buildAnnotatedString {
                    append("Your reservation at ")
                    withStyle(style = SpanStyle(color = appColorBlueDark, fontWeight = FontWeight.SemiBold)) {
                        append(hotelName)
                    }
                    // One element, which includes empty input, gives "number is". Two or more give
                    // "numbers are", so "A^B" reads "Your confirmation numbers are A, B."
                    append(" was successfully made! Your confirmation number${if (confNumbers.size <= 1) " is" else "s are"} ")
                    withStyle(style = SpanStyle(color = appColorBlueDark, fontWeight = FontWeight.SemiBold)) {
                        append(confNumberUC)
                    }
                    append(".")
                },
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        } else {
            Text(
                text = buildAnnotatedString {
                    append("Here is your reservation detail at ")
                    withStyle(style = SpanStyle(color = appColorBlueDark, fontWeight = FontWeight.Bold)) {
                        append(hotelName)
                    }
                    // The same singular and plural rule applies here, so "A" reads "Your
                    // confirmation number is A."
                    append(". Your confirmation number${if (confNumbers.size <= 1) " is" else "s are"} ")
                    withStyle(style = SpanStyle(color = appColorBlueDark, fontWeight = FontWeight.Bold)) {
                        append(confNumberUC)
                    }
                    append(".")
                },
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }

    }
}
