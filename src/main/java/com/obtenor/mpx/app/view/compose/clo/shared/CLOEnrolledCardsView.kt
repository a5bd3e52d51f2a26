/*
 * Lists the user's enrolled cards as image-and-text rows, one per card, then always adds a row for
 * registering another account, stacked top-left in a full-width padded column.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard

@Composable
fun CLOEnrolledCardsView(
    enrolledCards: List<CLOEnrolledCard>?,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and full width and 12dp padding are chained after it.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty list shows no card rows, leaving only the registration row. After this
        // check, the list is treated as non-null.
        if (!enrolledCards.isNullOrEmpty()) {
            // Each row pairs the card logo URL with a label; for example, description "Visa" and
            // last4 "1234" give "Visa ending in 1234".
            enrolledCards.forEach { card ->
                ImageTextRow(
                    url = card.logo,
                    titleText = "${card.description} ending in ${card.last4}"
                )
            }
        }
        // This row is drawn whatever the list holds, with 25dp above and below.
        ImageTextRow(
            drawableRes = R.drawable.input_plus_ppnplus,
            titleText = getStr(R.string.register_another_account),
            onClick = {
            },
            modifier = Modifier.padding(top = 25.dp, bottom = 25.dp)
        )
    }
}
