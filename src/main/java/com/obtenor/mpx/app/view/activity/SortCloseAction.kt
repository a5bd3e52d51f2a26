/*
 * Wraps a no-argument callback in a function object whose invoke calls it.
 */
package com.obtenor.mpx.app.view.activity

internal class SortCloseAction(action: () -> Unit) : () -> Unit {
    val action: () -> Unit
    init {
        this.action = action
    }
    override fun invoke() {
        this.action()
    }
}
