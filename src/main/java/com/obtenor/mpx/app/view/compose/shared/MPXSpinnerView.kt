/*
 * Shows a translucent dark overlay with a centered spinner and caption, swallowing clicks so
 * content beneath can't be tapped.
 */
package com.obtenor.mpx.app.view.compose.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MPXSpinnerView(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    text: String? = null
) {
    // The empty click handler consumes taps; the caller's modifier sets the overlay's size.
    Box(
        modifier = modifier
            .clickable(
                onClick = {}       // Does nothing
            )
            .background(Color(0xAA000000))
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.Center),
            color = color
        )

        // Centered like the 30 dp spinner, the caption is pushed below it by 50 dp of top padding;
        // null text shows a wait message.
        Text(
            text = text ?: "Please wait...",
            color = Color.White,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 50.dp) // spacing below the indicator
        )
    }
}
