/*
 * Shows a screen explaining why location is needed; its layout is a Compose view drawn by
 * LocationPermissionContent. The Continue button there calls onContinueClick, which checks Play
 * Services and connectivity and then asks userLocation for a location. A location result, a denied
 * permission or a granted permission that leads back to getLocation all end in goNext. goNext
 * opens the login or main screen, depending on the stored offline auth code.
 */
package com.obtenor.mpx.app.view.activity

import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActivityLocationPermission2Binding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UserLocation
import com.obtenor.mpx.app.helper.checkPlayServices
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.ui.theme.AppTheme
import org.jetbrains.anko.startActivity

class LocationPermissionActivity2 : BaseActivity() {

    /**
     * Inflated once, on first access in onCreate; NONE skips locking, so the binding must only be
     * touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLocationPermission2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setComposableContent()
    }

    /**
     * Play Services is checked before connectivity; each failed check shows a toast and keeps the
     * user on this screen so they can tap again.
     */
    internal fun onContinueClick() {
        if (checkPlayServices(this)) {
            if (isOnline())
                getLocation()
            else
                toast("Your device is currently offline. Please check your connectivity and try again.")
        } else toast("Please install Google Play Services and try again.")
    }

    /**
     * The callback's Boolean is ignored, and both a found and a missing location lead to goNext;
     * the log reads the coordinates from Prefs, not from the callback's location.
     */
    fun getLocation() {
        userLocation.getLocation { location: Location?, _: Boolean ->
            if (location != null) {
                mplog("*** Your location is: " + Prefs.latitude + ", " + Prefs.longitude)
                goNext()
            } else {
                mplog("NO LOCATION")
                goNext()
            }
        }
    }

    private fun setComposableContent() {
        binding.apply {
            composeView.setContent {
                AppTheme(false) {
                    LocationPermissionContent(this@LocationPermissionActivity2).Content()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mplog("onRequestPermissionResult")
        // Only results for UserLocation's permission request are handled here; any other code gets
        // only the base class call above.
        if (requestCode == UserLocation.REQUEST_PERMISSIONS_REQUEST_CODE) {
            when {
                // An empty result only logs and does not call goNext, so the screen stays open and
                // Continue can be tapped again.
                grantResults.isEmpty() -> mplog("User interaction was cancelled.")
                // Only the first grant result is checked; when it is granted, getLocation is
                // called again now that the permission is held.
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> getLocation()
                else -> {
                    mplog("Permission denied")
                    goNext()
                }
            }
        }
    }

    /**
     * A null or empty offline auth code sends the user to SSO login with a fade; otherwise
     * MainActivityV3 opens with a slide. finish removes this screen so Back does not return to it.
     */
    private fun goNext() {
        if (Prefs.offlineAuthCode.isNullOrEmptyData()) {
            startActivity<SSOLoginActivity>()
            overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
        }else{
            startActivity<MainActivityV3>()
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
        finish()
    }
}
