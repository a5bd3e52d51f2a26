/*
 * Renders a multiline text input whose text is held by the caller, which passes it in and receives
 * each edit through onValueChanged. A dimmed hint shows while the field is empty.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The modifier goes on the decoration Box, so its size and padding wrap both the hint and the
 * input.
 */
@Composable
fun MultilineTextField(
    text: String,
    onValueChanged: (String) -> Unit,
    hintText: String = "Type your message here",
    textStyle: TextStyle = MaterialTheme.typography.body1,
    maxLines: Int = 10,
    modifier: Modifier
) {
    // The field only ever shows text, so typed characters appear once the caller passes the new
    // value back.
    BasicTextField(
        value = text,
        onValueChange = onValueChanged,
        textStyle = textStyle,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            Box( modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Hint is shown only while the field is empty
                if (text.isEmpty()) {
                    Text(
                        text = hintText,
                        color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
                    )
                }
                // This is drawn after the hint, so the input sits over it at the top-start corner.
                innerTextField()
            }
        }
    )
}
