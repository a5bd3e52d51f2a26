/*
 * Renders the reward history screen: while loading it shows only a spinner, otherwise a padded
 * full-size box holding either an empty-state message, a scrolling list of PPNRewardHistoryCell2
 * rows, or nothing when the list is null.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.rewardhistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.view.compose.Spinner

@Composable
fun PPNRewardHistoryView(
    reservations: List<PPNReservation>? = null,
    onClickRewardHistoryCell: (PPNReservation) -> Unit,
    isLoadingReservations: Boolean
) {
    // The loading flag takes priority, so a list passed while loading is not shown until the flag
    // turns false.
    if (isLoadingReservations) {
        Spinner()

    } else {
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize()
        ) {
            // A null list, the default, leaves the box blank instead of showing the empty message.
            reservations?.let {
                // A non-empty list goes to the LazyColumn branch, where each row gets its
                // reservation and the shared click callback.
                if (it.isEmpty())
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "You do not have any reward history", style = MaterialTheme.typography.body1)
                    }

                else
                    LazyColumn(modifier = Modifier, content = {
                         items(it) { reservation ->
                            PPNRewardHistoryCell2(reservation = reservation, onClickRewardHistoryCell)
                        }
                    })
            }

        }
    }
}
