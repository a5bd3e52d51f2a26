/*
 * Renders one offer as a tappable card: a cropped banner from the offer's main image URL above
 * CLOUALOfferTop. Card taps go to onOfferItemClick, while enroll taps reach onEnrolled only if
 * isEnrolled() is false for the offer; offerIdEnrolling is passed to CLOUALOfferTop unchanged.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.offers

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
import com.obtenor.mpx.app.extension.imageUrlMain
import com.obtenor.mpx.app.extension.isEnrolled
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer

/**
 * Holds no state of its own: both callbacks get the same offer, and the caller decides what
 * changes.
 */
@Composable
fun CLOUALOfferListItem(
    offer: CLOMpxOffer,
    offerIdEnrolling: String?,
    onOfferItemClick: (CLOMpxOffer) -> Unit,
    onEnrolled: (CLOMpxOffer) -> Unit
) {

    val imageUrl = offer.imageUrlMain()

    // Padding is applied before clickable, so the 8 and 12 dp margins stay outside the tap area;
    // with no bottom padding, the next item's 12 dp top padding spaces the cards.
    val localModifier = Modifier
        .padding(
            start = 8.dp,
            top = 12.dp,
            end = 8.dp
        )
        .clickable {
            onOfferItemClick.invoke(offer)
        }
        .fillMaxWidth()

    Card(
        modifier = localModifier,
        elevation = 10.dp,
        shape = RoundedCornerShape(CornerSize(8.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // crossfade fades the loaded image in over the placeholder.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build()
            // A fixed 100 dp height with Crop fills the full width and cuts off any overflow
            // instead of leaving empty bands.
            AsyncImage(
                model = imageRequest,
                placeholder = painterResource(R.drawable.default_placeholder),
                contentDescription = stringResource(R.string.account_member_id),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
            )
            // Enrolment state is read again at tap time, so an offer that is already enrolled
            // raises no onEnrolled call.
            CLOUALOfferTop(
                offer = offer,
                offerIdEnrolling = offerIdEnrolling,
                onEnrollClicked = {
                    val isEnrolled = offer.isEnrolled()
                    if (!isEnrolled) {
                        onEnrolled.invoke(offer)
                    }
                }
            )
        }
    }
}
