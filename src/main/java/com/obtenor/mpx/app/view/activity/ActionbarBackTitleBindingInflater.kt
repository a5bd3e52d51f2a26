/*
 * Supplies a fresh ActionbarBackTitleBinding, inflated with the activity's layout inflater, each
 * time it is invoked as a plain function.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding

class ActionbarBackTitleBindingInflater(private val activity: ComponentActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return ActionbarBackTitleBinding.inflate(layoutInflater)
    }
}
