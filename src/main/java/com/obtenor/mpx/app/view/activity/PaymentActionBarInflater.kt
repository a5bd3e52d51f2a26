/*
 * Lazy initializer that inflates the back, title and favorite action bar binding with the given
 * activity's layout inflater.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding

class PaymentActionBarInflater(private val activity: ComponentActivity) : () -> ActionbarBackTitleFavoriteBinding {
    override fun invoke() = ActionbarBackTitleFavoriteBinding.inflate(activity.layoutInflater)
}
