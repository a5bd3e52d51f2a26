package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies creation extras, falling back to the activity's defaults when the producer is missing or yields null. */
class ReservationCompleteCreationExtras(
	private val extrasProducer: (() -> CreationExtras?)?,
	private val activity: ComponentActivity,
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// A present producer that returns null still falls through to the activity's defaults,
		// never to empty extras.
		extrasProducer?.invoke()?.let { return it }
		return activity.defaultViewModelCreationExtras
	}
}
