/*
 * Supplies the screen's main view binding on demand: every call inflates a new
 * ActivityMpAddEditFopBinding with the activity's layout inflater and never reuses one.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import com.obtenor.mpx.app.databinding.ActivityMpAddEditFopBinding

class MPAddEditFOPBindingInflater(private val activity: ComponentActivity) : Function0<ViewBinding?> {
    override fun invoke(): ViewBinding {
        return ActivityMpAddEditFopBinding.inflate(activity.layoutInflater)
    }
}
