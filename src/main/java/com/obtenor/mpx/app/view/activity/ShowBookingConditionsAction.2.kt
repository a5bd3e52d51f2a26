package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.RoomData

/**
 * The room is fixed at construction, so conditions always describe that room.
 */
class ShowBookingConditionsAction(private val activity: PPNReservationDetailsActivity, private val room: RoomData) : () -> Unit {
    override fun invoke() {
        activity.showBookingConditions(room)
    }
}
