package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

/**
 * (PPNReservation) -> Unit that navigates to the completed
 * reservation details activity.
 */
class ReservationClickHandler(
    private val activity: PPNMainActivity
) : (PPNReservation) -> Unit {
    /**
     * Only bookingId is passed on. The rest of the reservation is unused.
     */
    override fun invoke(reservation: PPNReservation) =
        activity.goToCompletedReservationDetailsActivity(reservation.bookingId)
}
