/*
 * Awaits the overlay-displayed report for the given id and logs the returned timeLastDisplayed.
 * The result is not passed back, so callers learn nothing from the call.
 */
package com.obtenor.mpx.app.viewmodel

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog

suspend fun reportOverlayDisplayed(id: String){
    val reportOverlayResponse = MileagePlusAPIV3.overlayDisplayed(id).await()
    reportOverlayResponse.let {
        // Nothing is logged for a null response.
        val response = it.response
        if (response != null) {
            mplog("[OverlayDisplayed Response] timeLastDisplayed: ${response.timeLastDisplayed}")
        }
    }
}
