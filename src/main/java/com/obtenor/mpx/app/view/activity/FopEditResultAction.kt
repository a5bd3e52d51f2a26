/*
 * Handles the yes/no answer to a prompt about editing the payment method. It first logs a tracking
 * event with code 300 for yes or 301 for no, along with the masked card number and card type. On
 * yes it also opens MPAddEditFOPActivity for that method.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Track

internal class FopEditResultAction(val activity: MPPaymentActivity) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        Track.triggerEvent(
            mapOf(
                "e1" to if (confirmed) 300 else 301,
                "e2" to activity.fop?.maskedCardNumber,
                "e3" to activity.fop?.cardType
            )
        )
        if (confirmed) {
            val intent = Intent(activity, MPAddEditFOPActivity::class.java)
            intent.putExtra("FOP", activity.fop)
            // Launching through the activity's launcher sends the edit screen's result to that
            // launcher's callback.
            activity.editFOPActivityLauncher.launch(intent)
            activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
}
