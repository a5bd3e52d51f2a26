/*
 * Passes each new text of the name field unchanged to setFilterTerm.
 */
package com.obtenor.mpx.app.view.activity

internal class SearchTermChanged(private val activity: PPNMainActivity): (String) -> Unit {

    override fun invoke(it: String) {
            activity.viewModel.setFilterTerm(it)
    }

}
