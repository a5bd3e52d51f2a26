/*
 * Draws a horizontal row of a drawable icon followed by text, vertically centred over a background
 * colour, with a click handler only when onClick is given. Sizes arrive as plain Ints and become
 * dp or sp where they are used. The caller's modifier comes first, and the row's own click and
 * background modifiers are chained after it.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun IconResponsiveTextRow(
    @DrawableRes iconDrawable : Int,
    text: String,
    fontSize: Int = 14,
    backgroundColor : Color = AppColorWhite,
    leadingSpacerWidth : Int = 4,
    iconSize : Int = 14,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.then(
            Modifier
                .iff(onClick != null) {
                    // The condition is passed to iff as an argument, so it does not smart-cast
                    // onClick inside this lambda, and the safe call below is still required.
                    clickable {
                        onClick?.invoke()
                    }
                }
                .background(backgroundColor)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty Spacer takes its width from its start padding, so the default of 4 gives a 4dp
        // gap before the icon.
        Spacer(modifier = Modifier.padding(start = leadingSpacerWidth.dp))
        // Fit scales the drawable into an iconSize square, 14dp by default, while keeping its
        // aspect ratio.
        Image(
            painter = painterResource(
                id = iconDrawable
            ),
            contentDescription = "icon image",
            modifier = Modifier.size(iconSize.dp),
            contentScale = ContentScale.Fit
        )

        // The 8dp horizontal padding sets the gap between icon and text and leaves 8dp after the
        // text; fontSize, 14 by default, becomes 14sp here.
        ResponsiveText(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = text,
            style = MaterialTheme.typography.body1,
            textStyle = TextStyle(fontSize = fontSize.sp)
        )
    }
}
