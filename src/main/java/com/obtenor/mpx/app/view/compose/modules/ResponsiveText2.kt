/*
 * Displays a plain String whose font size steps down until the text fits in maxLines without an
 * ellipsis. Text's layout callback checks the last line and scales the remembered size by 0.9.
 * Each state write triggers another composition and layout, and the loop ends once a layout shows
 * no ellipsis.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.obtenor.mpx.app.ui.theme.appColorBlack

@Composable
fun ResponsiveText2(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = appColorBlack,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle = MaterialTheme.typography.body1,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    targetTextSizeHeight: TextUnit = fontSize ?: style.fontSize,
    maxLines: Int = 1,
) {


    // Starts from fontSize if given, else the style's size. This remember has no keys, so the
    // state holds whatever size the last shrink left.
    val textSize = remember { mutableStateOf(targetTextSizeHeight) }

    val onTextLayout = remember(textSize) {
        { textLayoutResult: TextLayoutResult ->
            // Shrink the text while its last line is still ellipsized
            if(textLayoutResult.isLineEllipsized(textLayoutResult.lineCount-1)){
                // Starting from 20.sp, three overflowing passes give 18, 16.2 and 14.58.sp.
                textSize.value = textSize.value * TEXT_SCALE_REDUCTION_INTERVAL
            }
        }
    }
    // Ellipsis overflow is what lets the callback's isLineEllipsized check detect text that did
    // not fit.
    Text(
        text = text,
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

/**
 * Factor applied once per overflowing layout pass; values nearer 1 shrink in finer, more numerous
 * steps.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f
