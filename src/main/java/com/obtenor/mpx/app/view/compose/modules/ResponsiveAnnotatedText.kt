/*
 * Renders an AnnotatedString that shrinks its own font until it fits within maxLines. A remembered
 * font size starts at the target size. After each layout, if the last line was ellipsized, the
 * size is cut by ten percent. That state write recomposes Text and lays it out again, and this
 * repeats until nothing is cut off.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.obtenor.mpx.app.ui.theme.appColorBlack

@Composable
fun ResponsiveAnnotatedText(
    modifier: Modifier = Modifier,
    annotatedString: AnnotatedString,
    color: Color = appColorBlack,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle = MaterialTheme.typography.body1,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    targetTextSizeHeight: TextUnit = fontSize ?: style.fontSize,
    maxLines: Int = 1,
) {


    // Keeps the current size across recompositions; the code only ever lowers it.
    val textSize = remember { mutableStateOf(targetTextSizeHeight) }

    // Keyed on the state object itself, so one callback instance is reused.
    val onTextLayout = remember(textSize) {
        { textLayoutResult: TextLayoutResult ->
            // Shrink the text while its last line is still ellipsized
            if(textLayoutResult.isLineEllipsized(textLayoutResult.lineCount-1)){
                // For example 16.sp becomes 14.4.sp, then 12.96.sp on the next overflowing pass.
                textSize.value = textSize.value * TEXT_SCALE_REDUCTION_INTERVAL
            }
        }
    }
    // The explicit fontSize overrides the size in style, so the shrinking value is what gets laid
    // out.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        fontSize = textSize.value,
        fontWeight = fontWeight ?: style.fontWeight,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )

}

private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f
