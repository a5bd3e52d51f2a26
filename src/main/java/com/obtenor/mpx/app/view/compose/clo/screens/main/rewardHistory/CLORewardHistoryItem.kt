/*
 * Renders one reward-history row: an optional logo, a text column with name, status and date, and
 * a 90dp miles figure on the right. Every field is read through a nullable history, so a null
 * history still draws a row with empty or default text. The row height is set to the children's
 * intrinsic minimum.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.rewardHistory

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
import com.obtenor.mpx.app.model.api.clo.others.CLORewardHistory
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.clo.shared.CLOMiles
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable

@Composable
fun CLORewardHistoryItem(
    history: CLORewardHistory? = null,
    onCLORewardHistoryItemClick: ((CLORewardHistory) -> Unit)? = null,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.then(
        Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .iff(onCLORewardHistoryItemClick != null) {
                // A click reaches the callback only when both the callback and history are
                // non-null; with a null history the click does nothing.
                clickable {
                    onCLORewardHistoryItemClick?.let {
                        history?.let(it)
                    }
                }
            }
    ),

    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // Without a history or logo the image slot is left out entirely, so the text column starts at
    // the row's left edge.
    history?.logo?.let {
        AsyncImageNullable(
            url = it,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(60.dp)
                .padding(start = 8.dp)
        )
    }
    // Weight 1 gives the column all width left after the optional logo and the fixed 90dp miles
    // slot.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 8.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = history?.name ?: "",
            style = MaterialTheme.typography.h3
        )
        // A null history or null status shows "Miles pending".
        val status = history?.status ?: "pending"
        Text(
            text = "Miles $status",
            style = MaterialTheme.typography.body1
        )
        // A missing date leaves "Received on " with nothing after it.
        Text(
            text = "Received on ${history?.date ?: ""}",
            style = MaterialTheme.typography.body1
        )
    }
    // Enrollment is true only for the exact, case-sensitive status "posted"; a null history gives
    // 0 miles and false.
    CLOMiles(
        miles = history?.miles ?: 0,
        type = CLOMilesType.Miles,
        isEnrolled = history?.status == "posted",
        modifier = Modifier.width(90.dp)
    )
}
