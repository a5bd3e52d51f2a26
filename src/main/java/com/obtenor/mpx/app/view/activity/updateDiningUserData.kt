/*
 * Records on the backend that dining was opened; suspends until done.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3

/**
 * Sends only the dining flag; other flags keep updateUserData's defaults.
 */
suspend fun updateDiningUserData() {
    MileagePlusAPIV3.updateUserData(accessedDining = true)
}
