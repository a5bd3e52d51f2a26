/*
 * Renders a hotel reservation's confirmation number text inside a padded, full-width column. The
 * raw number string is split on "^" and rejoined with ", ", so several numbers read as one list.
 * When isOnPurchase is true, it shows a heading and a localized label followed by that list.
 * Otherwise, it builds one annotated sentence that names the hotel and shows the numbers in bold
 * dark blue, choosing singular or plural wording from how many numbers there are.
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlueDark

/** Shows the hotel reservation confirmation number(s); the input may hold several separated by "^" */
@Composable
fun PPNReservationConfirmationNumber(
    hotelName: String, confirmationNumber: String, isOnPurchase: Boolean = true
) {
    Column(
        Modifier
            .padding(12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // split always returns at least one element, so an empty input yields one empty entry and
        // counts as a single number; for example, "A1^B2" gives ["A1", "B2"] and then "A1, B2".
        val confirmationsList = confirmationNumber.split("^")
        val confirmationsString = confirmationsList.joinToString(", ")
        if (isOnPurchase) {
            Text(
                getStr(R.string.ppn_your_reservation_confirmed),
                Modifier.padding(bottom = 10.dp), style = MaterialTheme.typography.h3,
            )
            // The label and the joined list are separated by a single space.
            Text(
                getStr(R.string.ppn_confirmation_number) + " " + confirmationsString,
                Modifier.padding(bottom = 10.dp), style = MaterialTheme.typography.body1
            )
        } else {
            Text(buildAnnotatedString {
                append("Here is your reservation detail at ")
                withStyle(
                    SpanStyle(
                        color = appColorBlueDark, fontWeight = FontWeight.Bold
                    )
                ) {
                    append(hotelName)
                }
                append(". Your confirmation number")
                // The "s" is appended right after "number", so "A1^B2" (size 2) reads "numbers
                // are" while "A1" (size 1) reads "number is".
                append(if (confirmationsList.size > 1) "s are" else " is")
                append(" ")
                withStyle(
                    SpanStyle(
                        color = appColorBlueDark, fontWeight = FontWeight.Bold
                    )
                ) {
                    append(confirmationsString)
                }
                append(".")
            }, Modifier.fillMaxWidth(), lineHeight = 20.sp, textAlign = TextAlign.Start)
        }
    }
}
