/*
 * Suspending call that records through MileagePlusAPIV3 that shopping was accessed.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.api.MileagePlusAPIV3

suspend fun updateShoppingUserData() {
    MileagePlusAPIV3.updateUserData(accessedShopping = true)
}
