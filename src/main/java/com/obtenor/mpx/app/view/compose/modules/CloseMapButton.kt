/*
 * Renders a full-width, rounded, elevated card that reads "Close Map" and calls the supplied
 * callback when tapped. The text inside the card comes from a separate composable.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun CloseMapButton(onClickedClose: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.padding(8.dp, 12.dp, 8.dp, 0.dp)
            .clickable {
                onClickedClose()
            }
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        elevation = 10.dp,
        content = { btnCloseMapLayout() }
    )
}

@Composable
fun btnCloseMapLayout() {
    Text("Close Map", Modifier.fillMaxWidth().padding(12.dp), textAlign = TextAlign.Center)
}
