/*
 * Renders one reward-history row for a merchant offer: a logo, a text column with the name,
 * optional offer dates and spend against the goal, and a fixed-width column with the miles and a
 * status line. Every field of history is read null-safely, so a null history still renders, with
 * an empty name, zero amounts and "Pending". The row takes clicks only when a callback is
 * supplied, and it passes on the history entry only when one is present.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.rewardhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.CLOMilesType
import com.obtenor.mpx.app.extension.offerDates
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOUALRewardHistory
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.clo.shared.CLOMiles
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable

@Composable
fun CLOUALRewardHistoryItem(
    history: CLOUALRewardHistory? = null,
    onCLORewardHistoryItemClick: ((CLOUALRewardHistory) -> Unit)? = null,
    modifier: Modifier = Modifier
) {

    // The logo path uses the lowercased merchant name, so names that differ only in case load the
    // same image.
    val logoImageUrl = "https://assets.rewards.example/v3/CLO_demo/${history?.merchantName?.lowercase()}_logo.jpg"
    val merchantName = history?.merchantName ?: ""
    // Only a milesAwarded of exactly true counts as awarded; false and null both show Pending.
    val status = if (history?.milesAwarded == true) "Awarded" else "Pending"

    val currentSpend = (history?.currentUserSpend ?: 0.0).toTwoDecimalsCommaSeparated()
    // offerSpend arrives as text; if it does not parse as a number (for example "abc"), the goal
    // falls back to 0.0 before formatting.
    val offerSpend = (history?.offerSpend?.toDoubleOrNull() ?: 0.0).toTwoDecimalsCommaSeparated()

    val awardedAmount = history?.offerAwardAmount ?: 0
    val offerDates = history?.offerDates()

    // The caller's modifier is applied first and the row's own sizing and click handling are
    // chained after it.
    Row(
        modifier = modifier.then(
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .iff(onCLORewardHistoryItemClick != null) {
                    clickable {
                        // Only report clicks when there is a history entry to pass on
                        onCLORewardHistoryItemClick?.let { onClick -> history?.let { onClick(it) } }
                    }
                }
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImageNullable(
            url = logoImageUrl,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(60.dp)
                .padding(start = 8.dp)
        )

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = merchantName,
                style = MaterialTheme.typography.h3
            )

            // The dates line is left out entirely when offerDates returns null, rather than shown
            // empty.
            if (offerDates != null) {
                Text(text = offerDates, style = MaterialTheme.typography.body1)
            }

            Text(
                text = "$${currentSpend} of $${offerSpend} goal",
                style = MaterialTheme.typography.body1
            )
        }

        Column(
            modifier = Modifier
                .width(120.dp)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CLOMiles(
                miles = awardedAmount,
                type = CLOMilesType.Miles,
                isEnrolled = history?.milesAwarded == true,
                modifier = Modifier
                    .width(120.dp)
                    .height(90.dp)
            )
            Text(text = status, style = MaterialTheme.typography.body1)
        }
    }
}
