/*
 * Shows a folder's sub items in the shared grid, routing folder-item clicks to the grid's item
 * click.
 */
package com.obtenor.mpx.app.view.compose.home.programs

import android.net.Uri
import androidx.compose.runtime.Composable
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem

@Composable
fun ProgramsActionSheet(
    subItems: List<MainItem>,
    onFolderItemClick: (MainItem) -> Unit,
    onInfoIconClick: (MainItem) -> Unit,
    onPageFinished: ((MainItem) -> Unit),
    onClickDeeplink: (deepLink: Uri) -> Unit,
) {
    // No view model is given here, so every cell gets the grid's null default.
    MainItemsGrid2(
        items = subItems,
        onMainItemClick = onFolderItemClick,
        onClickDeeplink = onClickDeeplink,
        onInfoIconClick = onInfoIconClick,
        onPageFinished = onPageFinished
    )
}
