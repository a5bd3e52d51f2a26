// Stand-in for the Google Maps renderer, which lives in Play services and so is missing under
// Robolectric. The Maps SDK's own classes (GoogleMap, Marker, UiSettings, CameraUpdateFactory,
// BitmapDescriptorFactory, maps-compose) run unchanged on delegates made here: a map keeps its
// camera, applies the camera updates the app makes (newCameraPosition, newLatLngZoom), tells its
// camera listeners, counts as loaded at once (nothing is drawn) and keeps the markers added to it;
// settings are kept by name; anything else answers a neutral value.
package com.obtenor.mpx.stub.shadows

import android.os.Handler
import android.os.IInterface
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

object StandInMaps {

    /** Gives CameraUpdateFactory and BitmapDescriptorFactory their delegates, as MapsInitializer does. */
    fun install() {
        setStaticDelegate(CameraUpdateFactory::class.java, ICameraUpdateFactoryDelegate::class.java, CameraUpdates())
        val bitmapFactoryType = BitmapDescriptorFactory::class.java.declaredFields
            .first { Modifier.isStatic(it.modifiers) && IInterface::class.java.isAssignableFrom(it.type) }.type
        setStaticDelegate(BitmapDescriptorFactory::class.java, bitmapFactoryType, Delegate())
    }

    /** A new map, as the Maps SDK hands one to OnMapReadyCallback. */
    fun newMap(): GoogleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java, MapDelegate()))

    /** The options of the markers on [map] now, for tests to read. */
    fun markers(map: GoogleMap): List<MarkerOptions> {
        val delegate = GoogleMap::class.java.declaredFields.first { it.type == IGoogleMapDelegate::class.java }
            .apply { isAccessible = true }.get(map)
        return (Proxy.getInvocationHandler(delegate) as MapDelegate).markers.filterNot { it.removed }.map { it.options }
    }

    private fun setStaticDelegate(owner: Class<*>, type: Class<*>, handler: InvocationHandler) {
        owner.declaredFields.first { Modifier.isStatic(it.modifiers) && it.type == type }
            .apply { isAccessible = true }.set(null, proxy(type, handler))
    }

    internal fun <T> proxy(type: Class<T>, handler: InvocationHandler): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))

    /** A camera update, wrapped as the SDK passes it on: the new camera from the current one. */
    private fun wrap(move: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(move)

    private class CameraUpdates : Delegate() {
        // Only newCameraPosition and newLatLngZoom move the camera; every other update, such as
        // zoomIn, scrollBy or newLatLngBounds, leaves it where it is, unlike the SDK's renderer.
        override fun call(proxy: Any, method: Method, args: Array<Any?>): Any? = when (method.name) {
            "newCameraPosition" -> wrap { args[0] as CameraPosition }
            "newLatLngZoom" -> wrap { CameraPosition(args[0] as LatLng, args[1] as Float, it.tilt, it.bearing) }
            else -> wrap { it }
        }
    }

    internal class AddedMarker(val options: MarkerOptions) {
        var removed = false
        var tag: Any? = null
    }

    private class MapDelegate : Delegate() {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        val markers = mutableListOf<AddedMarker>()

        override fun call(proxy: Any, method: Method, args: Array<Any?>): Any? = when (method.name) {
            "getCameraPosition" -> camera
            "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                // The camera jumps at once with no duration, and the callback given to
                // animateCamera is never told onFinish or onCancel, which the SDK calls when the
                // animation ends.
                @Suppress("UNCHECKED_CAST")
                camera = (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as (CameraPosition) -> CameraPosition)(camera)
                Handler(Looper.getMainLooper()).post {
                    tell("OnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
                    tell("OnCameraMoveListener")
                    tell("OnCameraIdleListener")
                }
                null
            }
            "addMarker" -> AddedMarker(args[0] as MarkerOptions).let { marker ->
                markers += marker
                proxy(method.returnType, MarkerDelegate(marker))
            }
            "clear" -> { markers.forEach { it.removed = true }; null }
            // Nothing is drawn, so the map counts as loaded as soon as someone asks.
            "setOnMapLoadedCallback" -> {
                super.call(proxy, method, args)
                Handler(Looper.getMainLooper()).post { tell("OnMapLoadedCallback") }
                null
            }
            else -> super.call(proxy, method, args)
        }

        /** Calls the listener the SDK set under [name]: its one method that takes [args]. */
        private fun tell(name: String, vararg args: Any) {
            val listener = settings[name] ?: return
            generateSequence<Class<*>>(listener.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
                .flatMap { it.methods.asSequence() }
                .firstOrNull { it.name != "asBinder" && it.parameterCount == args.size }
                ?.invoke(listener, *args)
        }
    }

    /** The delegate of a marker: the marker's state is kept by ShadowMarker in [marker]. */
    internal class MarkerDelegate(val marker: AddedMarker) : Delegate()

    /**
     * A delegate that keeps what is set through setX(value) (a boolean setter answers true) and
     * answers getX()/isX() with it; a method that makes a delegate answers a new one, a boolean
     * test against another delegate answers whether it is this one, an object wrapper answers one
     * around the call's arguments, and anything else a neutral value.
     */
    internal open class Delegate : InvocationHandler {
        val settings = mutableMapOf<String, Any?>()

        final override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? = when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "stand-in " + method.declaringClass.simpleName
            "asBinder" -> null
            else -> call(proxy, method, args ?: emptyArray())
        }

        open fun call(proxy: Any, method: Method, args: Array<Any?>): Any? {
            val type = method.returnType
            val name = method.name
            if (name.startsWith("set") && args.size == 1) settings[name.removePrefix("set")] = args[0]
            return when {
                name.startsWith("set") && args.size == 1 -> if (type == java.lang.Boolean.TYPE) true else null
                name.startsWith("get") && args.isEmpty() && settings.containsKey(name.removePrefix("get")) -> settings[name.removePrefix("get")]
                name.startsWith("is") && args.isEmpty() && settings.containsKey(name.removePrefix("is")) -> settings[name.removePrefix("is")]
                type == java.lang.Boolean.TYPE && args.size == 1 && args[0] != null && Proxy.isProxyClass(args[0]!!.javaClass) -> proxy === args[0]
                type == IObjectWrapper::class.java -> ObjectWrapper.wrap(args.toList())
                type.isInterface && IInterface::class.java.isAssignableFrom(type) ->
                    settings.getOrPut(name) { proxy(type, Delegate()) }
                // Before any setter is called, every isXEnabled answers true, though in the SDK
                // the traffic and my-location layers start off.
                type == java.lang.Boolean.TYPE -> name.startsWith("is") && name.endsWith("Enabled")
                type == Integer.TYPE -> 0
                type == java.lang.Float.TYPE -> 0f
                type == java.lang.Double.TYPE -> 0.0
                type == java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
    }
}
