package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.atl.DisableAutoOverLayResponse

/**
 * Logs only a non-null response; a response of any other type throws at the cast.
 */
internal suspend fun disableAutoOverlay(bannerId: String) {
    MileagePlusAPIV3.disableAutoOverlay(bannerId).await().apply {
        (this.response as DisableAutoOverLayResponse?)?.let { apiResponse ->
            mplog("[OverlayDisplayed Response] autoOverlay: ${apiResponse.autoOverlay}")
        }
    }
}
