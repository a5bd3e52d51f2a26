/*
 * Hides the keyboard first, then passes the entered promo code to the view model.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.extension.hideKeyboard

class AddPromoCodeAction(private val activity: PPNReservationDetailsActivity) : (String) -> Unit {
    override fun invoke(code: String) {
        activity.hideKeyboard()
        activity.viewModel.addPromoCode(code)
    }
}
