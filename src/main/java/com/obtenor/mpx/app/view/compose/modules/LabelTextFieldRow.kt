package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.AppColorBlack

/**
 * A composable function that displays a label and a text field in a row layout.
 *
 * @param label The label text to display.
 * @param text The text(TextField) to display.
 * @param labelFontWeight The font weight of the label text.
 * @param textFontWeight The font weight of the text(TextField).
 * @param labelColor The color of the label text.
 * @param textColor The color of the text(TextField).
 * @param labelAlign The alignment of the label text.
 * @param textAlign The alignment of the text(TextField).
 * @param onValueChanged Called with the new value when the text field changes.
 * @param modifier The modifier to apply to the row layout.
 */
@Composable
fun LabelTextFieldRow(
    label: String,
    text: String,
    labelFontWeight: FontWeight = FontWeight.SemiBold,
    textFontWeight: FontWeight = FontWeight.Normal,
    labelColor: Color = AppColorBlack,
    textColor: Color = AppColorBlack,
    labelAlign: TextAlign = TextAlign.End,
    textAlign: TextAlign = TextAlign.Start,
    onValueChanged : (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // The caller's modifier comes first, so its padding sits outside the 8dp added here.
    Row(
        modifier = modifier.then(
            Modifier
                .padding(8.dp)
                .fillMaxWidth()
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label has no weight, so it takes only the width its text needs.
        Text(
            text = label,
            color = labelColor,
            fontWeight = labelFontWeight,
            textAlign = labelAlign
        )

        // The field is controlled: it shows only `text`, so typed input appears only once the
        // caller passes the new value back in. remember keeps the same wrapper lambda while
        // onValueChanged is unchanged and makes a new one when it changes.
        // weight(1f) gives the field whatever width the label leaves, and textAlign
        // positions its text within that space.
        TextField(
            value = text,
            onValueChange = remember(onValueChanged) { { onValueChanged(it) } },
            modifier = Modifier.weight(1f),
            textStyle = LocalTextStyle.current.copy(
                color = textColor,
                fontWeight = textFontWeight,
                textAlign = textAlign
            )
        )
    }
}
