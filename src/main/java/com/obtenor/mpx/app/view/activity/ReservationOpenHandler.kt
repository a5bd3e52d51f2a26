/*
 * Callback that opens the completed reservation details screen, passing on only the clicked
 * reservation's bookingId.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

class ReservationOpenHandler(
    private val activity: PPNMainActivity
) : (PPNReservation) -> Unit {
    override fun invoke(reservation: PPNReservation) =
        activity.goToCompletedReservationDetailsActivity(reservation.bookingId)
}
