/*
 * Close handler that hides the software keyboard, when a controller exists, and only then runs the
 * supplied action.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class CloseFilterAction(private val controller: SoftwareKeyboardController?, private val action: () -> Unit): () -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke() {
        controller?.hide()
        action()
    }

}
