/*
 * Callback that marks the activity's pending deeplink as handled in its view model.
 */
package com.obtenor.mpx.app.view.activity

internal class DeeplinkHandledAction(private val activity: MainActivityV3) : () -> Unit {
    override fun invoke() = activity.viewModel.setDeeplinkHandled()
}
