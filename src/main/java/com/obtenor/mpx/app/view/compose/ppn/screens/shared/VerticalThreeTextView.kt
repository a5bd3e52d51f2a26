/*
 * Shows a title label above a rounded light-gray panel that stacks three lines of text, plus a
 * preview with sample values. One horizontalAlignment argument places both the label and the three
 * panel texts, so they line up with each other.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.view.compose.modules.ResponsiveText2
import com.obtenor.mpx.app.view.compose.modules.TextAppTitle

/**
 * The caller's modifier applies only to the outer Column, so a width set there also bounds the
 * panel through fillMaxWidth.
 */
@Composable
fun VerticalThreeTextView(
    label: String,
    text1: String,
    text2: String,
    text3: String,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = horizontalAlignment,
    ) {

        TextAppTitle(
            text = label,
            modifier = Modifier.padding(bottom = 5.dp)
        )

        // Clip comes before background so the gray fill gets the 10dp rounded corners, and padding
        // comes last so the text sits 12dp inside the fill.
        Column(
          modifier = Modifier
              .fillMaxWidth()
              .clip(RoundedCornerShape(10.dp))
              .background(appColorGrayLightVeryLight)
              .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = horizontalAlignment,
        ) {
            // Only the first two texts get 5dp bottom padding, so the space below the last line is
            // just the panel's 12dp.
            ResponsiveText2(text = text1, modifier = Modifier.padding(bottom = 5.dp) ,style = MaterialTheme.typography.body1)
            ResponsiveText2(text = text2, modifier = Modifier.padding(bottom = 5.dp), style = MaterialTheme.typography.body1)
            ResponsiveText2(text = text3, style = MaterialTheme.typography.body1)
        }
    }
}

@Preview
@Composable
fun VerticalThreeTextViewPreview() {
    // The fixed 200dp width shows the panel filling its parent's width.
    VerticalThreeTextView(
        label = "Check-in",
        text1 = "Monday",
        text2 = "March 18, 2023",
        text3 = "at 8:00 AM",
        modifier = Modifier.width(200.dp)
        )
}
