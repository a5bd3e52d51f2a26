/*
 * Places one Google Maps marker for a hotel at a coordinate, with title, optional snippet and tag,
 * and opens its info window. The offset defaults of 0 anchor the icon at its top-left corner.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState

@SuppressLint("UnrememberedMutableState")
@Composable
@GoogleMapComposable
fun HotelMarker(
    position: LatLng,
    title: String,
    offsetX: Float = 0f,
    offsetY: Float = 0f,
    snippet: String?,
    tag: String? = null,
    onClick: (Marker) -> Boolean
) {
    // rememberMarkerState keeps the first position across recompositions, so a later change to
    // position does not move the marker.
    val state = rememberMarkerState(position = position)

    Marker(
        state,
        title = title,
        anchor = Offset(offsetX, offsetY),
        snippet = snippet,
        tag = tag,
        onClick = onClick
    )
    // Runs in the body, not in an effect, so the info window is reopened on every recomposition.
    state.showInfoWindow()
}
