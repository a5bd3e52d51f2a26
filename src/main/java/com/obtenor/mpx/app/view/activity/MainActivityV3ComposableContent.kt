/*
 * Draws up to three independent Compose layers from nullable state: an overlay banner, a
 * full-screen spinner and a deeplink dialog. A null flag hides its layer rather than falling back
 * to a default. The spinner and the dialog both depend on isLoading, so they never appear
 * together. Events are handed to action objects built around the activity, so the handling lives
 * outside this class.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.obtenor.mpx.app.model.Deeplink
import com.obtenor.mpx.app.model.OverlayItem
import com.obtenor.mpx.app.view.compose.OverlayBanner
import com.obtenor.mpx.app.view.compose.shared.DeeplinkDialog
import com.obtenor.mpx.app.view.compose.shared.MPXSpinnerView

class MainActivityV3ComposableContent (
        private val url: String?,
        private val showOverlay: Boolean?,
        private val isLoading: Boolean?,
        private val loadingMessage: String?,
        private val deeplink: Deeplink?,
        private val overlayItem: OverlayItem?,
        private val activity: MainActivityV3
) {

    @Composable
    operator fun invoke() {

        // The banner needs both a URL and showOverlay; a null showOverlay is treated the same as
        // false.
        url?.let {
            showOverlay?.let {
                if (showOverlay) {
                    OverlayBanner(
                            url = url,
                            onPageFinished = DisplayOverlayAction(overlayItem, activity),
                            onCloseButtonClick = OverlayDismissAction(overlayItem, activity)
                    )
                }
            }
        }

        isLoading?.let {
            if (isLoading) {
                MPXSpinnerView(
                        Modifier.fillMaxSize(),
                        text = loadingMessage
                )
            }
        }

        // The dialog needs isLoading to be explicitly false, so a null isLoading shows neither the
        // spinner nor the dialog.
        if (deeplink != null) {
            isLoading?.let {
                if (!isLoading ) {
                    DeeplinkDialog(
                            program = deeplink.program,
                            title = deeplink.title,
                            message = deeplink.message,
                            buttonLabel = deeplink.buttonLabel,
                            isLoading = isLoading,
                            deeplink = deeplink,
                            onCloseClick = DeeplinkHandledAction(activity),
                            onContinueClick = DeeplinkHandler(activity),
                    )
                }
            }
        }
    }

}
