/*
 * Draws a full-width row with a leading icon, a label, and minus and plus buttons that call the
 * caller's callbacks when tapped. It keeps no state of its own. The caller supplies the text and
 * decides what each tap changes, then recomposes the row with new text.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorGrayLighter
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun IconTextStepperRow(
    @DrawableRes iconDrawable: Int,
    text: String,
    backgroundColor: Color = appColorWhite,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any padding it adds falls outside the
    // background colour.
    Row(
        modifier = modifier
            .background(color = backgroundColor)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A Spacer with no size takes its padding as its width, so this gives a fixed 12 dp gap
        // before the icon.
        Spacer(modifier = Modifier.padding(start = 12.dp))
        Image(
            painter = painterResource(id = iconDrawable),
            contentDescription = "icon image",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Fit
        )

        // Weight 1f gives the label all the width left after the fixed-size icon, buttons and
        // spacers. This pushes both buttons to the right edge, and long text wraps rather than
        // shifting them.
        Text(
            text = text, modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            style = MaterialTheme.typography.body1
        )

        // Only the 15 dp image inside this 30 dp grey box is clickable, so taps on the box's outer
        // margin do nothing.
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(color = appColorGrayLighter),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.input_minutes_ppnblue),
                contentDescription = "subtract button",
                modifier = Modifier
                    .clickable(onClick = onDecrement)
                    .size(15.dp),
                contentScale = ContentScale.Fit
            )
        }

        Spacer(modifier = Modifier.padding(start = 10.dp))

        Box(
            modifier = Modifier
                .size(30.dp)
                .background(color = appColorGrayLighter),
            contentAlignment = Alignment.Center
        ) {
            // The plus button calls onIncrement and the minus button calls onDecrement, with no
            // limit checked here.
            Image(
                painter = painterResource(id = R.drawable.input_plus_ppnplus),
                contentDescription = "add button",
                modifier = Modifier
                    .clickable(onClick = onIncrement)
                    .size(15.dp),
                contentScale = ContentScale.Fit
            )
        }

        // The trailing 12 dp gap mirrors the leading one, so both ends of the row are inset
        // equally.
        Spacer(modifier = Modifier.padding(start = 12.dp))
    }
}
