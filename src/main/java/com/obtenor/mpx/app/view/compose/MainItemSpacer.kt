/*
 * Draws a full-width, clickable block tinted with the item's program colour. Its size comes either
 * from its width-to-height ratio or from a fixed height in dp.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.v3.extension.getProgramColor
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun MainItemSpacer(
    mainItem: MainItem,
    onClick: ((MainItem) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // A ratio above zero sets aspectRatio, so whRatio 2 at 360 dp wide gives a block 180 dp tall.
    // A null or zero ratio falls back to a fixed height, which is 120 dp when height is null.
    Spacer(modifier = modifier
        .fillMaxWidth()
        .iff(mainItem.whRatio != null && mainItem.whRatio!! > 0f) { aspectRatio(mainItem.whRatio!!) }
        .iff(mainItem.whRatio == null || mainItem.whRatio == 0f) {
            (height((mainItem.height ?: 120).dp))
        }
        .background(mainItem.getProgramColor())
        .clickable { onClick?.invoke(mainItem) }
    )
}
