package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.api.priceline.others.RoomData

/**
 * Shows the booking conditions of a completed reservation, or of the room being booked.
 */
class ShowBookingConditionsAction private constructor(private val show: () -> Unit) : () -> Unit {
    /**
     * A null policyData makes the activity show nothing.
     */
    internal constructor(activity: PPNCompletedReservationDetailsActivity, reservation: PPNReservation) :
        this({ activity.showBookingConditions(reservation.policyData) })

    /**
     * The room is fixed at construction, so conditions always describe that room.
     */
    constructor(activity: PPNReservationDetailsActivity, room: RoomData) : this({ activity.showBookingConditions(room) })

    override fun invoke() = show()
}
