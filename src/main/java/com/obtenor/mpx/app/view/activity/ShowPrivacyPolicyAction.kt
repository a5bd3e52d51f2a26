/*
 * Opens the hotel deals privacy policy through the activity's showLegal, passing a fixed page
 * address and a localized title.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R

class ShowPrivacyPolicyAction(private val activity: PPNReservationDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.showLegal(
            "https://assets.example/v2/legals/hotel-deals_privacypolicy.html",
            activity.getString(R.string.mp_privacy_policy)
        )
    }
}
