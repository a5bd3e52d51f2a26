/*
 * Draws a progress bar that fills green over a gray background, with a white percentage label
 * centered on top. One progress fraction drives both the bar fill and the label, so a value from 0
 * to 1 keeps them consistent.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.obtenor.mpx.app.ui.theme.AppColorGray
import com.obtenor.mpx.app.ui.theme.AppColorGreen
import com.obtenor.mpx.app.ui.theme.AppColorWhite

@Composable
fun CLORewardProgressBar(progress: Double, modifier: Modifier = Modifier) {
    // toInt truncates rather than rounds, so 0.456 shows "45% to reward", and a value above 1
    // gives a label over 100%.
    val message = "${(progress * 100).toInt()}% to reward"

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.fillMaxSize().background(AppColorGray)
    ) {
        // The Text is declared after the indicator inside the same Box, so it is drawn on top of
        // the bar.
        LinearProgressIndicator(progress = progress.toFloat(), modifier = Modifier.fillMaxSize(), color = AppColorGreen)
        Text(
            text = message,
            color = AppColorWhite,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.h4
        )
    }
}
