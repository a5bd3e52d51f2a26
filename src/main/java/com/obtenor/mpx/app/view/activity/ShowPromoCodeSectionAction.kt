/*
 * Sets the view model flag that shows the promo code section.
 */
package com.obtenor.mpx.app.view.activity

class ShowPromoCodeSectionAction(private val activity: PPNReservationDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setShowPromoCodeSection(true)
    }
}
