/*
 * Shows a list of hotels as markers on a map, with a horizontal pager of hotel cards laid over the
 * bottom of the map, and keeps the two in step. The map starts centred on the first hotel's
 * coordinates at zoom 15. Tapping a marker scrolls the pager to that hotel, and changing page
 * animates the camera to the hotel on that page at the current zoom. One pager state, one camera
 * state and one coroutine scope are shared by both directions. Nothing is drawn when the list is
 * null or the first hotel lacks numeric coordinates.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.extension.fullAddressOneLine
import com.obtenor.mpx.app.extension.isDouble
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.HotelMarker
import kotlinx.coroutines.launch

/**
 * location is only passed on to the pager; onHotelItemClick fires for card taps in the pager, not
 * for marker taps.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PPNHotelsMapView(
    location: PPNATLLocation? = null,
    list: List<HotelData3>?,
    onHotelItemClick: (HotelData3) -> Unit,
    modifier: Modifier
) {
    // BottomCenter places the 450dp pager at the bottom edge, over the full-size map.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        list?.let {
            // Only the first hotel decides whether anything is shown. If its latitude or longitude
            // is null or not numeric, both map and pager are skipped, even when later hotels have
            // valid coordinates.
            val latitude = list.firstOrNull()?.geo?.latitude
            val longitude = list.firstOrNull()?.geo?.longitude
            val pagerState = rememberPagerState()
            val scope = rememberCoroutineScope()
            if (latitude != null && latitude.isDouble() && longitude != null && longitude.isDouble()) {
                val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
                // The initializer runs only on first composition, and the Saver restores the
                // position after recreation, so a new first hotel does not recentre the camera.
                val cameraPositionState: CameraPositionState =
                    rememberSaveable(saver = CameraPositionState.Saver) {
                        CameraPositionState().apply { this.position = CameraPosition.fromLatLngZoom(latLng, 15f) }
                    }
                GoogleMap(modifier = Modifier
                    .fillMaxSize(),
                    cameraPositionState = cameraPositionState) {
                    // Hotels without valid coordinates get no marker but still get a page. For
                    // that reason, the click handler below looks the hotel up in the full list
                    // instead of counting markers.
                    list.forEach { item ->
                        val latitude = item.geo?.latitude
                        val longitude = item.geo?.longitude
                        if (latitude != null && latitude.isDouble() && longitude != null && longitude.isDouble()) {
                            // indexOf matches by equality, so duplicate hotels resolve to the
                            // first one's page. Returning false leaves the click unconsumed, so
                            // the map's default marker handling still runs.
                            HotelMarker(
                                position = LatLng(latitude.toDouble(), longitude.toDouble()),
                                title = item.name.toString(),
                                offsetX = 1.8f,
                                snippet = item.fullAddressOneLine().toString(),
                                onClick = { _ ->
                                    val index = list.indexOf(item)
                                    if (index >= 0) {
                                        // animateScrollToPage suspends, so it runs in the
                                        // remembered scope on the main dispatcher.
                                        scope.launch(DISPATCHER_MAIN) {
                                            pagerState.animateScrollToPage(index)
                                        }
                                    }
                                    return@HotelMarker false
                                })
                        }
                    }
                }
                // The click lambda is remembered with onHotelItemClick as its key. The pager
                // therefore receives the same instance until that callback changes.
                PPNHotelsHorizontalPager(
                    location = location,
                    hotels = list,
                    pagerState = pagerState,
                    type = IndicatorType.None,
                    modifier = Modifier
                        .height(450.dp)
                        .fillMaxWidth(),
                    onHotelItemClick = remember(onHotelItemClick) {
                        { trustYouHotelData: HotelData3 -> onHotelItemClick(trustYouHotelData) }
                    }, onPageChange = { trustYouHotelData ->
                    val latitude = trustYouHotelData.geo?.latitude
                    val longitude = trustYouHotelData.geo?.longitude
                    if (latitude != null && latitude.isDouble() && longitude != null && longitude.isDouble()) {
                        // Pages without valid coordinates leave the camera where it is.
                        val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
                        scope.launch(DISPATCHER_MAIN) {
                            // Zoom is kept from the current camera, while tilt and bearing are
                            // reset to 0. For example, at zoom 12 the camera moves to the hotel at
                            // zoom 12, flat and north-up, over 300 ms.
                            cameraPositionState.animate(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition(latLng, cameraPositionState.position.zoom, 0F, 0F)
                                ),
                                300
                            )
                        }
                    }
                })
            }
        }
    }
}
