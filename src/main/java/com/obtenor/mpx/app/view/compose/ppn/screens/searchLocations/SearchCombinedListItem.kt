/*
 * Renders one tappable row for a location search result: a city or airport icon beside the
 * location name, with the first case-insensitive match of the typed query in semibold blue. The
 * styled text is built first and then placed in a white full-width row. Tapping the row passes the
 * location to the callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.isCity
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.AppColorBlue
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import java.util.Locale

@Composable
fun SearchCombinedListItem(text: String, location: PPNATLLocation, onSearchListItemClick: (PPNATLLocation) -> Unit) {
    val annotatedString = buildAnnotatedString {
        // The name and the query are both lowercased with Locale.ROOT so the match ignores case,
        // and indexOf finds only the first occurrence. For example, the name "New York" with the
        // query "york" gives start 4 and end 8, so "York" is styled.
        val s = location.name.lowercase(Locale.ROOT)
        val q: String = text.lowercase(Locale.ROOT)
        val startIndex = s.indexOf(q)
        val endIndex = startIndex + text.length
        // The original name is appended, not the lowercased copy, so it keeps its casing while the
        // style indices still point at the matched slice.
        append(location.name)
        // indexOf returns -1 when the query is not found, and the name is then shown with no
        // styling.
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
        verticalAlignment = Alignment.CenterVertically)
    {

        // isCity selects the city drawable; any other location gets the airport drawable.
        Image(painterResource(id = if (location.isCity()) R.drawable.searchlist_city else R.drawable.searchlist_airport),
            "icon image",
            modifier = Modifier
                .size(25.dp)
                .align(Alignment.CenterVertically)
                .padding(end = 5.dp),
            contentScale = ContentScale.Fit,
        )

        // weight(1f) gives the text the row width left over after the fixed 25dp icon.
        Text(
            text = annotatedString,
            Modifier.weight(1f),
            color = Color.Black,
            fontSize = 14.sp
        )


    }
}
