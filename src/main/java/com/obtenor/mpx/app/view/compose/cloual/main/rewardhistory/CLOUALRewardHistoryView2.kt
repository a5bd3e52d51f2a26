/*
 * Shows offer history entries whose miles were awarded. It shows a spinner while loading with
 * nothing to show, a centered message when no awarded entries exist, and otherwise a lazily built
 * column of item rows.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.rewardhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner

@Composable
fun CLOUALRewardHistoryView2(
    isLoading: Boolean,
    offersHistory: List<CLOMpxOfferHistoryItem>?,
    modifier: Modifier = Modifier
) {
    // Null milesAwarded counts as not awarded, and a null list becomes empty, so later checks test
    // emptiness only; items with true, false and null yield one row.
    val displayedItems = offersHistory?.filter { it.milesAwarded == true } ?: emptyList()

    // Awarded items already present stay visible during a reload instead of being replaced by the
    // spinner.
    if (isLoading && displayedItems.isEmpty()) {
        Spinner()
        return
    }

    // Only reached when not loading, so this message means the history holds no awarded entries.
    if (displayedItems.isEmpty()) {
        Text(
            text = "No reward history",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        return
    }

    LazyColumn(
        modifier =
            Modifier
                .padding(8.dp)
                .background(appColorWhite)
                .fillMaxSize()
    ) {
        // Rows are composed lazily as they scroll into view.
        items(displayedItems) { offerHistoryItem ->
            CLOUALRewardHistoryItem2(
                offerHistoryItem,
                { offerHistoryItem -> },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
