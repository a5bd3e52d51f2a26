/*
 * Shows an offer's locations as markers on a Google map, with a horizontal pager of location cards
 * laid over the bottom, and keeps the two in step. Tapping a marker scrolls the pager to that
 * location's page, and changing page animates the camera to that location at the current zoom.
 * Both directions share one remembered pager state, one camera position state and one coroutine
 * scope. Nothing is drawn when the offer, its locations or the first location's coordinates are
 * null.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.offerDetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.rememberPagerState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GOOGLE_MAP_UI_SETTINGS
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.HotelMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CLOOfferDetailsNearbyLocationsView(
    offer: CLOOffer?,
    modifier: Modifier = Modifier
) {
    val locations = offer?.locations
    // BottomCenter alignment puts the pager at the bottom, drawn over the full-size map.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        locations?.let { locations ->
            val latitude = locations.firstOrNull()?.latitude
            val longitude = locations.firstOrNull()?.longitude
            // The pager state and scope are remembered, so they survive recomposition and the
            // marker clicks below drive the same pager that the user swipes.
            val locationsViewPagerState = rememberPagerState()
            val cameraPositionCoroutinesScope: CoroutineScope = rememberCoroutineScope()

            if(latitude != null && longitude != null) {
                // The map starts centered on the first location
                val cameraPositionState : CameraPositionState = rememberCameraPositionState {
                    // Zoom 15 applies only at start; later camera moves reuse whatever zoom the
                    // user has set.
                    position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 15f)
                }

                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    uiSettings = GOOGLE_MAP_UI_SETTINGS
                ) {
                    locations.forEach {
                        // A location missing either coordinate gets no marker, and the page-change
                        // handler below leaves the camera where it is for that location.
                        if (it.latitude != null && it.longitude != null) {
                            HotelMarker(
                                position =  LatLng(it.latitude!!, it.longitude!!),
                                title = it.name.toString(),
                                snippet = "${it.address1}, ${it.city}, ${it.state} ${it.zip}",
                                onClick = { marker ->
                                    val clickedIndex = locations.indexOf(it)
                                    if (clickedIndex >= 0) {
                                        // Scrolling the pager suspends, so it runs in the
                                        // remembered scope; returning false lets the map still
                                        // handle the click in its default way.
                                        cameraPositionCoroutinesScope.launch(context = DISPATCHER_MAIN) {
                                            locationsViewPagerState.animateScrollToPage(clickedIndex)
                                        }
                                    }
                                    false
                                }
                            )
                        }
                    }
                }
                CLOOfferLocationsHorizontalPager(
                    offer = offer,
                    pagerState = locationsViewPagerState,
                    type = IndicatorType.Text,
                    onPageChange = {
                        if (it.latitude != null && it.longitude != null) {
                            cameraPositionCoroutinesScope.launch(context = DISPATCHER_MAIN) {
                                // Moves over 300 ms to the selected location, keeping the current
                                // zoom and resetting bearing and tilt to 0.
                                cameraPositionState.animate(
                                    CameraUpdateFactory.newCameraPosition(
                                        CameraPosition(
                                            LatLng(
                                                it.latitude!!,
                                                it.longitude!!
                                            ),
                                            cameraPositionState.position.zoom,
                                            0f,
                                            0f
                                        )
                                    ),
                                    300
                                )
                            }
                        }
                    },
                    modifier = Modifier.height(200.dp).fillMaxWidth()
                )
            }
        }
    }
}
