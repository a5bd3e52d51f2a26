/*
 * Shows a list of hotels as markers on a map, with a pager of hotel cards along the bottom and a
 * text card pinned to the top. The map opens at zoom 15 on the first hotel, and the map and pager
 * appear only when that hotel's coordinates parse as doubles. The markers and the pager stay in
 * step through a shared pager state and camera state. Tapping a marker scrolls the pager to that
 * hotel, and changing the page animates the camera to the hotel now shown. Both animations run in
 * coroutines launched from one remembered scope on DISPATCHER_MAIN.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.rememberPagerState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GOOGLE_MAP_UI_SETTINGS
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.extension.fullAddressOneLine
import com.obtenor.mpx.app.extension.isDouble
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.HotelMarker
import com.obtenor.mpx.app.view.compose.ppn.screens.hotels.PPNHotelsHorizontalPager
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel
import kotlinx.coroutines.launch

@Composable
fun PPNHotelsMapView2(
    viewModel: PPNMainViewModel,
    location: PPNATLLocation? = null,
    list: List<HotelData3>?,
    onHotelItemClick: (HotelData3) -> Unit,
    modifier: Modifier
) {
    // The Box lets the pager and the top card sit over the full-size map, each placed with its own
    // align.
    Box(modifier = modifier.fillMaxSize()) {
        // With a null list, or an empty one (where lat is null), only the top card is drawn.
        if (list != null) {
            // Only the first hotel's coordinates decide whether anything is drawn. If that hotel
            // has no valid geo, the map and pager are skipped, even when later hotels have valid
            // coordinates.
            val lat = list.firstOrNull()?.geo?.latitude
            val lng = list.firstOrNull()?.geo?.longitude
            // The pager state and the coroutine scope are shared by the marker click handlers and
            // the pager, which is how the two stay linked.
            val pagerState = rememberPagerState()
            val coroutineScope = rememberCoroutineScope()
            if (
                lat != null &&
                lat.isDouble() &&
                lng != null &&
                lng.isDouble()
            ) {
                val latLng = LatLng(lat.toDouble(), lng.toDouble())
                // rememberSaveable with CameraPositionState.Saver keeps the camera across
                // configuration changes. The initial block runs only once, so a later list with a
                // different first hotel does not recentre the map.
                val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
                    CameraPositionState().apply {
                        position = CameraPosition.fromLatLngZoom(latLng, 15f)
                    }
                }

                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    uiSettings = GOOGLE_MAP_UI_SETTINGS,
                    content = {
                        list.forEach {
                            // A hotel whose coordinates do not parse gets no marker but still has
                            // a page in the pager. Because of this, marker order and page index
                            // can differ, which is why the click handler finds the page with
                            // indexOf.
                            val addressLat = it.geo?.latitude
                            val addressLng = it.geo?.longitude
                            if (addressLat != null &&
                                addressLat.isDouble() &&
                                addressLng != null &&
                                addressLng.isDouble()
                            ) {
                                val addressLatLng = LatLng(
                                    addressLat.toDouble(),
                                    addressLng.toDouble()
                                )
                                HotelMarker(
                                    position = addressLatLng,
                                    title = it.name.toString(),
                                    offsetX = 1.8f,
                                    snippet = it.fullAddressOneLine().toString(),
                                    onClick = { marker ->
                                        // Scroll the pager to the hotel whose marker was tapped
                                        val index = list.indexOf(it)
                                        if (index >= 0) {
                                            // indexOf compares with equals, so hotels that are
                                            // equal resolve to the first match. For example, in a
                                            // list [A, B, A2] where A2 equals A, tapping A2's
                                            // marker scrolls to page 0.
                                            coroutineScope.launch(DISPATCHER_MAIN) {
                                                pagerState.animateScrollToPage(index)
                                            }
                                        }
                                        false
                                    },
                                )
                            }
                        }

                    }
                )

                // The pager is 450dp tall, aligned to the bottom of the Box, shows no indicator,
                // and receives the whole list, including hotels that have no marker.
                PPNHotelsHorizontalPager(
                    location = location,
                    hotels = list,
                    pagerState = pagerState,
                    onHotelItemClick = onHotelItemClick,
                    type = IndicatorType.None,
                    onPageChange = {
                        // Move the camera to the hotel now shown in the pager
                        val addressLat = it.geo?.latitude
                        val addressLng = it.geo?.longitude
                        if (addressLat != null &&
                            addressLat.isDouble() &&
                            addressLng != null &&
                            addressLng.isDouble()
                        ) {
                            // The camera moves to the new hotel over 300 ms and keeps the user's
                            // current zoom, while bearing and tilt are set to 0. A page whose
                            // hotel lacks valid coordinates leaves the camera where it is.
                            coroutineScope.launch(DISPATCHER_MAIN) {
                                cameraPositionState.animate(
                                    update = CameraUpdateFactory.newCameraPosition(
                                        CameraPosition(
                                            LatLng(
                                                addressLat.toDouble(),
                                                addressLng.toDouble()
                                            ),
                                            cameraPositionState.position.zoom,
                                            0f,
                                            0f
                                        )
                                    ), 300
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .height(450.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                )
            }
        }
        // The card is declared last in the Box, so it draws above the map. It is shown whether or
        // not the list is null.
        Card(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            elevation = 10.dp
        ) {
            PPNHotelsNearYouText(viewModel, Modifier)
        }
    }
}
