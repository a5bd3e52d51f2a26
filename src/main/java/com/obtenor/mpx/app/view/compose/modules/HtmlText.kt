/*
 * Shows HTML-formatted text in Compose by hosting an Android TextView. The factory creates the
 * view once, and update restyles it on each recomposition.
 */
package com.obtenor.mpx.app.view.compose.modules

import android.util.TypedValue

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(html: String, textColor: String, fontSize: Int = 14, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> android.widget.TextView(context) },
        modifier = modifier,
        update = {
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            it.setTextColor(android.graphics.Color.parseColor("#$textColor"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        },
    )
}
