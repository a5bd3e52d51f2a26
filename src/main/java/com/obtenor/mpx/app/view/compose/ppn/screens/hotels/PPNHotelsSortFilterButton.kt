/*
 * Draws a full-width white card, rounded only at its bottom corners, that shows a centered label
 * with a sort icon pinned to its right edge. The icon's click modifier is attached through iff,
 * keyed on whether a callback was supplied, so the same header serves both tappable and
 * display-only uses.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun PPNHotelsSortFilterButton(
    text: String,
    onSortFilterClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so the 15dp side insets added here sit inside
    // whatever the caller set.
    Card(
        modifier = modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
        shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
        backgroundColor = appColorWhite
    ) {
        // Text and icon share one Box, so the label is centered across the full width rather than
        // in the space left of the icon.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(8.dp)
        ) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.body1
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_sort),
                contentDescription = "Sort and Filter button",
                modifier = Modifier
                    .iff(onSortFilterClicked != null) {
                        clickable { onSortFilterClicked?.invoke() }
                    }
                    .size(25.dp)
                    .align(Alignment.CenterEnd))
        }
    }

}
