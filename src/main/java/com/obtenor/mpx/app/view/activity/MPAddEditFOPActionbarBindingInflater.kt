/*
 * Supplies the action bar's view binding on demand: each call inflates a fresh
 * ActionbarBackTitleBlackTextBinding with the activity's layout inflater.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import com.obtenor.mpx.app.databinding.ActionbarBackTitleBlackTextBinding

class MPAddEditFOPActionbarBindingInflater(private val activity: ComponentActivity) : Function0<ViewBinding?> {
    override fun invoke(): ViewBinding {
        return ActionbarBackTitleBlackTextBinding.inflate(activity.layoutInflater)
    }
}
