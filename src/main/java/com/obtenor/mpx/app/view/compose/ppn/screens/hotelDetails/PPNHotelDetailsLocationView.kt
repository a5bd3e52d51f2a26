/*
 * Shows a hotel's location as an optional map with a marker, followed by a one-line address row.
 * The map appears only when both geo coordinates are present and pass isDouble. The address row is
 * always shown.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.GOOGLE_MAP_UI_SETTINGS
import com.obtenor.mpx.app.extension.fullAddressOneLine
import com.obtenor.mpx.app.extension.isDouble
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.IconTextRow

@Composable
fun PPNHotelDetailsLocationView(
    hotelData: HotelData
) {
    // Safe calls leave both values null when geo is missing, which skips the map block below.
    val lat = hotelData.geo?.latitude
    val lng = hotelData.geo?.longitude

    val address = hotelData.fullAddressOneLine()

    Column(
        modifier = Modifier
            .background(appColorWhite)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (lat != null && lat.isDouble() && lng != null && lng.isDouble()) {
            val latLng = LatLng(lat.toDouble(), lng.toDouble())
            // rememberSaveable with CameraPositionState.Saver keeps the user's pan and zoom across
            // recomposition and configuration changes. The initializer runs only the first time,
            // so zoom 16 is just the starting view. Later changes to the coordinates do not move
            // the camera.
            val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
                CameraPositionState().apply {
                    position = CameraPosition.fromLatLngZoom(latLng, 16f)
                }
            }

            GoogleMap(
                modifier = Modifier.height(200.dp),
                cameraPositionState = cameraPositionState,
                uiSettings = GOOGLE_MAP_UI_SETTINGS
            ) {
                // The marker is placed at the same latLng the camera started on, with the hotel
                // name as its title.
                Marker(
                    state = MarkerState(position = latLng),
                    title = hotelData.name.toString()
                )
            }
        }

        IconTextRow(
            iconDrawable = R.drawable.ppn_map_pin,
            text = address,
            iconSize = 12
        )

    }
}
