/*
 * Callback that sends the payment activity back via backPressed.
 */
package com.obtenor.mpx.app.view.activity

class BackPressedFromFop(private val activity: MPPaymentActivity) : ()->Unit{
    override fun invoke() {
        activity.backPressed()
    }
}
