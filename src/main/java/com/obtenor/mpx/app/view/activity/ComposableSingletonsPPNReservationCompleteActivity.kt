/*
 * Holds a shared composable lambda that fills a button's row content with one fixed label.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle

/**
 * Draws "Okay" through TextTitle in appColorWhite; its RowScope receiver matches the content slot
 * type that Compose buttons take.
 */
internal val okayButtonContent: @Composable RowScope.() -> Unit = { TextTitle(text = "Okay", color = appColorWhite) }
