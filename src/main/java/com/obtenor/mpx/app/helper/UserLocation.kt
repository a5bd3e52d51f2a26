/*
 * Gets the device position from the fused location provider and asks for fine location permission
 * first when it is missing. getLocation tries the cached last location and falls back to
 * getNewLocation, which registers a callback for updates on the main looper and removes it after a
 * result or when location becomes unavailable. That callback lives in locationCallback, which
 * startLocationUpdates and stopLocationUpdates share. Found positions go to saveLocation and then
 * to the handler with false.
 */
package com.obtenor.mpx.app.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityCompat.requestPermissions
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton

class UserLocation(context: Context, activity: Activity) {
	private val context: Context
	private val activity: Activity
	val TAG = "UserLocation"

	/**
	 * Null until getNewLocation first runs, so starting and stopping do nothing before then; only
	 * the latest callback is kept.
	 */
	private var locationCallback: LocationCallback? = null
	private val fusedLocationClient: FusedLocationProviderClient
	private val locationRequest: LocationRequest

	fun hasPermission(): Boolean {
		return ActivityCompat.checkSelfPermission(
			context,
			Manifest.permission.ACCESS_FINE_LOCATION
		) == PackageManager.PERMISSION_GRANTED
	}

	/**
	 * Reads the availability task at once without waiting, so this is null unless that task has
	 * already succeeded.
	 */
	val isLocationAvailable: Boolean?
		get() {
			val result = fusedLocationClient.locationAvailability.let { if (it.isSuccessful) it.result else null }
			return result?.isLocationAvailable
		}

	/**
	 * The handler is called here only with (null, true), when the user taps no in the rationale
	 * dialog; below API 23 nothing happens.
	 */
	fun requestPermission(handler: ((Location?, Boolean) -> Unit)?) {
		if (Build.VERSION.SDK_INT >= 23) {
			// Provide an additional rationale to the user if the permission was not granted
			// and the user would benefit from additional context for the use of the permission.
			// For example, if the request has been denied previously.
			if (shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
				mplog("Displaying permission rationale to provide additional context.")
				activity.alert(
					message = "Location is needed to display nearby merchants",
					title = "Would you like to share your location?"
				) {
					yesButton {
                        startLocationPermissionRequest()
					}
					noButton {
						handler?.invoke(null, true)
					}
				}.show()
			} else {
				startLocationPermissionRequest()
			}
		}
	}

	fun startLocationPermissionRequest() {
		// The outcome goes to the activity's onRequestPermissionsResult under request code 1001,
		// not to any handler in this class.
		requestPermissions(
			activity, arrayOf(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
			), REQUEST_PERMISSIONS_REQUEST_CODE
		)
	}

	fun stopLocationUpdates() {
		if (locationCallback != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback!!)
		}
	}

	fun startLocationUpdates() {
		if (locationCallback != null) {
			fusedLocationClient.requestLocationUpdates(
				locationRequest,
				locationCallback!!, Looper.getMainLooper()
			)
		}
	}

	/**
	 * A failed or null last location falls through to a live request. Any exception thrown while
	 * starting is logged, and the handler is not called.
	 */
	fun getLocation(handler: (Location?, Boolean) -> Unit) {
		try {
			if (hasPermission()) {
				val startTime = getCurrentEpochTime()
				// Passing the activity means the Tasks API removes this listener when the activity
				// stops.
				fusedLocationClient.getLastLocation().addOnCompleteListener(
					activity
				) { task ->
					val endTime = getCurrentEpochTime()
					val elapsedMs = endTime - startTime
					// A failed task has no result; fall back to a fresh location request
					val location = if (task.isSuccessful) task.result else null
					if (task.isSuccessful && location != null) {
						mplog("getLastLocation: " + location.latitude + "," + location.longitude + " took " + elapsedMs + " ms")
						saveLocation(location)
						handler(location, false)
					} else {
						getNewLocation(handler)
					}
				}
			} else {
				requestPermission(handler)
			}
		} catch (e: Exception) {
			mplog("UserLocation.getLocation Exception: " + e.localizedMessage)
		}
	}

	fun getNewLocation(handler: (Location?, Boolean) -> Unit) {
		if (hasPermission()) {
			// Each call removes the updates of the previous callback before replacing it, so
			// stopLocationUpdates only needs to remove the latest one.
			stopLocationUpdates()
			locationCallback = object : LocationCallback() {
				override fun onLocationResult(locationResult: LocationResult) {
					// Updates are removed after each location, but a result that batches several
					// locations still calls the handler once for each of them.
					for (location in locationResult.locations) {
						mplog("NEW LOCATION: " + location.latitude + "," + location.longitude)
						saveLocation(location)
						handler(location, false)
						stopLocationUpdates()
					}
				}

				override fun onLocationAvailability(locationAvailability: LocationAvailability) {
					super.onLocationAvailability(locationAvailability)
					// Callers therefore see null with false when no fix is available, and null
					// with true only when the user declines the dialog.
					if (!locationAvailability.isLocationAvailable) {
						handler(null, false)
						stopLocationUpdates()
					}
				}
			}
			startLocationUpdates()
		} else {
			requestPermission(handler)
		}

	}

	companion object {
		const val REQUEST_PERMISSIONS_REQUEST_CODE = 1001
	}

	init {
		this.context = context
		this.activity = activity
		locationRequest = LocationRequest.create()
		locationRequest.interval = 1000
		locationRequest.fastestInterval = 5000
		locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
	}
}
