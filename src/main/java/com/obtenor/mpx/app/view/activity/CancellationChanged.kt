/*
 * Sets the view model's cancellation filter from a button index: 1 means Cancelable, and any other
 * index means All.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.enum_.PPNCancellationOptionType

internal class CancellationChanged(private val activity: PPNMainActivity): (Int) -> Unit {

    override fun invoke(idx: Int) {
        activity.viewModel.setCancellationFilter(if (idx == 1) PPNCancellationOptionType.Cancelable else PPNCancellationOptionType.All)
    }

}
