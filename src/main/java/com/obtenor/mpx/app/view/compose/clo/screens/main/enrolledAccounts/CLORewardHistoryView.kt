/*
 * Renders a scrollable list of reward history entries, one CLORewardHistoryItem per entry
 * stretched to full width, on a white background that fills the available space.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.enrolledAccounts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.clo.others.CLORewardHistory
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.clo.screens.main.rewardHistory.CLORewardHistoryItem

@Composable
fun CLORewardHistoryView(
    isLoading: Boolean,
    rewardHistory: List<CLORewardHistory>?,
    modifier: Modifier = Modifier
)
{
    // LazyColumn composes only the rows on screen, so long histories do not build every item at
    // once; padding comes before background, so the 8dp margin stays outside the white area.
    LazyColumn(
        modifier = Modifier
            .padding(8.dp)
            .background(appColorWhite)
            .fillMaxSize(),
    ) {
        // A null history becomes an empty list, so the column shows no rows.
        items(rewardHistory ?: emptyList()) { rewardHistory ->
            CLORewardHistoryItem(
                history = rewardHistory,
                onCLORewardHistoryItemClick = { rewardHistory -> run{}},
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
