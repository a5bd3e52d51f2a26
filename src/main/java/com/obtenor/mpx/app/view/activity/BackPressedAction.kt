package com.obtenor.mpx.app.view.activity

/**
 * Wraps backPressed as a no-argument callback for handlers that take a function.
 */
class BackPressedAction(private val activity: MPPaymentActivity) : ()->Unit{
    override fun invoke() {
        activity.backPressed()
    }
}
