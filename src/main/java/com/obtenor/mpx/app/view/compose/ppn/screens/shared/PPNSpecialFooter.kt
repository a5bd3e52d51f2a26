/*
 * Renders a full-width card that shows HTML text, with only its bottom corners rounded. The
 * background and text colors arrive as hex strings and fall back to white and black when null. The
 * caller's modifier is applied first, then side and bottom padding and full width are added.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.view.compose.modules.HtmlText

@Composable
fun PPNSpecialFooter(
    backgroundColor: String? = null,
    textColor: String? = null,
    text: String,
    fontSize: Int = 14,
    modifier: Modifier,
) {
    // The padding comes before the card draws its surface, so it acts as space outside the card
    // rather than inside it.
    Card(
    modifier = modifier.then(
        Modifier
            .padding(start = 15.dp, bottom = 10.dp, end = 15.dp)
            .fillMaxWidth()),
        shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
        backgroundColor = Color.fromHex(backgroundColor ?: "FFFFFF")

    ) {
        // The inner Box insets the text by 10dp and centers it.
        Box(

           modifier = Modifier.padding(10.dp),
            contentAlignment = Alignment.Center) {
            HtmlText(html = text, textColor = textColor ?: "000000", fontSize = fontSize)

        }
    }
}
