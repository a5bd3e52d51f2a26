/*
 * Builds the main activity's view binding by inflating ActivityMainBinding with the activity's
 * layout inflater.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import com.obtenor.mpx.app.databinding.ActivityMainBinding

class ActivityMainBindingFactory(private val activity: ComponentActivity): () -> ViewBinding {
    /**
     * Each call inflates and returns a new binding.
     */
    override fun invoke(): ViewBinding {
        return ActivityMainBinding.inflate(activity.layoutInflater)
    }
}
