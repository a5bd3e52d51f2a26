/*
 * Draws text in one style with a red diagonal line across it, running from bottom-left to
 * top-right as a slanted strike-through. A Box sized to its intrinsic minimum wraps the Text. A
 * Canvas that fills that Box paints the line on top of the text, so the line spans the text's
 * bounds.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorGray

@Composable
fun TextStrikeThrough(
    text: String,
    fontSize: TextUnit = 11.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = appColorGray,
    maxLines: Int = 1,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the Box as small as its content allows, so the Canvas's fillMaxSize
    // matches the text rather than the parent.
    Box(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
    ) {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            maxLines = maxLines
        )

        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            drawLine(
                color = Color.Red,
                start = Offset(x = 0f, y = size.height),
                end = Offset(x = size.width, y = 0f),
                strokeWidth = 2f
            )
        }
    }
}

@Preview
@Composable
fun TextStrikeThroughPreview() {
    TextStrikeThrough(text = "$99")
}
