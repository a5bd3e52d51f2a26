/*
 * Lists the cached favorites with no network call; when nothing is cached the list is empty.
 */
package com.obtenor.mpx.app.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.model.api.UserFavoritesResponse

/** The member's favorites as the last favorites call cached them, one name a row. */
@Composable
fun MyFavoritesScreen() {
    // remember reads the cache once, when the screen enters composition, so later cache updates
    // appear only after it leaves and returns.
    val favorites = remember { getCachedData(UserFavoritesResponse::class.java)?.favorites.orEmpty() }
    LazyColumn(Modifier.fillMaxSize()) {
        items(favorites) { favorite -> Text(favorite.name, Modifier.padding(16.dp)) }
    }
}
