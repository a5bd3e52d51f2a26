/*
 * Closes the reservation details screen through the activity's finishActivity when invoked.
 */
package com.obtenor.mpx.app.view.activity

class InitLiveDataObserversOnChanged1(private val activity: PPNReservationDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.finishActivity()
    }
}
