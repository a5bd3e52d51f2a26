/*
 * Wraps a callback so that each onClick call runs it once.
 */
package com.obtenor.mpx.app.view.activity

import kotlin.Unit

class PPNHotelDetailsShowCancelationPolicyAction( private val action: () -> Unit ) {
    @Suppress("unused")
    fun onClick() {
        action.invoke()
    }
}
