/*
 * Shows the current offers screen body: a spinner while loading, otherwise a full-size column
 * holding the offers list, with both click callbacks passed through unchanged.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.currentOffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.view.compose.Spinner

@Composable
fun CLOCurrentOffersView(
    isLoading: Boolean,
    offers: List<CLOOffer>,
    onOfferItemClick: (CLOOffer) -> Unit,
    onEnrolled: (CLOOffer) -> Unit,
    modifier: Modifier = Modifier) {
    when (isLoading) {
        // While loading, the list is not shown at all, and the caller's modifier is not applied to
        // the spinner.
        true -> Spinner()
        else ->
            Column(
                modifier = modifier.then(
                    Modifier
                        .padding(5.dp)
                        .fillMaxSize()
                ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CLOOffersList(offers, onOfferItemClick, onEnrolled, Modifier.fillMaxSize())
            }
    }
}
