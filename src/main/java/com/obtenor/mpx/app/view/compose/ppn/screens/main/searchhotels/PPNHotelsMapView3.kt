/*
 * Shows the view model's hotels as markers on a map, with a horizontal pager of hotel cards over
 * it and a text card pinned at the top; nothing is drawn while the hotel list is null or empty.
 * The map and pager stay in step through the shared pager state and camera state. A marker tap
 * scrolls the pager to that hotel's index, and a page change animates the camera to that page's
 * hotel at the current zoom. A saved flag makes sure the camera is placed on the first hotel at
 * zoom 15 only once.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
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
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.HotelMarker
import com.obtenor.mpx.app.view.compose.ppn.screens.hotels.PPNHotelsHorizontalPager
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@Composable
fun PPNHotelsMapView3(
    viewModel: PPNMainViewModel,
    onHotelItemClick: (item: HotelData3) -> Unit,
    onMapCloseButtonClick: () -> Unit,
    modifier: Modifier
) {
    val hotels = viewModel.hotels.observeAsState().value
    val location = viewModel.location.observeAsState().value
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    // A new Ref is created on every recomposition, and it is filled further down only when the
    // first hotel's coordinates parse as doubles.
    val firstHotelLatLng = Ref.ObjectRef<LatLng?>()
    // The Saver keeps the camera position across configuration changes and process restoration, so
    // a restored map reopens where the user left it.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            firstHotelLatLng.element?.let { position = CameraPosition.fromLatLngZoom(it, 15f) }
        }
    }
    // Whether the camera has already been placed on the first hotel; saved alongside the camera.
    val cameraInitialized = rememberSaveable { mutableStateOf(false) }

    if (!hotels.isNullOrEmpty()) {
        val latitude = hotels.firstOrNull()?.geo?.latitude
        val longitude = hotels.firstOrNull()?.geo?.longitude
        // Both coordinates are strings and must pass isDouble before conversion, for example
        // "40.7" and "-74.0". If the first hotel lacks usable coordinates, the camera is left
        // alone, and a later recomposition can still centre it.
        if (latitude != null && latitude.isDouble() && longitude != null && longitude.isDouble()) {
            firstHotelLatLng.element = LatLng(latitude.toDouble(), longitude.toDouble())
            // The first time there is a usable first hotel, the camera is set to it at zoom 15.
            if (!cameraInitialized.value) {
                cameraPositionState.position = CameraPosition.fromLatLngZoom(firstHotelLatLng.element!!, 15f)
                // Because this flag is saved, recompositions and new hotel lists never pull the
                // camera back to the first hotel after it has been placed once.
                cameraInitialized.value = true
            }
        }
        Box(
            modifier = modifier.then(Modifier.fillMaxSize()),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
           GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = GOOGLE_MAP_UI_SETTINGS
            ){
                // Keying on the list discards the old marker group whenever the hotels value
                // changes, so markers from a previous result set do not linger.
                key(hotels){
                    hotels.forEach { hotel ->
                        val lat = hotel.geo?.latitude
                        val lng = hotel.geo?.longitude
                        // Hotels without parsable coordinates get no marker but still have a page
                        // in the pager, so pager indices follow the list and not the markers.
                        if (lat != null && lat.isDouble() && lng != null && lng.isDouble()) {
                            HotelMarker(
                                position = LatLng(lat.toDouble(), lng.toDouble()),
                                title = hotel.name.toString(),
                                snippet = hotel.fullAddressOneLine().toString(),
                                tag = hotel.id ?: hotel.name,
                                onClick = {
                                    val hotelIndex = hotels.indexOf(hotel)
                                    if (hotelIndex >= 0) {
                                        // indexOf matches by equality and returns the first equal
                                        // element, and a result of -1 is skipped above. The scroll
                                        // runs in a coroutine because animateScrollToPage
                                        // suspends.
                                        coroutineScope.launch(DISPATCHER_MAIN) {
                                            pagerState.animateScrollToPage(hotelIndex)
                                        }
                                    }
                                    false
                                }
                            )
                        }
                    }
                }
            }

            // Keying on the list restarts the pager's composition when the hotels change, so its
            // pages match the new list.
            key(hotels) {
                // The pager is 450dp tall and aligned to the bottom, and the 25dp offset pushes it
                // partly below the Box's bottom edge. On a page change, a hotel with unparsable
                // coordinates leaves the camera unchanged.
                PPNHotelsHorizontalPager(
                    location = location,
                    hotels = hotels,
                    pagerState = pagerState,
                    onHotelItemClick = { hotel: HotelData3 -> onHotelItemClick(hotel) },
                    type = IndicatorType.None,
                    onPageChange = { item: HotelData3 ->
                        val lat = item.geo?.latitude
                        val lng = item.geo?.longitude
                        if (lat == null || !lat.isDouble() || lng == null || !lng.isDouble()) return@PPNHotelsHorizontalPager
                        val latLng = LatLng(lat.toDouble(), lng.toDouble())
                        coroutineScope.launch(DISPATCHER_MAIN) {
                            // Only the target moves: the zoom is kept and tilt and bearing are
                            // reset to 0. For example, if the user has zoomed out to 12, the next
                            // page centres at zoom 12, not 15.
                            val newCameraPosition =
                                CameraPosition(
                                    latLng,
                                    cameraPositionState.position.zoom,
                                    0f,
                                    0f
                                )
                            // Each page change launches its own 300 ms camera animation.
                            cameraPositionState.animate(
                                update = CameraUpdateFactory.newCameraPosition(newCameraPosition),
                                durationMs = 300
                            )
                        }
                    },
                    modifier =
                    Modifier
                        .height(450.dp)
                        .offset(y = 25.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }
            // Declared last in the Box, so this card is drawn above both the map and the pager,
            // 12dp below the top edge.
            Card(
                modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 10.dp
            )
            {
                PPNHotelsNearYouText(viewModel, Modifier)
            }
        }
    }
}
