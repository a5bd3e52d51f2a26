/*
 * Displays a Google map with one marker per location and centers it on the location with the
 * smallest distance. locations, isScrollable and isZoomable are read only in onMapReady, so they
 * must be set before the map becomes ready. Marker clicks post the marker's tag on the bus and
 * switch the highlighted pin. moveTo and goToMarker can be called from outside, and neither does
 * anything until the map is ready and the markers exist.
 */
package com.obtenor.mpx.app.view.fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.event.OnMapMarkerClickedEvent
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.MapLocation

class MapFragment : SupportMapFragment(), OnMapReadyCallback {

    private lateinit var mMap: GoogleMap
    /**
     * Guards moveTo, since mMap is a lateinit that is assigned only in onMapReady.
     */
    private var isReady = false

    var locations: List<MapLocation>? = null
    /**
     * Stays null unless onMapReady received a non-empty location list, and goToMarker does nothing
     * while it is null.
     */
    var markers: MutableList<Marker>? = null

    /**
     * Holds the marker most recently created by addMarker.
     */
    private var marker: Marker? = null
    private var selectedMarker: Marker? = null

    private val DEFAULT_ZOOM: Float = 13f

    var isScrollable: Boolean = true
    var isZoomable: Boolean = true

    override fun onMapReady(map: GoogleMap) {
        isReady = true

        mplog("*** onMapReady: current location: ${Prefs.latitude}, ${Prefs.longitude}")

        mMap = map

        map.uiSettings.run {
            isMyLocationButtonEnabled = true
            isScrollGesturesEnabled = isScrollable
            isZoomGesturesEnabled = isZoomable
        }

        map.setOnMarkerClickListener {
            it.tag?.let {
                // The tag is always the String id set in addMarker, and markers without an id post
                // nothing.
                bus.post(OnMapMarkerClickedEvent(it as String))
            }

            // The previous selection is reset to the dining pin whatever icon it started with.
            selectedMarker?.setIcon(fromResource(R.drawable.map_pin_dining))
            selectedMarker = it
            it.setIcon(fromResource(R.drawable.map_pin_selected))

            // Returning false keeps the map's default click behaviour, which centers the camera
            // and opens the info window.
            false
        }

        locations?.let {
            if (it.isNotEmpty()) {
                markers = mutableListOf()
                
                // put the closest location first
                val sorted = it.sortedBy { loc ->
                    loc.distance
                }

                mplog("map ${sorted.size} locations")

                for (loc in sorted) {
                    addMarker(loc)
                }

                // sorted[0] is the nearest location, and it exists because of the non-empty check
                // above.
                moveTo(LatLng(sorted[0].latitude, sorted[0].longitude))
            }
        } ?: mplog("No locations passed into the map")
    }

    fun moveTo(latLng: LatLng, animate: Boolean = false, title: String? = null) {
        if (isReady) {
            val newLoc = CameraUpdateFactory.newLatLngZoom(
                latLng,
                DEFAULT_ZOOM
            )

            // When animate is true the camera glides to the target, and otherwise it jumps there;
            // either way the zoom is DEFAULT_ZOOM.
            if (animate) {
                mMap.animateCamera(newLoc)
            } else {
                mMap.moveCamera(newLoc)
            }
        }
    }

    fun goToMarker(id: String) {
        markers?.let {
            // Finds the first marker whose tag equals id, and markers created without an id have a
            // null tag that never matches.
            val marker = it.find { marker ->
                marker.tag == id
            }

            marker?.let {
                moveTo(LatLng(it.position.latitude, it.position.longitude), true, it.title)
                it.showInfoWindow()
            }
        }
    }

    private fun addMarker(mapLocation: MapLocation) {
        val opts = MarkerOptions()
            .position(
                LatLng(
                    mapLocation.latitude,
                    mapLocation.longitude
                )
            ).icon(
                fromResource(mapLocation.iconResouce)
            )

        mapLocation.title?.let {
            opts.title(it)
        }

        mapLocation.snippet?.let {
            opts.snippet(it)
        }

        marker = mMap.addMarker(opts)

        // Places the info window at 20% of the icon's width, on its top edge.
        marker?.setInfoWindowAnchor(0.2f, 0f)

        mapLocation.id?.let {
            marker?.tag = it
        }

        markers?.let {
            it.add(marker!!)
        }
    }
}
