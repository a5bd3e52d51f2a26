/*
 * Opens a Button screen for a merchant id. Without an accepted disclaimer or without an id, it
 * opens ButtonMainActivity. Otherwise it opens the detail screen for the first cached offer whose
 * merchant id matches, or falls back to ButtonMainActivity. Every branch uses the same left-slide
 * transition.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import org.jetbrains.anko.startActivity

suspend fun goToButton(id: String?, activity: MainActivity) {

	if (!Prefs.buttonDisclaimerAccepted || id == null) {
		activity.startActivity<ButtonMainActivity>()
		activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
		return
	}

	// Both a missing cache (null) and no matching merchant (empty list) lead to the fallback
	// branch below.
	val offers = getCachedData(ButtonGetOffersResponse::class.java)?.buttonMerchants?.filter { it.merchant?.id == id }
	if (offers != null && offers.isNotEmpty()) {
		activity.startActivity<ButtonMerchantDetailActivity>(Pair("buttonMerchant", offers[0]))
		activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
		return

	} else {
		activity.startActivity<ButtonMainActivity>()
		activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
		return
	}
}
