/*
 * Callable that hides the map by setting the view model's map flag to false.
 */
package com.obtenor.mpx.app.view.activity

class MapHideAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setShowMap(false)
    }
}
