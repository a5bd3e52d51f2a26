/*
 * Renders an offer's detail screen as a padded, white, vertically scrolling column. It shows the
 * offer's details text, then a PNR section only when the offer asks for one, then a gap, a shared
 * miles-earning block and the enrolled cards list. All data comes in through the parameters, and
 * the only state held is the scroll position.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.offerDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.clo.shared.CLOEarningMilesIsEasy
import com.obtenor.mpx.app.view.compose.clo.shared.CLOEnrolledCardsView

@Composable
fun CLOOfferDetailsOfferDetailsView(
    offer: CLOOffer?,
    pnrData: CLOPnrTemp?,
    enrolledCards: List<CLOEnrolledCard>? = null,
) {

    // A null offer or a null flag both count as false, so the PNR section appears only when
    // showPNR is true.
    val isPNRView = offer?.showPNR ?: false

    // Padding comes before background here, so the 16dp margin sits outside the white area.
    val modifier = Modifier
        .padding(16.dp)
        .background(appColorWhite)
        .verticalScroll(rememberScrollState())
        .fillMaxSize()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null offer or null details still renders an empty text line instead of omitting it.
        Text(offer?.details ?: "", style = MaterialTheme.typography.body1)
        if (isPNRView) {
            // pnrData is passed on as is, so it can be null even when the flag is true.
            CLOPnrView(pnrData, Modifier)
        }
        // The spacer has no size of its own; 12dp of padding above and below gives a 24dp gap.
        Spacer(modifier = Modifier.padding(vertical = 12.dp))
        CLOEarningMilesIsEasy()
        // A null enrolledCards is passed through unchanged.
        CLOEnrolledCardsView( enrolledCards, Modifier.fillMaxWidth() )
    }
}
