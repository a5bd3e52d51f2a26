/*
 * Gate screen that runs before login routing. The continue button checks for Play Services and
 * connectivity, then asks userLocation for a location, and both outcomes of that request lead to
 * goNext. goNext opens SSOLoginActivity when no offline auth code is stored, otherwise
 * MainActivityV3, and finishes this screen. A permission result for UserLocation's request code
 * retries the location fetch when granted and routes onward when denied.
 */
package com.obtenor.mpx.app.view.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActivityLocationPermissionBinding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UserLocation
import com.obtenor.mpx.app.helper.checkPlayServices
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.mplog
import kotlin.LazyThreadSafetyMode
import org.jetbrains.anko.startActivity

class LocationPermissionActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLocationPermissionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.continueButton.setOnClickListener {
            // The checks run in order. Failing either one shows a toast and leaves the user on
            // this screen to tap again.
            if (checkPlayServices(this)) {
                if (isOnline()) {
                    getLocation()
                } else {
                    toast("Your device is currently offline. Please check your connectivity and try again.")
                }
            } else {
                toast("Please install Google Play Services and try again.")
            }

        }
    }

    fun getLocation() {
        // The second callback argument is ignored. A null location still proceeds, so only the log
        // line differs, and that log reads the coordinates stored in Prefs rather than the
        // callback's location.
        userLocation.getLocation { location, _ ->
            if (location != null) {
                mplog("*** Your location is: ${Prefs.latitude}, ${Prefs.longitude}")
                goNext()
            } else {
                mplog("NO LOCATION")
                goNext()
            }
        }
    }

    private fun showSnackbar(mainTextStringId: Int, actionStringId: Int = 0, listener: View.OnClickListener? = null) {
        val snackbar = Snackbar.make(this.findViewById<View>(android.R.id.content)!!, getString(mainTextStringId), Snackbar.LENGTH_INDEFINITE)
        // The action is added only when both a nonzero string id and a listener are given;
        // otherwise the indefinite snackbar has no action button.
        if (actionStringId != 0 && listener != null)
            snackbar.setAction(getString(actionStringId), listener)
        snackbar.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mplog("onRequestPermissionResult")
        if (requestCode == UserLocation.REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Empty results mean the request was interrupted. Nothing navigates, so the user stays
            // here and can tap continue again.
            if (grantResults.isEmpty()) {
                mplog("User interaction was cancelled.")
            } else if (grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            } else {
                mplog("Permission denied")
                goNext()
            }
        }
    }

    private fun goNext() {
        // With no stored offline auth code, the user goes to SSO login with a fade-in; otherwise
        // they go straight to the main screen.
        if (Prefs.offlineAuthCode.isNullOrEmptyData()) {
            startActivity<SSOLoginActivity>()
            overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
        } else {
            startActivity<MainActivityV3>()
        }
        // Finishing removes this screen from the back stack, so pressing back from the next screen
        // does not return here.
        finish()
    }
}
