/*
 * Renders an item's message as a full-width Text. Its size, weight and alignment are looked up
 * from the item's coded fields, and colour, line limit, padding and sizing come from optional
 * fields with defaults. Unrecognised codes fall back to 14 sp, normal weight and start alignment.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.enum_.TextAlignType
import com.obtenor.mpx.app.enum_.TextSizeType
import com.obtenor.mpx.app.enum_.TextWeightType
import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.v3.extension.getProgramColor
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun MainItemText(
    mainItem: MainItem,
    onClick: ((MainItem) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // A null message still draws its padding, background and click area, with empty text.
    val text = mainItem.message ?: ""

    // The size code is matched against each TextSizeType's type and mapped to that entry's size.
    // Any other value gives 14, which is later applied as sp.
    val fontSize = mainItem.size.let { size ->
        when (size) {
            TextSizeType.Regular.type -> TextSizeType.Regular.size
            TextSizeType.Larger.type -> TextSizeType.Larger.size
            TextSizeType.Smaller.type -> TextSizeType.Smaller.size
            else -> 14
        }
    }

    val weight = mainItem.weight.let { weight ->
        when (weight) {
            TextWeightType.Bold.type -> FontWeight.Bold
            TextWeightType.Light.type -> FontWeight.Light
            TextWeightType.Medium.type -> FontWeight.Medium
            else -> FontWeight.Normal
        }
    }

    // This alignment places the Text box within the full width through wrapContentWidth. It does
    // not align lines inside the box.
    val textAlign = mainItem.align.let { align ->
        when (align) {
            TextAlignType.Center.type -> Alignment.CenterHorizontally
            TextAlignType.Right.type -> Alignment.End
            else -> Alignment.Start
        }
    }

    // Zero defaults turn off both sizing branches below, so the Text wraps its content height.
    val height = mainItem.height ?: 0
    val whRatio = mainItem.whRatio ?: 0f

    Text(
        text = text,
        color = Color.fromHex(mainItem.textColorOverride ?: "000000"),
        fontSize = fontSize.sp,
        fontWeight = weight,
        style = MaterialTheme.typography.subtitle2,
        maxLines = mainItem.lines ?: Int.MAX_VALUE,
        modifier = modifier
            .padding(
                top = (mainItem.topPadding ?: 0).dp,
                bottom = (mainItem.bottomPadding ?: 0).dp,
            )
            .fillMaxWidth()
            .wrapContentWidth(textAlign)
            .iff(whRatio > 0f) { aspectRatio(whRatio) }
            .iff(whRatio == 0f && height > 0) { height(height.dp) }
            .background(mainItem.getProgramColor())
            .clickable { onClick?.invoke(mainItem) }
    )
}
