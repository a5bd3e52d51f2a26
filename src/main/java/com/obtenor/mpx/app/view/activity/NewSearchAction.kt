package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNSearchType

/**
 * () -> Unit for the NewSearch tab in the BigSearchBox.
 * Hides the big search box and submits a new search with the current values.
 */
class NewSearchAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.let { vm ->
            vm.setShowBigSearchBox(false)
            // The search type is set before submitting, so submitSearch runs as a NewSearch.
            vm.setSearchType(PPNSearchType.NewSearch)
            // Unset room or guest counts are sent as 0, and the check-in and check-out dates may
            // be null.
            vm.submitSearch(
                vm.numberOfRooms.value ?: 0,
                vm.numberOfGuests.value ?: 0,
                vm.checkInDate.value,
                vm.checkOutDate.value,
                null,
                true
            )
        }
    }
}
