/*
 * Renders the top section of a CLOOffer. On the left is a column with the offer's name, its
 * description and a red expiration line when one can be derived. On the right is a 150dp column
 * with the miles badge stacked above the enroll button. A null offer is allowed: text falls back
 * to empty, miles to zero, and the expiration line is hidden.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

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

import com.obtenor.mpx.app.enum_.CLOMilesType
import com.obtenor.mpx.app.extension.getCLOExpirationMessageFromExpiryDate
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.ui.theme.AppColorBlack
import com.obtenor.mpx.app.ui.theme.AppColorRedDark

@Composable
fun CLOOfferTop(
    offer: CLOOffer?,
    onEnrollClicked: (CLOOffer) -> Unit,
    modifier: Modifier = Modifier
) {
    val name = offer?.name.orEmpty()
    val description = offer?.description.orEmpty()
    // Miles come from offer.miles, then milesPerDollar, then 0. For example, with miles null and
    // milesPerDollar 5 the badge shows 5.
    val miles = offer?.miles ?: offer?.milesPerDollar ?: 0
    val milesPerDollar = offer?.milesPerDollar ?: 0
    // Only a positive milesPerDollar selects MilesPerDollar, even when miles is also set. Zero or
    // null selects Miles.
    val type = if (milesPerDollar > 0) CLOMilesType.MilesPerDollar else CLOMilesType.Miles
    // This is null when the offer or its expiryDate is null, and a null value suppresses the red
    // Text below.
    val expirationMessage = offer?.expiryDate?.getCLOExpirationMessageFromExpiryDate()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth().padding(12.dp)
    ) {
        // weight(1f) gives the text column all the width left after the fixed 150dp right column,
        // so long names wrap instead of pushing the badge off screen.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = name,
                color = AppColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = description,
                color = AppColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )

            if (expirationMessage != null) {
                Text(
                    text = expirationMessage,
                    color = AppColorRedDark,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.width(150.dp).padding(start = 12.dp)
        ) {
            // Padding is applied after height, so the badge keeps a 90dp total height and draws
            // its content in the top 78dp.
            CLOMiles(miles, type, false, modifier = Modifier.fillMaxWidth().height(90.dp).padding(bottom = 12.dp))
            // The button hands back a nullable offer. The let call invokes onEnrollClicked only
            // for a non-null value, so the callback never receives null.
            CLOEnrollButton(offer, { it?.let(onEnrollClicked) }, modifier = Modifier.fillMaxWidth().height(40.dp))
        }
    }
}
