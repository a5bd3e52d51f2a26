package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

/**
 * Overwrites Prefs.googleAdId with a fixed value on every call, then logs what Prefs holds.
 */
private fun checkGoogleAdId() {
    Prefs.googleAdId = "00000000-0000-0000-0000-000000000000"
    mplog("=== Google Ad Id: ${Prefs.googleAdId} ===")
}
