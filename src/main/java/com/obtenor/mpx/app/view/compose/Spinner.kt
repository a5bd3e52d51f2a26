/*
 * Draws a full-screen dimmed scrim with a light gray 30 dp progress indicator centred in it.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorGrayLight

@Composable
fun Spinner(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then the scrim modifiers. The empty clickable
    // handler consumes taps, so content underneath cannot be pressed while the spinner is showing.
    Box(
        modifier = modifier
            .then(
                Modifier
                    .alpha(0.75f)
                    .clickable { }
                    .background(Color(0xAA000000))
                    .fillMaxSize()
            ), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(modifier = Modifier
            .size(30.dp)
            .align(Alignment.Center), color = appColorGrayLight)
    }
}
