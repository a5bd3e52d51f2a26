package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3

/**
 * Sends only the dining flag; same request as updateDiningUserDataOne.
 */
suspend fun updateDiningUserDataTwo() {
    MileagePlusAPIV3.updateUserData(accessedDining = true)
}
