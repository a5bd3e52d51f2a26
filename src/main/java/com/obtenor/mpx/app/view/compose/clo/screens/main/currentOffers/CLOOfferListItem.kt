/*
 * Renders one offer as a clickable, elevated card, with a banner image from the offer's first
 * image URL above the shared offer header. Tapping anywhere on the card reports the offer through
 * onOfferItemClick. The header's enroll action reaches onEnrolled only for offers not yet
 * enrolled.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.currentOffers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.view.compose.clo.shared.CLOOfferTop

@Composable
fun CLOOfferListItem(offer: CLOOffer, onOfferItemClick: (CLOOffer) -> Unit, onEnrolled: (CLOOffer) -> Unit) {
    // This is null when images is null or empty, and that null is passed straight to the image
    // request's data.
    val offerImageUrl = offer.images?.firstOrNull()

    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 12.dp, end = 8.dp)
            .clickable { onOfferItemClick(offer) }
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(8.dp)),
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image is cropped to fill a full-width strip 100dp tall and crossfades in once
            // loaded, with the placeholder drawable shown before that.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(offerImageUrl)
                    .crossfade(true)
                    .build(),
                placeholder = painterResource(R.drawable.default_placeholder),
                contentDescription = stringResource(R.string.account_member_id),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
            )

            CLOOfferTop(
                offer = offer, onEnrollClicked = { if (offer.enrolled == false) onEnrolled(offer) }
            )
        }
    }
}
