/*
 * Callback for dismissing an overlay: it may first offer a show-again dialog, then hides the
 * overlay.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.OverlayItem

internal class OverlayDismissAction(
    private val overlayItem: OverlayItem?,
    private val activity: MainActivityV3
) : () -> Unit {
    override fun invoke() {
        val id = overlayItem?.id
        if (overlayItem != null && overlayItem.remind && id != null) {
            activity.displayOverlayBannerShowAgainDialog(id)
        }

        // Runs on every path, even for a null item or id.
        activity.viewModel.setShowOverlay(false)
    }
}
