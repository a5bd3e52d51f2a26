/*
 * Tries to get one device location fix and writes a running log of each step into a single text
 * view. On creation it prints the cached last location. The start button checks fine-location
 * permission and requests it if it is missing. Location updates start either directly or from the
 * permission result, using the Google Play Services provider with a settings check. The first
 * non-null update stops the updates, then prints the coordinates and appends a reverse-geocoded
 * address. onStop also stops updates. Every message goes through setNewText, which appends rather
 * than replaces.
 */
package com.obtenor.mpx.app.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obtenor.mpx.app.databinding.ActivityNearbyBinding
import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider

class NearbyActivity : AppCompatActivity(), OnLocationUpdatedListener {
    private val binding: ActivityNearbyBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityNearbyBinding.inflate(layoutInflater) }

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the two
     * must stay equal.
     */
    private val LOCATION_PERMISSION_ID = 1001

    private var outputText = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        showLast()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Stopped before super.onStop so updates do not keep running while the screen is hidden.
        // This also appends "Location stopped!" to the log on every stop.
        stopLocation()

        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        setNewText("onRequestPermissionsResult")
        if (requestCode == LOCATION_PERMISSION_ID) {
            // An empty grantResults array arrives when the permission request is interrupted, so
            // the size check guards the index 0 access.
            if (grantResults.size != 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) {
                startLocation()
            }
        }
    }

    // Activate location updates
    fun startLocation() {
        setNewText("startLocation called")

        // A new provider is built on each start; setCheckLocationSettings(true) asks the library
        // to check the device's location settings before delivering updates.
        val locationProvider = LocationGooglePlayServicesProvider()
        locationProvider.setCheckLocationSettings(true)
        val builder = SmartLocation.Builder(this).logging(true)
        val smartLocation = builder.build()
        // Updates are delivered to this activity through onLocationUpdated.
        smartLocation.location(locationProvider).start(this)
    }

    // Deactivate location updates
    private fun stopLocation() {
        SmartLocation.with(this).location().stop()
        setNewText("Location stopped!")
    }

    // Show the provided location and its reverse-geocoded address
    private fun showLocation(location: Location?) {
        if (location != null) {
            // Six decimals, for example latitude 12.3456789 prints as 12.345679. String.format
            // uses the default locale, so the decimal separator follows the device.
            val text = String.format("Latitude %.6f, Longitude %.6f",
                location.latitude,
                location.longitude)
            setNewText(text)

            // The lambda runs later, after the geocoder answers. An empty result list adds
            // nothing, so only the plain coordinates line remains.
            SmartLocation.with(this).geocoding()
                .reverse(location) { original, results ->
                    if (results.size > 0) {
                        val address = results[0]
                        val builder = StringBuilder(text)
                        builder.append("\n[Reverse Geocoding] ")
                        val addressText: MutableList<String> = ArrayList()
                        // The range is inclusive. When maxAddressLineIndex is -1 (no lines), the
                        // loop does not run and an empty string is joined.
                        for (i in 0..address.maxAddressLineIndex) {
                            addressText.add(address.getAddressLine(i))
                        }
                        builder.append(TextUtils.join(", ", addressText))
                        setNewText(builder.toString())
                    }
                }
        } else {
            setNewText("Null location")
        }
    }

    // Show the cached last known location
    private fun showLast() {
        setNewText("showLast")
        // May be null when nothing is cached; then only "showLast" appears.
        val lastLocation = SmartLocation.with(this).location().lastLocation
        if (lastLocation != null) {
            val text = String.format("[From Cache] Latitude %.6f, Longitude %.6f",
                lastLocation.latitude,
                lastLocation.longitude)
            setNewText(text)
        }
    }

    // Acquire location permission
    fun startButtonTapped(view: View) {
        // When the permission is missing, updates start only after onRequestPermissionsResult
        // reports a grant, not here.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_ID)
            return
        }
        startLocation()
    }

    // Stops location retrieval
    fun stopButtonTapped(view: View) {
        stopLocation()
    }

    // Appends new text to existing on screen text
    fun setNewText(text: String) {
        // Rebuilds the whole text on every call by appending a newline and the new message, so the
        // log only grows and starts with a leading newline.
        binding.currentLocationText.text = binding.currentLocationText.text.toString() + "\n" + text
    }

    override fun onLocationUpdated(location: Location?) {
        // Stopping on the first non-null fix means at most one location is shown per start. A null
        // update leaves updates running and logs "Null location".
        if (location != null) {
            stopLocation()
        }
        setNewText("*** onLocationUpdated!!! $location")
        showLocation(location)
    }
}
