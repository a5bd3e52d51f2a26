package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.extension.toast

/**
 * () -> Unit that checks isLoadingSearchResults and either opens the
 * big search box or shows a toast.
 */
class SearchBoxOpenAction(
    private val isLoadingSearchResults: Boolean?,
    private val activity: PPNMainActivity
) : () -> Unit {
    override fun invoke() {
        // The flag is captured when the action is built, not read on click. Null counts as
        // loading, so only false opens the box.
        if (isLoadingSearchResults == false) {
            activity.viewModel.setShowBigSearchBox(true)
            activity.viewModel.triggerShowBottomSheet()
        } else {
            activity.toast("Please wait while data is loading")
        }
    }
}
