package com.obtenor.mpx.app.view.activity

import android.content.DialogInterface

/**
 * Wraps backPressed as a no-argument callback for handlers that take a function, and as a
 * dialog callback that ignores the dialog and calls backPressed.
 */
class BackPressedAction(private val activity: MPPaymentActivity) : ()->Unit, Function1<DialogInterface, Unit> {
    override fun invoke() {
        activity.backPressed()
    }

    override fun invoke(dialog: DialogInterface) {
        activity.backPressed()
    }
}
