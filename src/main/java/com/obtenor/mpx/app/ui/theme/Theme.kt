/*
 * Wraps composable content in MaterialTheme with appTypography and Shapes; no colors argument is
 * passed, so MaterialTheme's default colors apply.
 */
package com.obtenor.mpx.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) {

    MaterialTheme(
        typography = appTypography,
        shapes = Shapes,
        content = content
    )
}
