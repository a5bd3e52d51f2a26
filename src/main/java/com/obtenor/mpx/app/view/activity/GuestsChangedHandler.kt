/*
 * Callback that stores a changed guest count in the activity's view model without checking it.
 */
package com.obtenor.mpx.app.view.activity

class GuestsChangedHandler(
    private val activity: PPNMainActivity
) : (Int) -> Unit {
    override fun invoke(guests: Int) {
        activity.viewModel.setNumberOfGuests(guests)
    }
}
