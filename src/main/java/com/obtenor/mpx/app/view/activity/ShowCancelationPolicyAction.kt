package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.priceline.PPNRefund

internal class ShowCancelationPolicyAction(
    private val reservation: PPNReservation,
    private val activity: PPNCompletedReservationDetailsActivity,
    private val refund: PPNRefund
) : () -> Unit {
    override fun invoke() {
        // Nothing opens without cancellation details. A missing total price is shown as a 0.0
        // charge, and a null check-in makes showCancelationPolicy do nothing.
        reservation.cancellationDetails?.let { cancellationDetails ->
            activity.showCancelationPolicy(
                chargeAmount = reservation.totalStayPrice ?: 0.0,
                refundType = refund.type,
                checkIn = reservation.checkIn,
                cancellationDetails = cancellationDetails
            )
        }
    }
}
