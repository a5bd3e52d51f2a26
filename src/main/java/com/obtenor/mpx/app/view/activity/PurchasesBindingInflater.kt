/*
 * Initializer for MPPurchasesActivity's lazy binding; each call inflates a new purchases layout
 * binding from the activity's inflater.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import com.obtenor.mpx.app.databinding.FragmentMpPurchasesBinding

class PurchasesBindingInflater(private val activity: ComponentActivity) : () -> FragmentMpPurchasesBinding {
    override fun invoke() = FragmentMpPurchasesBinding.inflate(activity.layoutInflater)
}
