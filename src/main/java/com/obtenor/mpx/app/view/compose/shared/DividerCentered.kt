package com.obtenor.mpx.app.view.compose.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight

/**
 * Draws a 1dp line at 35% of the available width, centered, with 8dp of space above and below.
 */
@Composable
fun DividerCentered(){
    // The outer box fills the width so the inner fraction is measured against the parent's width.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center // Center both horizontally and vertically inside this box
    ) {

        // The actual line
        Box(
            Modifier
                .fillMaxWidth(0.35f) // Change to control how wide your line is
                .height(1.dp)
                .background(appColorGrayLightVeryLight) // Color of line
        )

    }
}
