/*
 * Lists hotel reservations in a lazy column, shows a message when the list is empty and draws
 * nothing while it is null; a tap on a row is reported with that row's reservation.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.reservations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

/**
 * reservations defaults to null, so a caller that passes no list gets the blank state; the message
 * text can be replaced per caller.
 */
@Composable
fun PPNReservationsList(reservations: List<PPNReservation>? = null, noReservationsMessaging: String = "You do not have any reservations.", onClickReservation: (PPNReservation) -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the 8dp vertical padding and full size are applied
    // after it.
    Box(
        modifier = modifier.then(Modifier.padding(top = 8.dp, bottom = 8.dp).fillMaxSize()),
    ) {
        // Nothing is shown while the reservations are still unknown
        if (reservations != null) {
            // An empty list, unlike null, shows the message in a centered 30dp row instead of an
            // empty column.
            if (reservations.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The caller's text, or the default, centered in the 30dp row.
                    Text(
                        text = noReservationsMessaging,
                    )
                }
            } else {
                // LazyColumn composes only the rows on screen, so long histories stay cheap to
                // show.
                LazyColumn {
                    // No key is given, so rows are tracked by position. Each click passes that
                    // row's own reservation.
                    items(reservations) {
                        // PPNReservationCell3 draws each row and is handed the same click callback
                        // for every one.
                        PPNReservationCell3(reservation = it, onClickReservation = onClickReservation)
                    }
                }
            }
        }
    }
}
