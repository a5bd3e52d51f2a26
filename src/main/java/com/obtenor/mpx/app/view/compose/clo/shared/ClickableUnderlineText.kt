/*
 * Shows a string as one run of blue, underlined body text that fires a single callback when
 * tapped, plus a preview that renders it with a placeholder label. The composable builds a styled
 * annotated string and hands it to the clickable text.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.obtenor.mpx.app.ui.theme.appColorBlue

@Composable
fun ClickableUnderlineText(
    text: String,
    onClickableTextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val annotatedString = buildAnnotatedString {
        append(text)
        // The span runs from 0 to text.length, so every character is styled; an empty text gives a
        // zero-length span and nothing visible.
        addStyle(
            style = SpanStyle(
                color = appColorBlue,
                textDecoration = TextDecoration.Underline
            ),
            start = 0,
            end = text.length
        )
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = MaterialTheme.typography.body1,
        onClick = {
            onClickableTextClick()
        }
    )
}

@Preview
@Composable
fun PreviewClickableUnderlineText() {
    ClickableUnderlineText(
        text = "Click me!",
        onClickableTextClick = {}
    )
}
