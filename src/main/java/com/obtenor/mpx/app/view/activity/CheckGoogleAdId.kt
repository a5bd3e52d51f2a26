package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

/**
 * Never reads a real ID; every call overwrites any earlier stored value.
 */
suspend fun checkGoogleAdId() {

	// The all-zero placeholder is stored instead of a real advertising ID
	Prefs.googleAdId = "00000000-0000-0000-0000-000000000000"
	mplog("=== Google Ad Id: ${Prefs.googleAdId} ===")

}
