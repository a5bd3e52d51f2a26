/*
 * Turns reservation-complete layout inflation into a function value for one activity.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import com.obtenor.mpx.app.databinding.ActivityPpnReservationCompleteBinding

class ActivityReservationCompleteInflater(private val activity: ComponentActivity) : () -> ActivityPpnReservationCompleteBinding {
    /**
     * This overload takes no parent, so the returned root is not attached to any view until the
     * caller adds it.
     */
    override operator fun invoke(): ActivityPpnReservationCompleteBinding =
        ActivityPpnReservationCompleteBinding.inflate(activity.getLayoutInflater())
}
