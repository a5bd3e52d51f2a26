/*
 * Turns an integer selection into a cancellation filter on the activity's view model. Index 1
 * selects Cancelable, and every other index, including 0, negatives or out-of-range values,
 * selects All.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNCancellationOptionType

internal class CancellationFilterChange(
    private val activity: PPNMainActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.viewModel.setCancellationFilter(
            if (index == 1) {
                PPNCancellationOptionType.Cancelable
            } else {
                PPNCancellationOptionType.All
            },
        )
    }
}
