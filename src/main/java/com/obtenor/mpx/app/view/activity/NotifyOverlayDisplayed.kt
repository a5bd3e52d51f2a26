/*
 * Reports that the banner with this id was displayed, and logs the returned last-displayed time
 * when the response body exists.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.helper.mplog

suspend fun notifyOverlayDisplayed(bannerId: String) {

	val response = MileagePlusAPIV3.overlayDisplayed(bannerId).await()
	response.response?.let {
		mplog("[OverlayDisplayed Response] timeLastDisplayed: ${it.timeLastDisplayed}")
	}
}
