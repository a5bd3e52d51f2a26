package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.mplog

/**
 * Logs payment state, then leaves the screen if either prerequisite is absent.
 */
class PaymentStateCheck(private val activity: MPPaymentActivity) : ()->Unit{
    override fun invoke() {

        // log the vals just for sanity
        mplog("fop: ${activity.fop}")
        mplog("isRedemption: ${activity.isRedemption}")
        mplog("milesAvailable: ${activity.milesAvailable}")
        mplog("getMilesToSpend: ${activity.getMilesToSpend()}")
        mplog("token: ${activity.token}")

        // without a token or a Jalvafen session the payment can't go on
        if(activity.token==null || activity.sessionID==null){
            // Both values are sent, so the event shows which one was missing.
            Track.triggerEvent(mapOf(
                    "e1" to 900,
                    "e2" to activity.token,
                    "e3" to activity.sessionID
            ))
            activity.backPressed()
        }
    }
}
