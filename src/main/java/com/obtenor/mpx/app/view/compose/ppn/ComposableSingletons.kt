/*
 * Keeps one Row-scoped composable lambda for reuse as button content, drawing its label in the
 * theme's button text style.
 */
package com.obtenor.mpx.app.view.compose.ppn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the "Search hotels" button.
object ComposableSingletons {
        internal val searchHotelsButtonContent: @Composable RowScope.() -> Unit = {
            Text(text = "Search hotels", style = MaterialTheme.typography.button)
        }

}
