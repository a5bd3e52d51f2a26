/*
 * Builds the handler for the overlay's show-again prompt, bound to one special offer id.
 * Remind-next-time records a display for the offer and do-not-show-again disables its auto
 * overlay. Each sends its request in an unawaited GlobalScope coroutine and only logs the
 * response. Cancel sends nothing.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.enum_.OverlaySpecialBannerShowAgainAction
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.DisableAutoOverLayResponse
import com.obtenor.mpx.app.model.api.atl.OverlayDisplayedResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The returned lambda captures specialOfferId, so each invocation reports against that same offer.
 */
fun ShowAgainDialogAction(specialOfferId: String) : (action: OverlaySpecialBannerShowAgainAction) -> Unit = { action: OverlaySpecialBannerShowAgainAction ->
    when(action) {
        OverlaySpecialBannerShowAgainAction.REMIND_ME_NEXT_TIME -> {
            GlobalScope.launch {
                val request = MileagePlusAPIV3.overlayDisplayed(specialOfferId)
                // A null response skips the log line; nothing else is done with the result.
                request.await().response?.also { response: OverlayDisplayedResponse? ->
                    mplog("[OverlayDisplayed Response] timeLastDisplayed: ${response?.timeLastDisplayed}")
                }
            }
        }
        OverlaySpecialBannerShowAgainAction.DO_NOT_SHOW_AGAIN -> {
            GlobalScope.launch {
                val request = MileagePlusAPIV3.disableAutoOverlay(specialOfferId)
                request.await().response?.also { response: DisableAutoOverLayResponse? ->
                    mplog("[OverlayDisplayed Response] autoOverlay: ${response?.autoOverlay}")
                }
            }
        }
        // Cancel only logs; any other action value reaches the empty else branch and does nothing.
        OverlaySpecialBannerShowAgainAction.CANCEL -> {
            mplog("OverlaySpecialBannerShowAgainAction.CANCEL")
        }
        else -> {}
    }
}
