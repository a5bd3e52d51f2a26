/*
 * Lays out the hotels screen as a gray column holding a pin-icon row that names the location above
 * the hotel list. Hotel clicks are passed straight through to onHotelItemClick without any
 * handling here.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.view.compose.modules.IconTextRow

@Composable
fun PPNHotelsView(location: PPNATLLocation? = null,
                  list: List<HotelData3>,
                  onHotelItemClick: (HotelData3) -> Unit) {

    // Padding comes before background, so the 5dp margin stays outside the gray area.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .background(Color.LightGray)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // With a null location the row is still shown, with an empty label.
        IconTextRow(iconDrawable = R.drawable.ppn_map_pin, text = location?.name ?: "")
        // The list is measured after the location row, so its fillMaxSize takes the height that
        // row leaves.
        PPNHotelsList(list = list, onHotelItemClick = onHotelItemClick, modifier = Modifier.fillMaxSize())
    }

}
