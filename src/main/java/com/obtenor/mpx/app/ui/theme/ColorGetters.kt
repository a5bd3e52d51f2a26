/*
 * Wraps the colour values in plain functions; each returns the same value as the property it
 * names, so callers may use either form.
 */
package com.obtenor.mpx.app.ui.theme

// The getter forms some Compose code calls for the colours of Color.kt
fun getAppColorBlack() = AppColorBlack
fun getAppColorBlue() = AppColorBlue
fun getAppColorBlueDark() = AppColorBlueDark
fun getAppColorGrayDark() = AppColorGrayDark
fun getAppColorGrayLightVeryLight() = AppColorGrayLightVeryLight
fun getAppColorLightTranslucentYellow() = AppColorLightTranslucentYellow
fun getAppColorPPNRed() = AppColorPPNRed
fun getAppColorWhite() = AppColorWhite
