package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.cancelationDetails
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.RoomData

class ShowCancelationPolicyAction(private val room: RoomData, private val activity: PPNReservationDetailsActivity, private val hotel: HotelData) : () -> Unit {
    override fun invoke() {
        // Nothing is shown when the room has no cancelation details.
        room.cancelationDetails()?.let { cancelationDetails ->
            val refundMoney = room.totalDouble()
            // The refund type is taken from the hotel, not the room.
            val refundType = PPNRefundType.findBy(hotel.refundType())
            activity.showCancelationPolicy(
                refundMoney,
                refundType,
                activity.viewModel.checkInDate.value,
                cancelationDetails
            )
        }

    }
}
