/*
 * Shows an SSO web view in a white card dialog with a close icon pinned to its top-right corner.
 * Dismissing the dialog and tapping the icon both call onCloseClick. SSOWebView receives
 * onAuthCodeReceived and isOnReAuth. isOnReAuth also chooses a black or white close icon.
 */
package com.obtenor.mpx.app.view.compose.sso

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.obtenor.mpx.app.R

@Composable
fun SSOWebViewDialog(
    isOnReAuth: Boolean,
    onAuthCodeReceived: () -> Unit,
    onCloseClick: () -> Unit) {
    Dialog(
        onDismissRequest = onCloseClick,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(30.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            elevation = 10.dp
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd,

            ) {
                // The web view is declared before the icon in the same Box, so the TopEnd close
                // icon is drawn on top of it.
                SSOWebView(onAuthCodeReceived =  onAuthCodeReceived, isOnReAuth)
                val painter = painterResource(
                    if (isOnReAuth) R.drawable.ic_close_black_24dp
                    else R.drawable.ic_close_white_24dp)
                Image(
                    painter = painter,
                    contentDescription = "Close",
                    modifier = Modifier
                        .clickable { onCloseClick() }
                        .size(24.dp)
                        .padding(top = 5.dp, end = 5.dp)
                )

            }
        }
    }
}
