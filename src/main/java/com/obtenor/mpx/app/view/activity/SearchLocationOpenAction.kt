/*
 * Opens the location search screen via the activity's result launcher; overridePendingTransition
 * is called after launch so the left slide animation applies to it.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import com.obtenor.mpx.app.R

class SearchLocationOpenAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, PPNSearchLocationActivity::class.java)
        activity.activityLauncher.launch(intent)
        activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
}
