package com.obtenor.mpx.app.view.activity

/**
 * Usable as a () -> Unit callback that re-runs initialize() on the activity.
 */
class ReinitializeAction(private val activity: MainActivity) : Function0<Unit> {

	override fun invoke() {
		activity.initialize()
	}
}
