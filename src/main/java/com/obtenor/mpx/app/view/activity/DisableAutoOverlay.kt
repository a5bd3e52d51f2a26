/*
 * Asks the API to disable the auto overlay for one banner, suspends until the reply arrives, then
 * logs the reply's autoOverlay value.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog

/**
 * Logs only a non-null response.
 */
internal suspend fun disableAutoOverlay(bannerId: String) {
    // Inside apply, this is the awaited result.
    MileagePlusAPIV3.disableAutoOverlay(bannerId).await().apply {
        this.response?.let { apiResponse ->
            mplog("[OverlayDisplayed Response] autoOverlay: ${apiResponse.autoOverlay}")
        }
    }
}
