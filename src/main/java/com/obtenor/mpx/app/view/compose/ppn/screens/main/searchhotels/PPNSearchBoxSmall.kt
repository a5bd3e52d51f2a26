/*
 * Renders a compact, tappable summary of the current hotel search. The top row shows the location
 * and room count, and the bottom row shows the date range and guest count, all taken from the view
 * model. Tapping anywhere on it calls the supplied callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.IconTextRow
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun PPNSearchBoxSmall(viewModel: PPNMainViewModel, onClickSearchBoxSmall: ()->Unit) {
    // observeAsState recomposes this box whenever the LiveData changes, and each value stays null
    // until the first emission.
    val location by viewModel.location.observeAsState()
    val numberOfRooms by viewModel.numberOfRooms.observeAsState()
    val numberOfGuests by viewModel.numberOfGuests.observeAsState()

    // Padding comes before background, so the 5dp margin stays outside the white area. Clickable
    // spans the whole column, so any tap reaches onClickSearchBoxSmall.
    Column(modifier= Modifier
        .padding(5.dp)
        .background(appColorWhite)
        .clickable { onClickSearchBoxSmall() }
        .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // [------Austin, TX 1 room-------]
        Row(
            modifier = Modifier.background(appColorWhite)
                .fillMaxWidth()
                .padding(bottom=8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the location the width left over after the fixed 111dp count cell,
            // and a null location shows as empty text.
            IconTextRow(R.drawable.ppn_map_pin, location?.name?:"", 12, modifier = Modifier.weight(1f))
            // Null counts as 0 for pluralising, so 1 shows "1 room" and 2 shows "2 rooms".
            IconTextRow(R.drawable.ppn_bed, "${numberOfRooms} room${if (numberOfRooms?:0 > 1) "s" else ""}", 12, modifier = Modifier.width(111.dp))
        }

        // [----Mar 16 - Mar 17, 2022 2 guests---]
        Row(
            modifier = Modifier.background(appColorWhite)
                .fillMaxWidth()
                .padding(bottom=8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The date text comes from a direct view model call made on each recomposition, not
            // from an observed value.
            IconTextRow(R.drawable.ppn_calendar, viewModel.getDescriptiveDateRange(), 12, modifier = Modifier.weight(1f))
            // Same pluralising as rooms: 1 shows "1 guest" and 3 shows "3 guests".
            IconTextRow(R.drawable.ppn_guests, "${numberOfGuests} guest${if (numberOfGuests?:0 > 1) "s" else ""}", 12, modifier = Modifier.width(111.dp))
        }
    }
}
