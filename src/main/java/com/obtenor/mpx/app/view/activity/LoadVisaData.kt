/*
 * Fetches Visa offers and stores them on the activity only when the response and its offer list
 * are both non-null. It then runs any pending SNS action or deeplink that targets Visa.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.enum_.DeeplinkPath
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.SNSAction
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

suspend fun loadVisaData(fetchNewData: Boolean, activity: MainActivity) {

	val response = MileagePlusAPIV3.vcnGetOffers(fetchNewData).await()
	val vcnGetOffers = response.response
	if (vcnGetOffers != null && vcnGetOffers.offers != null) {
		activity.getOffers = vcnGetOffers
		mplog("Visa offer list: ${vcnGetOffers.offers!!.size}")

		if (activity.snsAction == SNSAction.VISA.value) {
			activity.handleSNS()
		}

		if (Prefs.deeplinkPath == DeeplinkPath.VISA.value) {
			activity.handleDeeplink()
		}

	} else {
		mplog("Visa getOffers returned an error")
	}

	// Runs after both the success branch and the error branch, so the Visa program is refreshed
	// either way.
	activity.updateProgram(ProgramType.Visa)
}
