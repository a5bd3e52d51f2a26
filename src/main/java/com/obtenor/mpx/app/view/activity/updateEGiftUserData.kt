/*
 * Records on the backend that eGift was opened; suspends until done.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3

/**
 * Sends only the eGift flag; other flags keep updateUserData's defaults.
 */
suspend fun updateEGiftUserData() {
    MileagePlusAPIV3.updateUserData(accessedMPGC = true)
}
