/*
 * Callable that closes the big search box by clearing its view-model flag.
 */
package com.obtenor.mpx.app.view.activity

class BigSearchBoxHideAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setShowBigSearchBox(false)
    }
}
