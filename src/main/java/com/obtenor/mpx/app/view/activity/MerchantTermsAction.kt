/*
 * Opens the legal screen with the merchant's own terms passed as text rather than a URL, titled
 * with the merchant name, using the same slide-in transition.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import org.jetbrains.anko.startActivity

class MerchantTermsAction(private val activity: MPPaymentActivity, private val details: GetMerchantDetails) : ()->Unit{
    override fun invoke() {
        activity.startActivity<MPLegalActivity>(
                "legalText" to details.merchantTerms,
                "title" to "${details.merchantName} terms & conditions"
        )

        activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
}
