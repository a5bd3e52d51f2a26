package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * RowScope matches a Material Button's content slot, so the label uses button typography.
 */
private var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        "Search",
        style = MaterialTheme.typography.button
    )
}
