// Stand-ins for the Google Maps views under Robolectric, which has no Play services to render maps:
// MapView and SupportMapFragment show an empty area instead of the "Play services missing" notice
// and hand getMapAsync callers a map made by StandInMaps; MapsInitializer reports the SDK ready
// (maps-compose waits for that); the Play services lookup of the renderer always reports it
// missing, so the SDK's own lifecycle code stays idle; Marker keeps its state in the marker's
// stand-in delegate.
package com.obtenor.mpx.stub.shadows

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/**
 * The renderer argument is ignored and the callback is always told LATEST, whereas the SDK tells
 * it the renderer it actually set up, which can be LEGACY.
 */
@Implements(MapsInitializer::class, isInAndroidSdk = false)
class ShadowMapsInitializer {
    companion object {
        @JvmStatic
        @Implementation
        fun initialize(context: Context): Int = ConnectionResult.SUCCESS.also { StandInMaps.install() }

        @JvmStatic
        @Implementation
        fun initialize(context: Context, renderer: MapsInitializer.Renderer?, callback: OnMapsSdkInitializedCallback?): Int {
            StandInMaps.install()
            callback?.onMapsSdkInitialized(MapsInitializer.Renderer.LATEST)
            return ConnectionResult.SUCCESS
        }
    }
}

/** The SDK's lookup of the Play services renderer (an obfuscated class of play-services-maps 19.2.0). */
@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
class ShadowMapsRendererLookup {
    companion object {
        @JvmStatic
        @Implementation
        fun zza(context: Context, renderer: MapsInitializer.Renderer?): zzf =
            throw GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING)
    }
}

@Implements(MapView::class, isInAndroidSdk = false)
class ShadowMapView : ShadowViewGroup() {
    private var map: GoogleMap? = null

    /**
     * Does nothing here, where the SDK's MapView.onCreate begins creating the map's view;
     * getMapAsync below still answers without it.
     */
    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {}

    /**
     * Unlike the SDK, which throws when getMapAsync is called off the main thread, this accepts a
     * call from any thread; every call on one view gets the same map.
     */
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = deliverMap(callback) { map ?: StandInMaps.newMap().also { map = it } }
}

@Implements(SupportMapFragment::class, isInAndroidSdk = false)
class ShadowSupportMapFragment {
    private var map: GoogleMap? = null

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = deliverMap(callback) { map ?: StandInMaps.newMap().also { map = it } }
}

/** Hands the map to [callback] on the main thread, as the SDK does once the map is ready. */
private fun deliverMap(callback: OnMapReadyCallback, map: () -> GoogleMap) {
    StandInMaps.install()
    Handler(Looper.getMainLooper()).post { callback.onMapReady(map()) }
}

@Implements(Marker::class, isInAndroidSdk = false)
class ShadowMarker {
    @RealObject
    private lateinit var real: Marker

    private val marker: StandInMaps.AddedMarker by lazy {
        val delegate = Marker::class.java.declaredFields.first { IInterface::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(real)
        (Proxy.getInvocationHandler(delegate) as StandInMaps.MarkerDelegate).marker
    }

    @Implementation fun getPosition(): LatLng = marker.options.position
    @Implementation fun setPosition(position: LatLng) { marker.options.position(position) }
    @Implementation fun getTitle(): String? = marker.options.title
    @Implementation fun setTitle(title: String?) { marker.options.title(title) }
    @Implementation fun getSnippet(): String? = marker.options.snippet
    @Implementation fun setSnippet(snippet: String?) { marker.options.snippet(snippet) }
    @Implementation fun setIcon(icon: BitmapDescriptor?) { marker.options.icon(icon) }
    @Implementation fun isVisible(): Boolean = marker.options.isVisible
    @Implementation fun setVisible(visible: Boolean) { marker.options.visible(visible) }
    @Implementation fun getTag(): Any? = marker.tag
    @Implementation fun setTag(tag: Any?) { marker.tag = tag }
    @Implementation fun remove() { marker.removed = true }
}
