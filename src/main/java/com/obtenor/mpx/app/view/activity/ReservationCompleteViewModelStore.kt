package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's ViewModelStore to its viewModels delegate. */
class ReservationCompleteViewModelStore(
	private val activity: ComponentActivity,
) : () -> ViewModelStore {
	/**
	 * Read on each call, since the activity's store is unavailable before it is attached.
	 */
	override fun invoke(): ViewModelStore = activity.viewModelStore
}
