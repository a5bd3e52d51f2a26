/*
 * Embeds an AppCompat SearchView in Compose through AndroidView, whose factory builds it with a
 * location hint and registers an Anko query-text listener with an empty body.
 */
package com.obtenor.mpx.app.view.compose

import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import org.jetbrains.anko.appcompat.v7.coroutines.onQueryTextListener

@Composable
fun SearchAndroidView(modifier: Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            SearchView(context).apply {
                queryHint = "Search locations"

                onQueryTextListener {
                }
            }
        }
    )
}
