/*
 * Works as a keyboard action callback that hides the software keyboard and ignores the action
 * scope it receives; with a null controller it does nothing.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
