/*
 * Shows an explanation screen for push notifications before the location permission step.
 * continueButtonTapped takes a View, which fits a layout onClick binding, and opens an alert. "Ok"
 * opens LocationPermissionActivity and finishes this screen. "Don't allow" only closes the dialog
 * and leaves the user here.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.obtenor.mpx.app.R
import org.jetbrains.anko.alert

class PushPermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_permission)
    }

    fun continueButtonTapped(view: View) {
        alert(R.string.push_notification_permission_message, R.string.push_notification_permission_title) {
            positiveButton("Ok") {
                onPushNotificationPermissionGranted()
            }
            negativeButton("Don't allow") { }
        }.show()
    }

    fun onPushNotificationPermissionGranted() {
        goToLocationPermissionActivity()
    }

    fun goToLocationPermissionActivity() {
        this.startActivity(Intent(this, LocationPermissionActivity::class.java))
        this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        finish()
    }
}
