/*
 * Draws a Text that starts at a target font size and shrinks it, across recompositions, until its
 * last line fits. The size sits in remembered state, and the layout callback lowers it whenever
 * the final line is ellipsized, which recomposes the Text and triggers a fresh layout and check.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorBlack

/**
 * Each shrink step keeps 90% of the current size.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f


/*
    Custom composable that remembers the current font size within composition.
    It only reduces but never increases the font, step by step, until the last line is no longer ellipsized
 */
@Composable
fun ResponsiveText(modifier: Modifier = Modifier,
                   text: String,
           color: Color = appColorBlack,
           textAlign: TextAlign = TextAlign.Center,
           textStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
           style: TextStyle = MaterialTheme.typography.body1,
           targetTextSizeHeight: TextUnit = textStyle.fontSize,
           maxLines: Int = 1) {
        // Remembered without keys, so it is seeded from targetTextSizeHeight once and kept across
        // recompositions.
        val state = remember { mutableStateOf(targetTextSizeHeight) }
        val onTextLayout = remember(state) {
            { textLayoutResult: TextLayoutResult ->
                if(textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                    // From 14.sp the steps give 12.6.sp, then 11.34.sp, and stop once the line at
                    // lineCount - 1 is no longer ellipsized.
                    state.value = state.value * TEXT_SCALE_REDUCTION_INTERVAL
                }
            }
        }

        // The explicit fontSize and textStyle fields override those in style, and Ellipsis
        // overflow is what lets the callback detect the overflow.
        Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = state.value,
                fontStyle = textStyle.fontStyle,
                fontWeight = textStyle.fontWeight,
                fontFamily = textStyle.fontFamily,
                textAlign = textAlign,
                lineHeight = textStyle.lineHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                style = style
        )
}
