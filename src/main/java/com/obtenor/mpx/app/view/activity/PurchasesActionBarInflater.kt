/*
 * Initializer for MPPurchasesActivity's lazy bindingActionBar; each call inflates a new
 * back-and-title action bar binding.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding

class PurchasesActionBarInflater(private val activity: ComponentActivity) : () -> ActionbarBackTitleBinding {
    override fun invoke() = ActionbarBackTitleBinding.inflate(activity.layoutInflater)
}
