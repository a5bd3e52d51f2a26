/*
 * Draws a one-row label whose text can be followed by a bold asterisk, with the label's size,
 * weight, colour and line limit set by the caller, and a preview shows the marked form.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorGray

@Composable
fun TextWithAsterisk(
    text: String,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = appColorGray,
    maxLines: Int = 1,
    showAsterisk : Boolean = false,
    modifier: Modifier = Modifier
){
    // Top alignment puts the asterisk at the top edge of the row, beside the label's first line
    // rather than centred against it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            maxLines = maxLines
        )
        if (showAsterisk){
            // The asterisk uses the caller's colour but its own fixed 14sp bold style with no line
            // limit, so fontSize and fontWeight change only the label.
            Text(
                text = "*",
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

}


@Preview(showBackground = true)
@Composable
fun TextWithAsteriskPreview(){
    TextWithAsterisk(text = "$379", showAsterisk = true)
}
