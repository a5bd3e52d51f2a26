/*
 * Shows a list of locations as pins on a Google map and reports pin taps over the event bus.
 * Callers set locations, isScrollable and isZoomable before the map is ready. onMapReady reads
 * them once to apply gesture settings, draw the pins ordered by distance and center on the nearest
 * one. Until isReady is set, updateMapLocations and moveTo return early. goToMarker finds pins
 * through the markers list, which both onMapReady and updateMapLocations fill. A gesture is
 * tracked from the start of a camera move to idle, so onMapMoved fires once per user drag and
 * never for camera moves made in code.
 */
package com.obtenor.mpx.app.view.fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.event.OnMapMarkerClickedEvent
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.MapLocation

class MapFragment2 : SupportMapFragment(), OnMapReadyCallback {

    private lateinit var mMap: GoogleMap
    /**
     * Set in onMapReady. It guards the methods that touch mMap, because the lateinit mMap is
     * unassigned before then.
     */
    private var isReady: Boolean = false
    private val DEFAULT_ZOOM: Float = 13f
    private var marker: Marker? = null
    /**
     * Set only when a camera move starts from a gesture, and cleared at idle. Camera moves from
     * moveTo or goToMarker therefore never trigger onMapMoved.
     */
    private var userInitiatedMove = false
    private var selectedMarker: Marker? = null

    /**
     * Read only inside onMapReady. Assigning it later does not change the map; use
     * updateMapLocations for that.
     */
    var locations: List<MapLocation>? = null
    /**
     * Null until onMapReady has non-empty locations or updateMapLocations runs. goToMarker
     * searches this list by tag.
     */
    var markers: MutableList<Marker>? = null

    var isScrollable: Boolean = true
    var isZoomable: Boolean = true

    var onMapMoved: (() -> Unit)? = null

    override fun onMapReady(map: GoogleMap) {
        isReady = true;
        mplog("*** onMapReady: current location: ${Prefs.latitude}, ${Prefs.longitude}")
        mMap = map;
        mMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                userInitiatedMove = true
            }
        }

        // Idle fires once after a drag, including any fling. The callback runs a single time and
        // the flag resets for the next gesture.
        mMap.setOnCameraIdleListener {
            if (userInitiatedMove) {
                onMapMoved?.invoke()
                userInitiatedMove = false
            }
        }

        val uiSettings: UiSettings = mMap.getUiSettings()
        uiSettings.isMyLocationButtonEnabled = true;
        uiSettings.isScrollGesturesEnabled = isScrollable;
        uiSettings.isZoomGesturesEnabled = isZoomable;

        // Returning false keeps the map's default tap behaviour, which centers on the pin and
        // opens its info window.
        mMap.setOnMarkerClickListener { marker ->
            marker.tag?.let {
                // Tags hold location ids, and only tagged pins post the event.
                bus.post(OnMapMarkerClickedEvent(it as String))
            }
            // restore previously selected marker icon if exists
            selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_dining))
            // change icon of newly selected marker
            selectedMarker = marker
            selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_selected))
            false
        }

        locations?.let {
            if (it.isNotEmpty()) {
                // Must exist before the addMarker calls below, since addMarker appends only to an
                // existing list.
                markers = mutableListOf()
                // Ascending distance puts the nearest location first. For example, distances 3, 1,
                // 2 leave the camera on the location at 1.
                val sortedLocations = it.sortedWith { o1, o2 ->
                    compareValues(o1.distance, o2.distance)
                }
                mplog("map ${it.size} locations")
                for (location in sortedLocations) {
                    addMarker(location)
                }
               // The isNotEmpty check guarantees that index 0 exists here.
               moveTo(LatLng(sortedLocations[0].latitude, sortedLocations[0].longitude))
            }
        } ?: mplog("No locations passed into the map")
    }

    fun getMapCenter(): LatLng = mMap.cameraPosition.target

    fun updateMapLocations(locations: List<MapLocation>) {
        if (!isReady) return
        // clear removes every pin, including the selected one, so selectedMarker is reset to stop
        // a later tap from changing the icon of a removed pin.
        mMap.clear()
        selectedMarker = null
        // This local list replaces the markers property, so goToMarker searches the markers
        // added here.
        val markers = mutableListOf<Marker>()
        this.markers = markers
        for (location in locations) {
            mMap.addMarker(
                MarkerOptions().position(LatLng(location.latitude, location.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(location.iconResouce))
                    .title(location.title)
            )?.let {
                it.tag = location.id
                markers.add(it)
            }
        }
        // Centers on the first location in the given order. Unlike onMapReady, nothing here sorts
        // by distance.
        markers.firstOrNull()?.let {
            mMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    it.position,
                    DEFAULT_ZOOM
                )
            )
        }
    }

    /**
     * Uses the fixed DEFAULT_ZOOM of 13 whatever the current zoom is. animate chooses between a
     * smooth pan and a jump.
     */
    fun moveTo(latLng: LatLng, animate: Boolean = false, title: String? = null) {
        if (!isReady) return
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM)
        if (animate) {
            mMap.animateCamera(cameraUpdate)
        } else {
            mMap.moveCamera(cameraUpdate)
        }
    }

    /**
     * Matches the tag by equality. Nothing happens if no pin has this id or if markers is still
     * null.
     */
    fun goToMarker(id: String) {
        markers?.find { it.tag == id }?.let {
            moveTo(LatLng(it.position.latitude, it.position.longitude), true, it.title)
            it.showInfoWindow()
        }
    }

    private fun addMarker(mapLocation: MapLocation) {
        val options = MarkerOptions().position(LatLng(mapLocation.latitude, mapLocation.longitude))
            .icon(BitmapDescriptorFactory.fromResource(mapLocation.iconResouce))
        mapLocation.title?.let {
            options.title(it)
        }
        mapLocation.snippet?.let {
            options.snippet(it)
        }
        // Keeps only the last added pin; earlier pins are reachable through markers.
        marker = mMap.addMarker(options)
        // Fractions of the icon size, so 0.2, 0 places the info window at the top edge, a fifth of
        // the way from the left.
        marker?.setInfoWindowAnchor(0.2f, 0f)
        // Pins without an id stay untagged, so taps on them post no event and goToMarker cannot
        // find them.
        mapLocation.id?.let {
            marker?.tag = it
        }
        markers?.add(marker!!)
    }
}
