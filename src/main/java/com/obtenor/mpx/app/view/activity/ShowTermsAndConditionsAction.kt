/*
 * Opens the hotel deals terms and conditions through showLegal, passing a fixed page address and a
 * title resolved through getStr rather than the activity.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr

class ShowTermsAndConditionsAction(private val activity: PPNReservationDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.showLegal("https://assets.example/v2/legals/hotel-deals_termsandconditions.html",
            getStr(R.string.mileageplus_hotel_deals_terms_and_conditions))
    }
}
