/*
 * Keyboard action handler that hides the software keyboard when the IME action fires; it ignores
 * the scope, and a null controller makes it do nothing.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideOnDone(private val controller: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }

}
