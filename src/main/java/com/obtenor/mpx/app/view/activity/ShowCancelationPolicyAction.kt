/*
 * Adapts two screens to one callable shape. Each public constructor captures a block that reads
 * its data only when the action is invoked, and invoke runs that block. Either block does nothing
 * when the cancellation details are null.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.cancelationDetails
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.priceline.PPNRefund

/** Shows the cancelation policy of a completed reservation, or of the room being booked. */
class ShowCancelationPolicyAction private constructor(private val show: () -> Unit) : () -> Unit {
    /**
     * For a completed reservation, a missing total stay price is sent as 0.0, and the refund type
     * comes from the refund that is passed in.
     */
    internal constructor(
        reservation: PPNReservation,
        activity: PPNCompletedReservationDetailsActivity,
        refund: PPNRefund
    ) : this({
        reservation.cancellationDetails?.let { cancellationDetails ->
            activity.showCancelationPolicy(
                chargeAmount = reservation.totalStayPrice ?: 0.0,
                refundType = refund.type,
                checkIn = reservation.checkIn,
                cancellationDetails = cancellationDetails
            )
        }
    })

    /**
     * While booking, the room total becomes the charge amount and the refund type is looked up
     * from the hotel's refund value. Check-in is read from the view model when the action runs,
     * not when it is built.
     */
    constructor(room: RoomData, activity: PPNReservationDetailsActivity, hotel: HotelData) : this({
        room.cancelationDetails()?.let { cancelationDetails ->
            val refundMoney = room.totalDouble()
            val refundType = PPNRefundType.findBy(hotel.refundType())
            activity.showCancelationPolicy(
                refundMoney,
                refundType,
                activity.viewModel.checkInDate.value,
                cancelationDetails
            )
        }
    })

    override fun invoke() = show()
}
