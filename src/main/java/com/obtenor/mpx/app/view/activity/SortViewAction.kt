/*
 * Callable that forwards straight to the activity's showSortView, with no checks.
 */
package com.obtenor.mpx.app.view.activity

class SortViewAction(private val activity: PPNMainActivity) : () -> Unit {
    override fun invoke() = activity.showSortView()
}
