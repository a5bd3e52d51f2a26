/*
 * Draws a full-width section header bar in the theme's title background colour with 4dp padding.
 * It holds one semibold 15sp label, placed at the vertical centre of the start edge and inset a
 * further 12dp.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorPPNTitleBG

@Composable
fun PPNTitle(text: String) {
    Box(
        modifier = Modifier
            .background(appColorPPNTitleBG)
            .fillMaxWidth()
            .padding(4.dp), contentAlignment = Alignment.TopStart
    ) {
        // The Text's own align overrides the Box's TopStart contentAlignment, so the label is
        // centred vertically instead of sitting at the top.
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp),
            text = text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold
        )
    }
}
