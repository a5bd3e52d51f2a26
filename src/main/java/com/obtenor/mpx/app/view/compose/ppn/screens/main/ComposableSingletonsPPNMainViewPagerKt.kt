package com.obtenor.mpx.app.view.compose.ppn.screens.main

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

// Draws nothing for the given tab positions.
internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->

}
