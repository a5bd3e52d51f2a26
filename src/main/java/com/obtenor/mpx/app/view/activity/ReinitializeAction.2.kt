package com.obtenor.mpx.app.view.activity

/**
 * () -> Unit that runs PPNMainActivity.initialize() again.
 */
class ReinitializeAction(private val activity: PPNMainActivity) : () -> Unit {
    /**
     * Each call reruns initialize on the same captured activity.
     */
    override fun invoke() = activity.initialize()
}
