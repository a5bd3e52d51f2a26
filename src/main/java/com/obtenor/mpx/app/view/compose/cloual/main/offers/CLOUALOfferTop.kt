/*
 * Renders the top of one offer card as a row: a column that takes the width left over holds the
 * merchant name, description and validity dates, and a fixed 150dp column holds the miles badge
 * and the enroll button. Every value is read from a nullable offer with fallbacks, so a null offer
 * still draws, with blank texts, 0 miles and not-enrolled state. The enrolling id and the click
 * callback are passed through untouched to the button, which decides how they apply to this offer.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.CLOOfferType
import com.obtenor.mpx.app.extension.isEnrolled
import com.obtenor.mpx.app.extension.offerDates
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.view.compose.cloual.shared.CLOUALEnrollButton
import com.obtenor.mpx.app.view.compose.cloual.shared.CLOUALMiles

/**
 * Stateless: it holds no remembered state, and a new offer or enrolling id redraws it from those
 * inputs alone.
 */
@Composable
fun CLOUALOfferTop(
    offer: CLOMpxOffer?,
    offerIdEnrolling: String?,
    onEnrollClicked: (CLOMpxOffer) -> Unit,
    modifier: Modifier = Modifier
) {
    val merchantName = offer?.merchantName ?: ""
    val offerDescription = offer?.offerDescription ?: ""
    // A missing offer or award amount gives 0; otherwise the amount goes through toInt before
    // display.
    val miles = offer?.offerAwardAmount?.toInt() ?: 0

    // The spend type goes to findBy even when the offer is null, in which case findBy is called
    // with null.
    val milesType = CLOOfferType.findBy(offer?.offerSpendType)

    // With no offer, the date label below reads just "Offer valid from " with nothing after it.
    val offerDates = offer?.offerDates() ?: ""

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Main column which takes up most of the width
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ){
            Text(
                text = merchantName,
                style = MaterialTheme.typography.h3,
                color = appColorBlack,
                textAlign = TextAlign.Start
            )
            Text(
                text = offerDescription,
                style = MaterialTheme.typography.h4,
                color = appColorBlueDark,
                textAlign = TextAlign.Start
            )
            Text(
                text = "Offer valid from $offerDates",
                style = MaterialTheme.typography.body1,
                color = appColorGray,
                textAlign = TextAlign.Start
            )
        }
        // Miles and Enroll button column
        Column(
            modifier = Modifier
                .width(150.dp)
                .padding(start = 12.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The height is set before the bottom padding, so the padding sits inside the 90dp and
            // leaves 78dp for the badge. Comparing with true makes a null offer count as not
            // enrolled.
            CLOUALMiles(
                miles = miles,
                offerType = milesType,
                isEnrolled = offer?.isEnrolled() == true,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .padding(bottom = 12.dp)
            )
            // The nullable offer itself is passed, not a fallback value.
            CLOUALEnrollButton(
                offer = offer,
                offerIdEnrolling = offerIdEnrolling,
                onEnrollClicked = onEnrollClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            )
        }
    }
}
