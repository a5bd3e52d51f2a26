/*
 * Callable that flips the map flag, then reads it back, so qmSendEvent fires only when the map has
 * just been opened.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.qmSendEvent

class MapToggleAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.toggleShowMap()
        if (activity.viewModel.showMapView.value == true) {
            qmSendEvent(103)
        }
    }
}
