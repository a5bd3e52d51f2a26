/*
 * Routes an edited guest name to the view model: index 0 sets the first name, and any other index
 * sets that guest's name.
 */
package com.obtenor.mpx.app.view.activity

class SetGuestNameAction(private val activity: PPNReservationDetailsActivity) : (String, Int) -> Unit {
    override fun invoke(name: String, index: Int) {
        if (index == 0) {
            activity.viewModel.setFirstName(name)
        } else {
            activity.viewModel.setGuestName(name, index = index)
        }
    }
}
