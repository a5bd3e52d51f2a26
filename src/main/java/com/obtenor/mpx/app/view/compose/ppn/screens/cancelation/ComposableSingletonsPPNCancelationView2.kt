package com.obtenor.mpx.app.view.compose.ppn.screens.cancelation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle

// Button content for the cancel reservation action
internal val ppnCancelationView2Title: @Composable RowScope.() -> Unit = {
    TextTitle(text = "Cancel reservation", color = appColorWhite)
}

// Button content for the cancel action
internal val ppnCancelationView2CancelButton: @Composable RowScope.() -> Unit = {
    TextTitle(text = "Cancel", color = appColorWhite)
}
