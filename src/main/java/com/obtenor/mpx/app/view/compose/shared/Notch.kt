/*
 * Draws a small pill-shaped bar in a given size and color, with a preview that renders it at 50 by
 * 10.
 */
package com.obtenor.mpx.app.view.compose.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.ui.theme.AppColorGrayNotch

@Composable
fun Notch(
    width: Int = 100,
    height: Int = 10,
    backgroundColor: Color = AppColorGrayNotch,
) {
    // The corner radius is half the height, so the short ends become full semicircles. A height of
    // 10 gives a radius of 5dp. Integer division also gives 5dp for a height of 11.
    Box(
        modifier = Modifier
            .size(width.dp, height.dp)
            .background(
                backgroundColor,
                RoundedCornerShape((height / 2).dp)
            )
    ) {

    }
}

@Preview(
    showBackground = false, name = "Preview Notch",
    widthDp = 400, heightDp = 100, showSystemUi = false
)
@Composable
fun previewNotch() {
    Notch(50, 10)
}
