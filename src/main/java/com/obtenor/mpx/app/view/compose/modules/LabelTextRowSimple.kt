/*
 * Lays out a label and a value side by side in one vertically centred row, which can be made
 * clickable. The label keeps its natural or given width, and the value fills the rest of the row
 * through weight 1f. forceSingleMaxLine picks what draws the value: ResponsiveText2 or a plain
 * Text. Font sizes arrive as plain Ints and become sp, so 14 gives 14.sp.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun LabelTextRowSimple(
    label: String,
    text: String,
    labelWidth: Dp? = null,
    labelFontWeight: FontWeight = FontWeight.SemiBold,
    textFontWeight: FontWeight = FontWeight.Normal,
    labelFontSize: Int = 14, textFontSize: Int = 14,
    labelColor: Color = appColorBlack, textColor: Color = appColorBlack,
    labelAlign: TextAlign = TextAlign.End, textAlign: TextAlign = TextAlign.Start,
    forceSingleMaxLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip,
    removeTextPadding: Boolean = false,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {

    // The click goes on the whole row, not one text; iff gets the condition onClick != null, and
    // the safe call also tolerates a null handler.
    Row(modifier = modifier.iff(onClick != null) { clickable { onClick?.invoke() } }, verticalAlignment = Alignment.CenterVertically) {

        // The fixed 5.dp end padding keeps the label apart from the value whatever labelAlign is.
        Text(
            text = label,
            modifier = Modifier
                .padding(end = 5.dp)
                .iff(removeTextPadding) {
                    this.padding(top = 0.dp, bottom = 0.dp) //removes insets
                }
                .iff(labelWidth != null) {
                    // The !! relies on this block running only under the labelWidth != null
                    // condition passed to iff.
                    this.width(labelWidth!!)
                },
            color = labelColor,
            fontSize = labelFontSize.sp,
            fontWeight = labelFontWeight,
            textAlign = labelAlign
        )

        // maxLines and overflow reach only the plain Text branch; ResponsiveText2 gets text,
        // colour, alignment, size and weight only.
        if (forceSingleMaxLine) {
            ResponsiveText2(modifier = Modifier
                .weight(weight = 1f)
                .iff(removeTextPadding) {
                    this.padding(top = 0.dp, bottom = 0.dp) //removes insets
                }, text, textColor, textAlign, fontSize = textFontSize.sp, fontWeight = textFontWeight
            )
        }
        else {
            // With weight 1f a long value takes the width left after the label, limited by
            // maxLines and overflow, which default to unlimited lines and Clip.
            Text(
                text = text,
                modifier = Modifier
                    .weight(weight = 1f)
                    .iff(removeTextPadding) {
                        this.padding(top = 0.dp, bottom = 0.dp) //removes insets
                    },
                color = textColor,
                fontSize = textFontSize.sp,
                fontWeight = textFontWeight,
                textAlign = textAlign,
                overflow = overflow,
                maxLines = maxLines,
            )
        }

    }
}
