package com.obtenor.mpx.app.view.compose.cloual.main.accounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle

// Content of the delete button of an account list item
internal val deleteButtonContent: @Composable RowScope.() -> Unit = {
    TextTitle("Delete", color = appColorWhite)
}
