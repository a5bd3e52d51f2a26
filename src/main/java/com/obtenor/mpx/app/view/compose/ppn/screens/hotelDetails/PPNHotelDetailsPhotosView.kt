/*
 * Displays the given images through the shared ImageGallery, cropping each to fill its bounds and
 * using a text page indicator. The caller's modifier sets the gallery's size and placement.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.view.compose.modules.ImageGallery

@Composable
fun PPNHotelDetailsPhotosView(
    images: List<String>,
    modifier: Modifier
) {
    ImageGallery(
        images = images,
        contentScale = ContentScale.Crop,
        indicatorType = IndicatorType.Text,
        modifier = modifier,
    )
}
