/*
 * Callback that reports a displayed overlay to the activity's view model by its id; a null overlay
 * or null id is skipped.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.OverlayItem

internal class DisplayOverlayAction(
    private val overlayItem: OverlayItem?,
    private val activity: MainActivityV3
) : () -> Unit {
    override fun invoke() {
        overlayItem?.id?.let { id ->
            activity.viewModel.overlayDisplayed(id)
        }
    }
}
