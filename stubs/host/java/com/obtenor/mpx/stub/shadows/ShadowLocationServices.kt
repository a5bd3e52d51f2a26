// Stand-in for the fused location provider under Robolectric, which has no Play services:
// LocationServices hands out a client built on the device's LocationManager, so the location a
// test or run sets there (Robolectric's ShadowLocationManager, e.g. simulateLocation) is the last
// location and is delivered to the requested updates.
package com.obtenor.mpx.stub.shadows

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Modifier
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class, isInAndroidSdk = false)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = StandInFusedLocationClient(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = StandInFusedLocationClient(activity)
    }
}

class StandInFusedLocationClient(context: Context) : FusedLocationProviderClient {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, List<LocationListener>>()

    private val providers get() = locationManager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }

    private fun lastKnown(): Location? =
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    override fun getLastLocation(): Task<Location> = Tasks.forResult(lastKnown())

    override fun getLocationAvailability(): Task<LocationAvailability> =
        Tasks.forResult(availability(providers.isNotEmpty()))

    /**
     * Only providers enabled at this call get a listener, and onLocationAvailability is never
     * called.
     */
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        // One listener a provider: the LocationManager keeps a single registration per listener.
        listeners[callback] = providers.map { provider ->
            LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }.also {
                // Only the interval reaches the LocationManager, with a minimum distance of zero,
                // and the request's priority, distance, count and duration limits are ignored.
                locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, it, looper ?: Looper.getMainLooper())
            }
        }
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.forEach(locationManager::removeUpdates)
        return Tasks.forResult(null)
    }

    /**
     * These throw UnsupportedOperationException at the call instead of returning a failed Task,
     * though the fused client serves them all.
     */
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = unsupported()
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = unsupported()
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: com.google.android.gms.location.LocationListener): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, listener: com.google.android.gms.location.LocationListener, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = unsupported()
    override fun removeLocationUpdates(listener: com.google.android.gms.location.LocationListener): Task<Void> = unsupported()
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = unsupported()
    override fun flushLocations(): Task<Void> = unsupported()
    override fun setMockMode(mockMode: Boolean): Task<Void> = unsupported()
    override fun setMockLocation(location: Location): Task<Void> = unsupported()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener): Task<Void> = unsupported()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?): Task<Void> = unsupported()
    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener): Task<Void> = unsupported()
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("Not part of the fused location stand-in")

    private companion object {
        /** The library's own available / unavailable instance (it has no public constructor). */
        fun availability(available: Boolean): LocationAvailability = LocationAvailability::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && it.type == LocationAvailability::class.java }
            .map { it.isAccessible = true; it.get(null) as LocationAvailability }
            .first { it.isLocationAvailable == available }
    }
}
