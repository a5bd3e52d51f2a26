/*
 * Produces a new ActivityPpnMainBinding from the activity's layout inflater on every invocation,
 * typed only as the ViewBinding base.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import com.obtenor.mpx.app.databinding.ActivityPpnMainBinding

class ActivityPpnMainBindingInflater(private val activity: ComponentActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return ActivityPpnMainBinding.inflate(layoutInflater)
    }
}
