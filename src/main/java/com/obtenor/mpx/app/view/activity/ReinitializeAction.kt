package com.obtenor.mpx.app.view.activity

/**
 * Usable as a () -> Unit callback that re-runs initialize() on the activity
 * (MainActivity or PPNMainActivity).
 */
class ReinitializeAction private constructor(private val initialize: () -> Unit) : Function0<Unit> {

	constructor(activity: MainActivity) : this(activity::initialize)

	constructor(activity: PPNMainActivity) : this(activity::initialize)

	/**
	 * Each call reruns initialize on the same captured activity.
	 */
	override fun invoke() {
		initialize()
	}
}
