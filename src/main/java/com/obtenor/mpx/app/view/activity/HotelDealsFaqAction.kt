/*
 * Callable that opens the hotel deals FAQ through the activity's showLegal, pairing a fixed page
 * address with a localized title string.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr

class HotelDealsFaqAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() =
        activity.showLegal(
            "https://assets.example/v2/legals/hotel-deals_faq.html",
            getStr(R.string.hotel_deals_faq)
        )
}
