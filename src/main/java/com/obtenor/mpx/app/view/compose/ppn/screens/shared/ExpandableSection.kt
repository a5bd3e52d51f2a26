/*
 * Draws a collapsible section: a header row with a title, a right-hand text and a 12dp arrow icon,
 * followed by an optional indented list of lines. The section keeps no state of its own. Tapping
 * the icon passes the inverted flag to onExpandChanged, and the body only opens or closes once the
 * caller passes that value back in as expanded.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R

/**
 * Only the icon is clickable, so taps on the header texts do nothing.
 */
@Composable
fun ExpandableSection(
    header: String,
    rightText: String,
    content: List<String>,
    expanded: Boolean,
    onExpandChanged: (Boolean) -> Unit,
    modifier: Modifier
) {

    // The caller's modifier comes first, and fillMaxWidth is chained after it.
    Column(modifier = modifier.fillMaxWidth()) { // Parent Column

        // The header has weight 1f, so it takes only the width left after the right text and icon
        // are measured. A long header therefore cannot push them out of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp), // Row padding
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left text
            Text(
                text = header,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1
            )

            // Right text
            Text(
                text = rightText,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                style = MaterialTheme.typography.body1
            )

            // Expand/collapse icon
            Icon(
                painter = painterResource(id = if (expanded) R.drawable.list_collapse_arrow else R.drawable.list_expand_arrow),
                contentDescription = if (expanded) "Collapse" else "Expand",
                modifier = Modifier
                    .size(12.dp)
                    .clickable { onExpandChanged(!expanded) }
            )
        }

        // When collapsed, the lines are not composed at all.
        if (expanded) {
            // An empty content list still produces this indented column, but it has no height.
            Column(modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)) {
                // Each string becomes one body2 Text with 2dp above and below it, so three lines
                // add 12dp of padding.
                content.forEach { line ->
                    Text(
                        text = line,
                        modifier = Modifier.padding(vertical = 2.dp),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }

    }
}
