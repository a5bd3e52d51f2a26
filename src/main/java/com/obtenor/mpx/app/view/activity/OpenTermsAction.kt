/*
 * Callable action that opens the hotel deals terms page through the screen's showLegal, with a
 * title resolved by getStr instead of through the activity.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr

internal class OpenTermsAction(
    private val activity: PPNCompletedReservationDetailsActivity
) : () -> Unit {
    override fun invoke() {
        activity.showLegal(
            "https://assets.rewards-app.example/v2/legals/app_hotel-deals_termsandconditions.html",
            getStr(R.string.mileageplus_hotel_deals_terms_and_conditions)
        )
    }
}
