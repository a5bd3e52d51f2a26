/*
 * Shows a web page as a full-screen overlay with a close button in its top-right corner. The URL
 * and the page-finished callback go straight to WebViewAndroidView, and the other callback runs
 * when the button is tapped.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun OverlayBanner(url: String,
                  onPageFinished: () -> Unit,
                  onCloseButtonClick: () -> Unit) {
    // Box children stack in declaration order, so the gray blurred layer sits at the bottom. The
    // web view, padded 10 dp, goes above it, and the close button is drawn last so it stays on top
    // and tappable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColorWhite)
        , contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
                .alpha(0.50f)
                .blur(30.dp)
        )

        WebViewAndroidView(
            url, Modifier
                .fillMaxSize()
                .padding(10.dp), onPageFinished
        )

        Button(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 15.dp, end = 15.dp), onClick = { onCloseButtonClick() }) {}
    }
}
