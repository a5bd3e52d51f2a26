/*
 * Dialog callback that ignores the dialog it receives and asks the payment activity to
 * reauthenticate.
 */
package com.obtenor.mpx.app.view.activity

import android.content.DialogInterface

internal class ReAuthenticateAction(val activity: MPPaymentActivity) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        activity.reAuthenticate()
    }
}
