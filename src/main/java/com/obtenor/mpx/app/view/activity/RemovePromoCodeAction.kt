/*
 * Asks the view model to remove the promo code when invoked.
 */
package com.obtenor.mpx.app.view.activity

class RemovePromoCodeAction(private val activity: PPNReservationDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.removePromoCode()
    }
}
