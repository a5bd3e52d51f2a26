/*
 * Picks the composable that draws a main-screen item by comparing mainItem.type with the type
 * values of MainItemType. An item whose type matches none of the branches emits nothing.
 */
package com.obtenor.mpx.app.view.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obtenor.mpx.app.enum_.MainItemType
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.viewmodel.MainViewModelV3

@Composable
fun MainItemCell(
    mainItem: MainItem,
    viewModel: MainViewModelV3? = null,
    onClick: ((MainItem) -> Unit)?,
    onClickDeeplink: ((Uri) -> Unit)?,
    onInfoIconClick: ((MainItem) -> Unit)?,
    onPageFinished: ((MainItem) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Program and Folder items share one renderer. Only this branch receives the view model.
    if (mainItem.type == MainItemType.Program.type || mainItem.type == MainItemType.Folder.type)
        MainItemProgram(mainItem, viewModel, onClick, onInfoIconClick, modifier)
    else if (mainItem.type == MainItemType.Spacer.type)
        MainItemSpacer(mainItem, onClick, modifier)
    else if (mainItem.type == MainItemType.Text.type)
        MainItemText(mainItem, onClick, modifier)
    else if (mainItem.type == MainItemType.Banner.type)
        // Only banners get the deeplink and page-finished callbacks.
        MainItemBanner(mainItem, onClick, onClickDeeplink, onPageFinished, modifier)
}
