/*
 * Callable action bound to the completed-reservation screen: each invocation reads the localized
 * privacy policy title and passes it with the page address to showLegal.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R

internal class OpenPrivacyPolicyAction(
    private val activity: PPNCompletedReservationDetailsActivity
) : () -> Unit {
    /**
     * Shows the hotel deals privacy page through showLegal.
     */
    override fun invoke() {
        val title = activity.getString(R.string.mp_privacy_policy)
        activity.showLegal("https://assets.rewards-app.example/v2/legals/app_hotel-deals_privacypolicy.html", title)
    }
}
