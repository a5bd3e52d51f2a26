/*
 * Renders a full-width row with a label on the left and a value on the right, which can be made
 * clickable. The caller's modifier is applied first, followed by the row's own padding, width and
 * optional click handling. The label keeps its measured or fixed width, and the value takes
 * whatever width is left. The forceSingleMaxLine flag chooses whether the value is drawn with
 * ResponsiveText2 or with a plain Text.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
fun LabelTextRow(
    label: String,
    text: String,
    labelWidth: Dp? = null,
    padding: Dp = 4.dp,
    labelFontWeight: FontWeight = FontWeight.SemiBold,
    textFontWeight: FontWeight = FontWeight.Normal,
    labelFontSize: Int = 14,
    textFontSize: Int = 14,
    labelColor: Color = appColorBlack,
    textColor: Color = appColorBlack,
    labelAlign: TextAlign = TextAlign.End,
    textAlign: TextAlign = TextAlign.Start,
    forceSingleMaxLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    removeTextPadding: Boolean = false,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The padding comes before clickable, so the padded margin is outside the click area. The
    // clickable is attached only when onClick is non-null.
    Row(
        modifier = modifier
            .then(
                Modifier.padding(padding).fillMaxWidth().iff(condition = onClick != null) {
                    this.clickable {
                        onClick?.invoke()
                    }
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            label,
            modifier = Modifier
                .padding(end = 5.dp)
                .iff(condition = removeTextPadding) {
                    this.padding(top = 0.dp, bottom = 0.dp)
                }
                .iff(condition = labelWidth != null) {
                    // The non-null assertion depends on the iff condition checking labelWidth !=
                    // null. The width is applied inside the 5dp end padding. For example, a
                    // labelWidth of 80dp makes the label take 85dp of the row.
                    this.width(labelWidth!!)
                },
            color = labelColor,
            fontSize = labelFontSize.sp,
            fontWeight = labelFontWeight,
            textAlign = labelAlign
        )

        // maxLines and overflow are not passed to ResponsiveText2. They only affect the plain Text
        // branch below.
        if (forceSingleMaxLine) {
            ResponsiveText2(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .iff(condition = removeTextPadding) {
                        this.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                    },
                color = textColor,
                fontSize = textFontSize.sp,
                fontWeight = textFontWeight,
                textAlign = textAlign
            )
        } else {
            // In a Row, unweighted children are measured first. With weight(1f), the value gets
            // the remaining width. For example, a 300dp row with the default 4dp padding and an
            // 80dp label leaves 300 − 8 − 85 = 207dp for the value.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .iff(condition = removeTextPadding) {
                        this.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                    },
                color = textColor,
                fontSize = textFontSize.sp,
                fontWeight = textFontWeight,
                textAlign = textAlign,
                overflow = overflow,
                maxLines = maxLines
            )
        }
    }
}
