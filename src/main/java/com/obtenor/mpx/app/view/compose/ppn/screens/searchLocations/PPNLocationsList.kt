/*
 * Renders location search results by picking up to three cities and two airports, merging them
 * into one list and showing each in a lazy column with the caller's click handler, or a centered
 * message string when the merged list is empty.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.isAirport
import com.obtenor.mpx.app.extension.isCity
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.merge
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.view.compose.modules.TextAppNormal

@Composable
fun PPNLocationsList(text: String?, locations: List<PPNATLLocation>?, onSearchListItemClick: (PPNATLLocation) -> Unit, modifier: Modifier) {
    // Top 3 cities by hotel count and top 2 airports by rank score
    val cities = locations?.filter { it.isCity() }?.sortedByDescending { it.hotelCount?.toIntOrNull() ?: 0 }?.take(3)
    // A missing or non-numeric score sorts as 0, so a rankScore of "abc" ranks with unscored
    // airports at the bottom.
    val airports = locations?.filter { it.isAirport() }?.sortedByDescending { it.rankScore?.toIntOrNull() ?: 0 }?.take(2)

    val combined = cities.orEmpty().merge(airports.orEmpty())
    if (combined.isEmpty())
        TextAppNormal(getStr(R.string.us_destinations_only), textAlign = TextAlign.Center, modifier = modifier)
    else {
        LazyColumn(modifier = modifier) {
            // A null query is passed to each row as an empty string.
            items(combined) { location ->
                SearchCombinedListItem(text ?: "", location, onSearchListItemClick)
            }
        }
    }
}
