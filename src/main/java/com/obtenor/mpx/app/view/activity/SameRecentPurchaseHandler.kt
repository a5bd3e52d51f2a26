/*
 * Handles the user's choice when a purchase matches a recent one. Each choice is first reported as
 * tracking event 19 with a short action name, then acted on: pay now submits through the activity,
 * display previous opens the gift card screen, and cancel only logs.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.SameRecentPurchaseAction
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.mplog
import org.jetbrains.anko.startActivity

class SameRecentPurchaseHandler(private val activity: MPPaymentActivity) : (SameRecentPurchaseAction)->Unit{
    override fun invoke(action: SameRecentPurchaseAction) {

        // This when is an expression, so it must name every enum value; a new value without a name
        // fails to compile.
        val actionStr = when(action){
            SameRecentPurchaseAction.PAY_NOW -> "purchaseAgain"
            SameRecentPurchaseAction.DISPLAY_PREVIOUS_PURCHASE -> "showPrevious"
            SameRecentPurchaseAction.CANCEL -> "cancel"
        }

        Track.triggerEvent(mapOf(
                "e1" to 19,
                "e2" to actionStr
        ))

        when(action){
            SameRecentPurchaseAction.PAY_NOW -> {
                mplog("call confirmAndPurchase()")
                activity.submit()
            }
            // Merchant fields pass null when no merchant details are loaded; the gift card ID
            // comes from the saved last successful purchase, not the current one.
            SameRecentPurchaseAction.DISPLAY_PREVIOUS_PURCHASE -> {
                // show the previous gift card
                activity.startActivity<MPGiftCardActivity>(
                        "merchantName" to activity.merchantDetails?.merchantName,
                        "merchantUniversalIdentifier" to activity.merchantDetails?.merchantIdentifier,
                        "merchantID" to activity.merchantDetails?.merchantID,
                        "balance" to activity.getAmount(),
                        "giftCardID" to Prefs.lastPurchaseSuccess?.giftCardId,
                        "merchantTerms" to activity.merchantDetails?.merchantTerms
                )

                activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
            SameRecentPurchaseAction.CANCEL -> {

                mplog("Canceled purchase")
            }
        }

    }
}
