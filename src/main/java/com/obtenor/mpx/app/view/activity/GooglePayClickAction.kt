/*
 * Handles a Google Pay tap. When the view model allows submission, it launches a coroutine on the
 * main dispatcher and sends a tracking event with room and stay details. It then fetches
 * reservations for the given check-in and check-out dates while a spinner is shown, and requests
 * payment in cents. If any returned reservation is not canceled, an OK/cancel dialog about
 * overlapping dates appears first, and payment runs from its callback.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.extension.isCanceled
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GooglePayClickAction(
    private val activity: PPNReservationDetailsActivity,
    private val checkInDate: String,
    private val checkOutDate: String
) : () -> Unit {
    override fun invoke() {
        mplog("Clicked on Google Pay")
        val canSubmit = activity.viewModel.canSubmit()
        // When canSubmit is false nothing happens at all, not even tracking.
        if (canSubmit) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                val roomData = activity.viewModel.roomData.value
                val hotel: HotelData? = activity.viewModel.hotel.value
                val amount = roomData?.totalDouble() ?: 0.00
                // Rounds to whole cents, for example 123.456 becomes 12345.6 and then 12346; a
                // null roomData gives 0.
                val totalPriceCents = Math.round(amount * 100)

                // The event is sent only when both the room data and the hotel are present.
                roomData?.let { roomData ->
                        if (hotel != null) {
                            val attributes = mapOf(
                                "e1" to 32,
                                "e2" to roomData.total(),
                                "e3" to roomData.rewardMiles(),
                                "e4" to hotel.id,
                                "e5" to roomData.title,
                                "e6" to activity.viewModel.checkInDate.value,
                                "e7" to activity.viewModel.checkOutDate.value,
                                "e8" to activity.viewModel.numberOfRooms.value,
                                "e9" to activity.viewModel.numberOfGuests.value
                            )
                            Track.triggerEvent(attributes)
                        }
                    }

                // The spinner covers the reservation lookup; the date strings come from the
                // constructor, not from the view model's date values.
                activity.viewModel.setShowSpinner(true)
                val response = MileagePlusAPIV3.ppnGetReservationsATL(checkInDate, checkOutDate).await()
                activity.viewModel.setShowSpinner(false)
                // A null response body ends the flow without requesting payment.
                response.response?.let {
                    val overlappedReservations: List<PPNReservation>? =
                        it.reservations?.filter { reservation ->
                            !reservation.isCanceled()
                        }

                    // A single non-canceled reservation is enough to show the dialog.
                    if (!overlappedReservations.isNullOrEmpty()) {
                        activity.dialogHelper.showOkCancelDialog(
                            message = getStr(R.string.ppn_overlapping_dates_message)
                        ) {
                            activity.requestPayment(totalPriceCents)
                        }
                    } else {
                        activity.requestPayment(totalPriceCents)
                    }
                }
            }
        }
    }
}
