/*
 * Shows dining locations as a lazily built list, or a centered notice from string resources when
 * the list is null or empty. Every row gets the same search text and click callback.
 */
package com.obtenor.mpx.app.view.compose.dining

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.dining.DiningATLLocation
import com.obtenor.mpx.app.view.compose.modules.TextAppNormal

@Composable
fun DiningLocationsList(
    text: String?,
    locations: List<DiningATLLocation>?,
    onSearchListItemClick: (DiningATLLocation)->Unit,
    modifier: Modifier
){
    val safeList = locations ?: emptyList()
    val listIsEmpty = safeList.isEmpty()

    if(listIsEmpty){
        TextAppNormal(
            text = getStr(R.string.us_destinations_only),
            modifier = modifier,
            textAlign = TextAlign.Center
        )
    }
    else {
        LazyColumn(
            modifier = modifier
        ) {
            // Rows are created by index only, so each item is looked up in safeList by position. A
            // null search text reaches the row as an empty string.
            items(safeList.size) { idx ->
                val item = safeList[idx]
                DiningSearchListItem(
                    text = text ?: "",
                    location = item,
                    onSearchListItemClick = onSearchListItemClick
                )
            }
        }
    }
}
