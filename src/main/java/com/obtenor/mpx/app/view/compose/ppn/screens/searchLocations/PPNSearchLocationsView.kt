/*
 * Builds the location search screen as one full-size column: a search bar on top, a tappable "Use
 * my current location" row, then the result list. It keeps no state of its own. Typed queries go
 * out through onQueryChanged, and both tap callbacks are forwarded unchanged. The caller must
 * therefore pass an updated searchString and locations back in before the screen changes.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations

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
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue

@Composable
fun PPNSearchLocationsView(
    searchString: String?,
    locations: List<PPNATLLocation?>?,
    onQueryChanged: (String) -> Unit,
    onSearchItemClicked: (PPNATLLocation) -> Unit,
    onCurrentLocationClicked: () -> Unit
) {
    // Children stack from the top in declaration order, so the list's fillMaxSize only gets the
    // height the bar and the row leave over.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar gets only the query callback and a fixed 60 dp height. searchString is not
        // passed to it and goes to the list below instead.
        PPNSearchBar(
            onQueryChanged = onQueryChanged,
            modifier = Modifier
                .height(60.dp)
        )

        // clickable is applied before padding, so taps on the padded edges of the row also trigger
        // the callback.
        Row(
            modifier = Modifier
                .clickable {
                    onCurrentLocationClicked()
                }
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fixed at 20 dp with an 8 dp gap before the label, and the label is held
            // to one line so the row keeps its height.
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

        // A null list is passed on, so PPNLocationsList decides what it shows; null entries are
        // dropped.
        PPNLocationsList(
            text = searchString,
            locations = locations?.filterNotNull(),
            onSearchListItemClick = onSearchItemClicked,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize(),
        )
    }
}
