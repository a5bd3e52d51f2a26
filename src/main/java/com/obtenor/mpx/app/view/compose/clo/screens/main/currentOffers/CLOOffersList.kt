/*
 * Shows CLO offers as a scrolling column, or a centred "No offer found" message when there are
 * none. Each row is drawn by CLOOfferListItem, which receives both callbacks unchanged.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.currentOffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.ui.theme.AppColorWhite

@Composable
fun CLOOffersList(
    list: List<CLOOffer>?,
    onOfferItemClick: (data: CLOOffer) -> Unit,
    onEnrolled: (offer: CLOOffer) -> Unit,
    modifier: Modifier
) {
    // A null list and an empty list both show the message, and the caller's modifier is ignored in
    // that case.
    if (list.isNullOrEmpty()) {
        Text(
            text = "No offer found",
            modifier = Modifier
                .background(AppColorWhite)
                .padding(top = 15.dp)
                .fillMaxSize(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    } else {

        LazyColumn(
            modifier = modifier
        ) {
            // Here list is smart-cast to non-null. With no key given, rows are tracked by their
            // position.
            items(list) { offer ->
                CLOOfferListItem(offer, onOfferItemClick, onEnrolled)
            }
        }

    }
}
