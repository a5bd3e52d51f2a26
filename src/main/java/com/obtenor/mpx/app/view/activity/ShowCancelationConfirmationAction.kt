/*
 * Callable action that opens the cancel-confirmation sheet on the given completed-reservation
 * screen for the reservation captured at construction.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

internal class ShowCancelationConfirmationAction(
    private val activity: PPNCompletedReservationDetailsActivity,
    private val reservation: PPNReservation
) : () -> Unit {
    override fun invoke() {
        activity.showCancelationConfirmationView(reservation)
    }
}
