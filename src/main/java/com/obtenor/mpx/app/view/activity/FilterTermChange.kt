/*
 * Passes each filter term to the activity view model's setFilterTerm unchanged, so it can be used
 * as a (String) -> Unit callback.
 */
package com.obtenor.mpx.app.view.activity

internal class FilterTermChange(
    private val activity: PPNMainActivity,
) : (String) -> Unit {
    override fun invoke(term: String) {
        activity.viewModel.setFilterTerm(term)
    }
}
