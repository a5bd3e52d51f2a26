/*
 * Draws a rounded Material button with centered text, sized from plain integer dimensions, that
 * passes taps to the caller's callback.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.ui.theme.AppColorBlack

/**
 * Width and height are whole numbers turned into dp, so the defaults give a 100 by 50 dp button;
 * color has no default and sets only the background.
 */
@Composable
fun ActionButton(
    text: String,
    textColor: Color =  AppColorBlack,
    color: Color,
    width: Int = 100,
    height: Int = 50,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The fixed size is chained after the caller's modifier rather than replacing it, so the
    // caller's other modifiers still apply.
    Button(
        onClick = { onClick() },
        modifier =modifier.then(Modifier.width(width.dp).height(height.dp)),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color)
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign= TextAlign.Center,
        )
    }
}
