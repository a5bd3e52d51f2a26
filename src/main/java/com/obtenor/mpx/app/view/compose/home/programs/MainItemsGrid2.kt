/*
 * Lays out main items as a wrapping grid, where each cell is full width or half width depending on
 * its width value. The caller's click, deep-link, info-icon and page-finished callbacks are handed
 * on to every cell.
 */
package com.obtenor.mpx.app.view.compose.home.programs

import android.net.Uri
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.view.compose.MainItemCell
import com.obtenor.mpx.app.viewmodel.MainViewModelV3

/**
 * viewModel defaults to null so callers may leave it out; it is passed as is to each cell.
 */
@Composable
fun MainItemsGrid2(
    items: List<MainItem>,
    viewModel: MainViewModelV3? = null,
    onMainItemClick: (MainItem) -> Unit,
    onClickDeeplink: (Uri) -> Unit,
    onInfoIconClick: (MainItem) -> Unit,
    onPageFinished: ((MainItem) -> Unit)
) {
    // FlowRow moves a cell to the next line when it no longer fits, so two half-width cells share
    // a row and a full-width cell takes a row alone.
    FlowRow(
        modifier = Modifier.padding(8.dp),
    ) {
        items.forEach { item ->
            // Items without a width are not shown
            item.width?.let { widthType ->
                val widthFraction = if (widthType == "full") 1f else 0.5f

                // Any width other than "full" gives 0.5. Padding is applied after the fraction, so
                // it sits inside each half, and two half cells still fit one row.
                MainItemCell(
                    mainItem = item,
                    viewModel = viewModel,
                    onClick = { onMainItemClick(it) },          // ✅ Pass click handler
                    onClickDeeplink = { uri -> onClickDeeplink(uri) }, // ✅ Pass deep link handler
                    onInfoIconClick = { onInfoIconClick(it) },          // ✅ Pass info click handler
                    onPageFinished = { onPageFinished(it) },
                    modifier = Modifier
                        .fillMaxWidth(widthFraction)
                        .padding(4.dp),
                )
            }
        }
    }
}
