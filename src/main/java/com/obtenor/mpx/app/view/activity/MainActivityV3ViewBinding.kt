/*
 * Inflates a new main-screen binding from the activity's layout inflater on every call and returns
 * it typed only as ViewBinding, so callers must cast it to reach its views.
 */
package com.obtenor.mpx.app.view.activity

import android.view.LayoutInflater

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import com.obtenor.mpx.app.databinding.ActivityMainV3Binding

class MainActivityV3ViewBinding(private val activity: ComponentActivity) : () -> ViewBinding {
    override fun invoke() = activity.layoutInflater.let { layoutInflater: LayoutInflater -> ActivityMainV3Binding.inflate(layoutInflater) }
}
