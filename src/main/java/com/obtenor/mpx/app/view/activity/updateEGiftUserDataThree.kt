package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3

/**
 * Sends only the eGift flag; same request as updateEGiftUserDataOne.
 */
suspend fun updateEGiftUserDataThree() {
    MileagePlusAPIV3.updateUserData(accessedMPGC = true)
}
