/*
 * Draws a full-width alert banner as three stacked pieces: a short yellow strip with rounded top
 * corners, the message centred on a pale background, and a thin grey divider, all on a backdrop in
 * the program colour.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorAlertMessageYellow
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorProgramColorPPN

/**
 * The caller's modifier is applied before the width and background are chained on, so any padding
 * it carries sits outside the program-coloured backdrop, not inside it.
 */
@Composable
fun PPNAlertMessageContainer(
    message: String,
    modifier: Modifier = Modifier
) {
    // The strip paints only inside its rounded shape, so this Column's background shows through at
    // its two top corners; an empty message still renders the strip, a padded text row and the
    // divider.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(appColorProgramColorPPN), // page background
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Yellow strip at top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(15.dp)
                .background(
                    color = appColorAlertMessageYellow,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
        )
        // Message row
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFAEE))
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            color = appColorBlack,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )

        // Bottom divider
        Divider(
            color = Color(0xFF999999),
            thickness = 0.5.dp
        )
    }
}
