/*
 * Shows a hotel's description text in a single column that scrolls vertically on a white
 * background, inset by 16 dp.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextAppNormal

@Composable
fun PPNHotelDetailsAboutView(hotelData: HotelData) {
    // Modifier order matters: padding comes before background, so the 16 dp margin stays outside
    // the white fill, and scrolling is applied before fillMaxSize.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(AppColorWhite)
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null hotelDescription falls back to an empty string, so the view still renders with no
        // text instead of failing.
        TextAppNormal(
                text = hotelData.hotelDescription ?: ""
            )
    }
}
