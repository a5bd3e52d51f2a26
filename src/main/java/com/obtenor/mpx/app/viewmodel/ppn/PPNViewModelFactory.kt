/*
 * Builds PPNReservationDetailsViewModel with the room count passed in.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the booking screen's view model for the number of rooms being booked. */
class PPNViewModelFactory(private val numberOfRooms: Int) : ViewModelProvider.Factory {
    /**
     * Returns a PPNReservationDetailsViewModel whatever modelClass is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PPNReservationDetailsViewModel(numberOfRooms) as T
}
