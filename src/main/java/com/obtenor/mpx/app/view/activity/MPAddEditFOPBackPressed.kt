/*
 * Dialog button callback that ignores the dialog it receives and forwards to the activity's
 * backPressed.
 */
package com.obtenor.mpx.app.view.activity

import android.content.DialogInterface

class MPAddEditFOPBackPressed(private val activity: MPAddEditFOPActivity) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        activity.backPressed()
    }
}
