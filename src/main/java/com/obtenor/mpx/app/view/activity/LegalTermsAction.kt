/*
 * Opens the legal screen on a fixed terms page and title, then applies the left slide-in
 * transition.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import org.jetbrains.anko.startActivity

class LegalTermsAction(private val activity: MPPaymentActivity) : ()->Unit{
    override fun invoke() {
        activity.startActivity<MPLegalActivity>(
                "legalUrl" to "https://assets.legal.example/v2/legals/terms_and_conditions.html",
                "title" to "MileagePlus terms & conditions"
        )

        // Called right after startActivity so it applies to that launch.
        activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
}
