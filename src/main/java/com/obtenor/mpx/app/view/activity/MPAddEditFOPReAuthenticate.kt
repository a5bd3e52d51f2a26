/*
 * Dialog button callback that ignores the dialog argument and asks the activity to reAuthenticate.
 */
package com.obtenor.mpx.app.view.activity

import android.content.DialogInterface

class MPAddEditFOPReAuthenticate(private val activity: MPAddEditFOPActivity) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        activity.reAuthenticate()
    }
}
