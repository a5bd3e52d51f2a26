/*
 * Chooses one of three states to show for a reward history: a spinner, a centered message when
 * there are no entries, or a scrolling list of items.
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

import com.obtenor.mpx.app.model.api.clo_ual.others.CLOUALRewardHistory
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.view.compose.Spinner

@Composable
fun CLOUALRewardHistoryView(
    isLoading: Boolean,
    rewardHistory: List<CLOUALRewardHistory>?,
    modifier: Modifier = Modifier
) {
    // A null list is treated the same as an empty one, so the branches below only need to test for
    // emptiness.
    val history = rewardHistory.orEmpty()
    // The spinner shows only while loading with nothing to display, so a reload that already has
    // entries keeps showing them.
    if (isLoading && history.isEmpty()) {
        Spinner()
    } else if (history.isEmpty()) {
        Text(
            text = "No reward history",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    } else {
        // Padding comes before background in the chain, so the white fill sits inside the 8dp
        // margin.
        LazyColumn(
            modifier = Modifier
                .padding(8.dp)
                .background(AppColorWhite)
                .fillMaxSize()
        ) {
            // Each entry in the history becomes one row that fills the list's width.
            items(history) {
                CLOUALRewardHistoryItem(
                    history = it,
                    modifier = Modifier.fillMaxWidth(),
                    // Tapping an entry does nothing here
                    onCLORewardHistoryItemClick = { })
            }
        }
    }
}
