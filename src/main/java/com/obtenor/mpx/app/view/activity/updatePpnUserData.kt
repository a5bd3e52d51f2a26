/*
 * Suspending call that records through MileagePlusAPIV3 that hotels were accessed.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3

suspend fun updatePpnUserData() {
    MileagePlusAPIV3.updateUserData(accessedHotel = true)
}
