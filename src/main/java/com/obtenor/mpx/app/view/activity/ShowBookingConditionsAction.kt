package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

internal class ShowBookingConditionsAction(
    private val activity: PPNCompletedReservationDetailsActivity,
    private val reservation: PPNReservation
) : () -> Unit {
    /**
     * A null policyData makes the activity show nothing.
     */
    override fun invoke() {
        activity.showBookingConditions(reservation.policyData)
    }
}
