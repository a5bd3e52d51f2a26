/*
 * Switches between a loading spinner and the offers list, passing the list's data and both
 * callbacks through unchanged.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.view.compose.Spinner

@Composable
fun CLOUALOffers(
    isLoading: Boolean,
    offerIdEnrolling: String?,
    offers: List<CLOMpxOffer>?,
    onOfferItemClick: (CLOMpxOffer) -> Unit,
    onEnrolled: (CLOMpxOffer) -> Unit,
    modifier: Modifier = Modifier
) {
    // While loading, the spinner replaces the whole column, so the caller's modifier is not
    // applied to it.
    if (isLoading) {
        Spinner()
    } else {
        // The padding comes before fillMaxSize, so the column fills the space left inside a 5dp
        // inset.
        Column(
            modifier = modifier
                .padding(5.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offers are forwarded as the nullable list they arrive as, without a default to
            // empty.
            CLOUALOffersList(
                offers = offers,
                offerIdEnrolling = offerIdEnrolling,
                onOfferItemClick = onOfferItemClick,
                onEnrolled = onEnrolled,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
