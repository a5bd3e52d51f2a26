/*
 * Shows a list of offers in a lazily composed column, or a centred placeholder text on a white
 * background when there are no offers. Each row is drawn by CLOUALOfferListItem, and every row
 * gets the same enrolling offer id and both callbacks unchanged.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.offers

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

import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.ui.theme.appColorWhite

/**
 * The caller's modifier is applied only to the LazyColumn; the placeholder text builds its own
 * Modifier, so caller sizing never reaches it.
 */
@Composable
fun CLOUALOffersList(
    offers: List<CLOMpxOffer>?,
    offerIdEnrolling: String?,
    onOfferItemClick: (CLOMpxOffer) -> Unit,
    onEnrolled: (CLOMpxOffer) -> Unit,
    modifier: Modifier
) {
    // A null list and an empty list both lead to the same placeholder.
    if (offers == null || offers.isEmpty()) {
        // No offers found
        Text(
            text = "No offer found",
            modifier = Modifier
                .background(appColorWhite)
                .padding(top = 15.dp)
                .fillMaxSize(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    } else {
        // Offers found
        LazyColumn(modifier = modifier) {
            // No key is given, so rows are identified by their position in the list.
            items(offers) { item: CLOMpxOffer ->
                CLOUALOfferListItem(offer = item,
                    offerIdEnrolling = offerIdEnrolling,
                    onOfferItemClick = onOfferItemClick,
                    onEnrolled = onEnrolled
                )
            }
        }
    }
}
