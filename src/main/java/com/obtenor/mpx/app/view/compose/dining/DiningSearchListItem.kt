/*
 * Renders one tappable row for a dining location in search results, showing the location's name
 * with the first case-insensitive occurrence of the search text drawn in semibold blue. The styled
 * string is built before the row is laid out, and a tap hands the location back through the
 * callback.
 */
package com.obtenor.mpx.app.view.compose.dining

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.model.dining.DiningATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun DiningSearchListItem(
    text: String,
    location: DiningATLLocation,
    onSearchListItemClick: (DiningATLLocation) -> Unit,
) {

    val txt = AnnotatedString.Builder()

    // Highlight the part of the name that matches the search text
    val searchStartIdx = location.name.lowercase().indexOf(text.lowercase())
    // The end index is exclusive. For the name "Peachtree Grill" and the text "tree", the match
    // starts at 5 and ends at 9, so characters 5 to 8 are styled.
    val searchEndIdx = searchStartIdx + text.length

    txt.append(location.name)
    // indexOf returns -1 when the text is absent, so the name is then shown unstyled. An empty
    // search text matches at 0 with an end of 0, which styles nothing.
    if (searchStartIdx >= 0) txt.addStyle(
        SpanStyle(
            color = appColorBlue,
            fontWeight = FontWeight.SemiBold
        ),
        searchStartIdx,
        searchEndIdx
    )

    Row(
        modifier = Modifier
            .clickable {
                onSearchListItemClick(location)

            }
            .background(appColorWhite)
            .fillMaxWidth()
            .padding(vertical = 16.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the name take all the row width left after the padding.
        Text(
            modifier = Modifier.weight(1f),
            text = txt.toAnnotatedString(),
            color = Color.Black,
            fontSize = 14.sp
        )
    }
}
