package com.obtenor.mpx.app.viewmodel

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.OverlayDisplayedResponse

suspend fun reportOverlayDisplayed(id: String){
    val reportOverlayResponse = MileagePlusAPIV3.overlayDisplayed(id).await()
    reportOverlayResponse.let {
        // Nothing is logged for a null response, and a non-null response of another type makes
        // this cast throw.
        val response = it.response as OverlayDisplayedResponse?
        if (response != null) {
            mplog("[OverlayDisplayed Response] timeLastDisplayed: ${response.timeLastDisplayed}")
        }
    }
}
