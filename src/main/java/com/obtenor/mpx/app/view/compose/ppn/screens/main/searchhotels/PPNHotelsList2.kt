package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle

/**
 * RowScope receiver ties this title to Row-based slots only. The white color is fixed, not taken
 * from the theme.
 */
private var lambda_1: @Composable RowScope.() -> Unit = {
    TextTitle(
        "Search for hotel deals",
        color = appColorWhite
    )
}

/**
 * LazyItemScope receiver: callable only inside a lazy list item. The gap is a fixed 100.dp.
 */
private var lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(100.dp)
    )
}
