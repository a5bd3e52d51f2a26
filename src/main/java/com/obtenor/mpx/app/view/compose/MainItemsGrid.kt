package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.viewmodel.MainViewModelV3

/**
 * Grid for the new V3 model.
 * Each MainItem represents exactly one program card.
 * - width == "full" => span = 2 (full width)
 * - any other width => span = 1 (half width)
 * - no width => item is not shown
 */
@Composable
fun MainItemsGrid(
    items: List<MainItem>,
    viewModel: MainViewModelV3? = null,
    onMainItemClick: (MainItem) -> Unit,
    onInfoIconClick: (MainItem) -> Unit,
    onPageFinished: (MainItem) -> Unit,
) {
    // Every span must stay within these two fixed columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items.forEachIndexed { _, mainItem ->
            // The match is exact and case-sensitive, so "Full" or " full" gets half width.
            when (mainItem.width) {
                // A skipped item takes no grid slot, and the next item moves up into its place.
                null -> {
                    // Items without a width are skipped
                }

                "full" -> {
                    // A span of 2 equals the column count, so the card fills its whole line.
                    item(span = { GridItemSpan(2) }) {
                        MainItemCell(
                            mainItem = mainItem,
                            viewModel = viewModel,
                            onClick = { onMainItemClick(it) },
                            onClickDeeplink = { uri -> },
                            onInfoIconClick = { onInfoIconClick(it) },
                            onPageFinished = { onPageFinished(it) }
                        )
                    }
                }

                else -> { // Default to half width for "half" or any other string
                    // Span 1 fills one of the two columns, so two half-width items in a row share
                    // a line. A half item followed by a full one leaves the second cell of its
                    // line empty.
                    item(span = { GridItemSpan(1) }) {
                        MainItemCell(
                            mainItem = mainItem,
                            viewModel = viewModel,
                            onClick = { onMainItemClick(it) },
                            onClickDeeplink = { },
                            onInfoIconClick = { onInfoIconClick(it) },
                            onPageFinished = { onPageFinished(it) }
                        )
                    }
                }
            }
        }
    }
}
