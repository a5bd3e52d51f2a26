/*
 * Wraps Material Text in small composables so screens share a fixed set of text looks. TextTitle,
 * TextSubtitle and TextApp pass a theme typography style, and the caller's fontSize replaces that
 * style's size. The TextAppTitle, TextAppNormal and TextAppSubTitle family instead hard-codes
 * size, weight and line height and passes no style. TextApp also maps the app's own style and
 * weight enums onto Material typography and FontWeight. None of these holds state, and every
 * maxLines default of Int.MAX_VALUE means no line limit.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.enum_.TextStyle
import com.obtenor.mpx.app.enum_.TextWeightType
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark

/**
 * Text lets explicit arguments win over style, so the default 14 renders at 14sp whatever size h3
 * defines.
 */
@Composable
fun TextTitle(text: String, fontSize: Int = 14, color: Color = appColorBlack, maxLines: Int = Int.MAX_VALUE, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize.sp,
        maxLines = maxLines,
        style = MaterialTheme.typography.h3
    )
}

@Composable
fun TextSubtitle(text: String, fontSize: Int = 12, color: Color = appColorGray, maxLines: Int = Int.MAX_VALUE, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize.sp,
        maxLines = maxLines,
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * Callers can change only color, alignment, line count and modifier; the 14sp SemiBold with 17sp
 * line height stays fixed.
 */
@Composable
fun TextAppTitle(text: String,
                 color: Color = appColorBlack,
                 textAlign: TextAlign = TextAlign.Start,
                 maxLines: Int = Int.MAX_VALUE,
                 modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = textAlign,
        lineHeight = 17.sp,
        maxLines = maxLines
        )
}

@Composable
fun TextAppNormal(text: String,
                  color: Color = appColorBlack,
                  textAlign: TextAlign = TextAlign.Start,
                  maxLines: Int = Int.MAX_VALUE,
                  modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        textAlign = textAlign,
        lineHeight = 16.sp,
        maxLines = maxLines
        )
}

/**
 * Same 12sp normal weight as TextAppNormal, but with a 15sp line height instead of 16sp, so
 * wrapped lines sit closer, and a dark gray default color.
 */
@Composable
fun TextAppSubTitle(text: String,
                    color: Color = appColorGrayDark,
                    textAlign: TextAlign = TextAlign.Start,
                    maxLines: Int = Int.MAX_VALUE,
                    modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        textAlign = textAlign,
        lineHeight = 15.sp,
        maxLines = maxLines
    )
}

@Composable
fun TextApp(text: String,
            fontSize: Int = 12,
            fontWeight: TextWeightType = TextWeightType.Regular,
            textStyle: TextStyle = TextStyle.Normal,
            textAlign: TextAlign = TextAlign.Start,
            color: Color = appColorBlack,
            maxLines: Int = Int.MAX_VALUE,
            modifier: Modifier = Modifier) {

    // Both when blocks are exhaustive over their enums, so adding an enum entry breaks the build
    // until it is mapped here.
    val style = when (textStyle) {
        TextStyle.Normal -> MaterialTheme.typography.body1
        TextStyle.Title -> MaterialTheme.typography.h3
        TextStyle.Subtitle -> MaterialTheme.typography.subtitle1
        TextStyle.Light -> MaterialTheme.typography.overline
    }

    // The mapped weight overrides any weight in the chosen style, so TextStyle.Title with the
    // default Regular renders Normal weight, not h3's own.
    val weight = when (fontWeight) {
        TextWeightType.Regular -> FontWeight.Normal
        TextWeightType.Bold -> FontWeight.Bold
        TextWeightType.Light -> FontWeight.Light
        TextWeightType.Medium -> FontWeight.Medium
        TextWeightType.SemiBold -> FontWeight.SemiBold
    }

    // fontSize is always passed, so the style's size never shows; the style still supplies its
    // other attributes, such as line height, that are not passed here.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize.sp,
        fontWeight = weight,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style
    )
}
