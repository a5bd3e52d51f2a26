/*
 * Hides the software keyboard when a controller is present and then runs the wrapped action; the
 * action still runs when the controller is null.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideThenAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        action()
    }
}
