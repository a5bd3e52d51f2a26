/*
 * Renders one tappable search result row that shows only the location name, with the first
 * case-insensitive match of the query in semibold blue. Tapping the row hands the location to the
 * callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.AppColorBlue
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import java.util.Locale

@Composable
fun SearchListItem(text: String, location: PPNATLLocation, onSearchListItemClick: (PPNATLLocation) -> Unit) {

    val annotatedString = buildAnnotatedString {
        val s = location.name.lowercase(Locale.ROOT)
        val q: String = text.lowercase(Locale.ROOT)
        // Both strings are lowercased with Locale.ROOT so the match ignores case. An empty query
        // matches at index 0 and gives an empty styled range.
        val startIndex = s.indexOf(q)
        val endIndex = startIndex + text.length
        // The name keeps its original casing; the style changes only how the matched slice looks.
        append(location.name)
        if (startIndex >= 0) {
            this.addStyle(style = SpanStyle(AppColorBlue, fontWeight = FontWeight.SemiBold), start = startIndex, end = endIndex)
        }
    }
    Row(modifier = Modifier
        .clickable {
            onSearchListItemClick(location)
        }
        .background(AppColorWhite)
        .fillMaxWidth()
        .padding(PaddingValues(8.dp, 16.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top)
    {

        // The text has no weight modifier and is measured within the padded width of the row.
        Text(
            text = annotatedString,
            color = Color.Black,
            fontSize = 14.sp,
        )

    }
}
