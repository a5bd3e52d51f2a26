/*
 * Converts Compose colors to and from hex text; toHex always writes alpha as FF, ignoring the
 * color's own alpha.
 */
package com.obtenor.mpx.app.extension

import androidx.compose.ui.graphics.Color

fun Color.Companion.fromHex(color: String) = Color(android.graphics.Color.parseColor("#$color"))

fun Color.toHex(): String = String.format("#FF%02x%02x%02x", (red * 255).toInt(), (green * 255).toInt(), (blue * 255).toInt()
)
