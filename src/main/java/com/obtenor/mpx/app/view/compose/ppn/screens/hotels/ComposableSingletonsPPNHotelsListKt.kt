/*
 * Keeps the hotel search button's content lambda as a property of a shared object: white title
 * text for a RowScope such as a button's content slot.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextTitle

internal object ComposableSingletonsPPNHotelsListKt {
  // Content of the hotel search button
  internal var searchButtonContent: @Composable RowScope.() -> Unit = {
      TextTitle(
        text = "Search for hotel deals",
        color = appColorWhite
      )
  }
}
