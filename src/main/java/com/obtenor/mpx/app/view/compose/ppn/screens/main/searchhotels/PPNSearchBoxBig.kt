package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Label for a Button content slot, styled with theme button typography.
 */
private var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        "Search",
        style = MaterialTheme.typography.button
    )
}

/**
 * Same styling as the Search label, so both buttons match.
 */
private var lambda_2: @Composable RowScope.() -> Unit = {
    Text(
        "Cancel",
        style = MaterialTheme.typography.button
    )
}
