/*
 * Draws a rounded Material button with a caller-chosen background, label text and label color, and
 * a light gray background when disabled.
 */
package com.obtenor.mpx.app.view.compose.shared

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorWhite

/**
 * Passing any modifier replaces the default 200 dp width and 44 dp minimum height rather than
 * adding to them.
 */
@Composable
fun MPXButton(
    onClick: () -> Unit,
    backgroundColor: Color = appColorBlue,
    textColor: Color = appColorWhite,
    text: String = "Continue",
    enabled: Boolean = true,
    modifier: Modifier = Modifier.width(200.dp).heightIn(min = 44.dp)  // Default size constraints
) {
    // Only the background follows the enabled state here; the content colors reach only children
    // that read the ambient content color.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = appColorBlack,
        disabledBackgroundColor = appColorGrayLight,
        disabledContentColor = appColorWhite
    )
    Button(
        onClick = { onClick() },
        modifier = modifier,  // Use the constrained modifier
        shape = RoundedCornerShape(8.dp),
        colors = colors,
        enabled = enabled,
        ) {
        // The label sets textColor explicitly, so it keeps that color in both enabled and disabled
        // states.
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.h3
        )
    }
}
