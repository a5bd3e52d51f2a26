/*
 * Shows a spinner while offers load, and otherwise a padded, full-size column that passes the
 * offers and both callbacks unchanged to CLOOffersList.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.nearby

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
import com.obtenor.mpx.app.view.compose.clo.screens.main.currentOffers.CLOOffersList

@Composable
fun CLONearbyView(
    isLoading: Boolean,
    offers: List<CLOOffer>?,
    onOfferItemClick: (CLOOffer) -> Unit,
    onEnrolled: (offer: CLOOffer) -> Unit,
    modifier: Modifier = Modifier
)
{
    // The loading flag alone picks the branch, so offers are not read while it is true.
    if(isLoading) {
        Spinner()
    }
    else {
        // The caller's modifier comes first, with the 5dp padding and full size chained after it,
        // so the caller's settings apply outside this padding.
        Column(
            modifier = modifier.
            then(Modifier.padding(5.dp).fillMaxSize()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CLOOffersList(offers, onOfferItemClick, onEnrolled, modifier = Modifier.fillMaxSize())
        }

    }
}
