/*
 * Lays out the dining location search screen as a full-size column: a search bar on top, a
 * tappable "Use my current location" row, then the list of matching locations. The view keeps no
 * state of its own. Typed queries leave only through onQueryChanged, and what is listed comes back
 * in through searchString and locations, so the caller must update those for the list to change.
 * Taps on the current-location row and on list items are forwarded to their callbacks unchanged.
 */
package com.obtenor.mpx.app.view.compose.dining

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.dining.DiningATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations.PPNSearchBar

@Composable
fun DiningSearchLocationsView(
    searchString:String?,
    locations: List<DiningATLLocation>?,
    onQueryChanged: (String) -> Unit,
    onSearchItemClicked: (DiningATLLocation) -> Unit,
    onCurrentLocationClicked: () -> Unit
    ) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the change callback is passed in here; searchString is not handed to the bar.
        PPNSearchBar(
            onQueryChanged = onQueryChanged,
            modifier = Modifier.height(60.dp)
        )

        // The clickable modifier comes before the padding, so the padded area is part of the tap
        // target.
        Row(
            modifier = Modifier
                .clickable { onCurrentLocationClicked() }
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_current_location_appblue),
                contentDescription = "current location image",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp),
                contentScale = ContentScale.Fit,
            )

            Text(
                text = "Use my current location",
                color = appColorBlue,
                maxLines = 1,
                style = MaterialTheme.typography.h4
            )
        }

        // searchString and locations may both be null here and are passed on as they are. The item
        // click callback is the one given to this view.
        DiningLocationsList(text = searchString, locations = locations, onSearchListItemClick = onSearchItemClicked,
                            modifier = Modifier
                                .padding(8.dp)
                                .fillMaxSize())
        
    }
}
