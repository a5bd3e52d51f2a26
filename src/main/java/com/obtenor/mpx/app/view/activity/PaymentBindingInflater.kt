/*
 * Lazy initializer that inflates the payment screen's binding with the given activity's layout
 * inflater each time it is called.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import com.obtenor.mpx.app.databinding.ActivityMpPaymentBinding

class PaymentBindingInflater(private val activity: ComponentActivity) : () -> ActivityMpPaymentBinding {
    override fun invoke() = ActivityMpPaymentBinding.inflate(activity.layoutInflater)
}
