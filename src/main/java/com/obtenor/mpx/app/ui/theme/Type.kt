/*
 * Builds the app's Noto Sans font family and a Material Typography on top of it, so text that
 * reads the theme typography gets these sizes and weights. Each of the thirteen styles sets only
 * the family, weight and size, and leaves every other text attribute unspecified.
 */
package com.obtenor.mpx.app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R

/**
 * Each entry ties a weight and style pair to one font resource. The notosans_thin files are
 * registered as ExtraLight, so the ExtraLight overline style renders with them.
 */
private val family = FontFamily(
    Font(R.font.notosans_extrabold, FontWeight.ExtraBold, FontStyle.Normal),
    Font(R.font.notosans_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
    Font(R.font.notosans_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.notosans_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.notosans_semibold, FontWeight.SemiBold, FontStyle.Normal),
    Font(R.font.notosans_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.notosans_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.notosans_mediumitalic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.notosans_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.notosans_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.notosans_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.notosans_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.notosans_thin, FontWeight.ExtraLight, FontStyle.Normal),
    Font(R.font.notosans_thinitalic, FontWeight.ExtraLight, FontStyle.Italic)
)

/**
 * Public alias for the private family, so code outside the typography can build its own TextStyles
 * with the same fonts.
 */
val appFontFamily = family

private val defaultTypography = Typography()

/**
 * Sizes step down from h1 at 24 sp to 10 sp. At 10 sp, h6, caption and overline differ only by
 * weight: SemiBold, Light and ExtraLight. The button style is the same as h3, both being SemiBold
 * at 16 sp.
 */
val appTypography = Typography(
    h1 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 24.sp,
    ),
    h2 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
    ),
    h3 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
    ),
    h4 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
    ),
    h5 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp
    ),
    h6 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.SemiBold,
        fontSize = 10.sp,
    ),
    subtitle1 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp
    ),
    body1 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    ),
    body2 = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp
    ),
    button = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp
    ),
    caption = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.Light,
        fontSize = 10.sp
    ),
    overline = TextStyle(
        fontFamily = family,
        fontWeight = FontWeight.ExtraLight,
        fontSize = 10.sp
    )
)
