/*
 * An icon button showing the close drawable, placed by the caller's modifier and acting only
 * through onClick.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.obtenor.mpx.app.R

/** The close (x) button of a bottom sheet. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The description lets screen readers announce the button as Close.
        Icon(painterResource(R.drawable.ic_close_black_24dp), contentDescription = "Close")
    }
}
