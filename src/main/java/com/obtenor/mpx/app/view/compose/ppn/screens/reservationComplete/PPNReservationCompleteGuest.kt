/*
 * Renders the guest section of a finished reservation as a full-width, 12 dp padded column: a
 * fixed room heading, then two label-and-value rows showing the guest name and phone number passed
 * in.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationComplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow

@Composable
fun PPNReservationCompleteGuest(guestName : String, phoneNumber : String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The heading is a literal string, so it stays the same whatever arguments are passed.
        Text(
            text = "Room 1",
            style = MaterialTheme.typography.h4
        )

        // The localized label gets a colon and two spaces appended, and its 120 dp end-aligned
        // width lines the value up in one column.
        LabelTextRow(
            label = stringResource(id = R.string.guest_name) + ":  ",
            text = "$guestName",
            labelWidth = 120.dp,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )

        // Keep this row's label width and alignments matching the row above, or the two values
        // will not start at the same offset.
        LabelTextRow(
            label = stringResource(id = R.string.phone_number_label) + ":  ",
            text = phoneNumber,
            labelWidth = 120.dp,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
    }
}
