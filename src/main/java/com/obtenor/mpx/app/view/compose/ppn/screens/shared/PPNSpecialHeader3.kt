/*
 * Renders a RateData's special header text as a full-width, square-cornered banner, using orange
 * and black when the color fields are null or empty.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.model.api.priceline.others.RateData
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorOrange

@Composable
fun PPNSpecialHeader3(rateData: RateData, modifier: Modifier) {
    val specialHeaderColor = rateData.specialHeaderColor
    val specialHeaderTxtColor = rateData.specialHeaderTxtColor
    val specialHeaderTxt = rateData.specialHeaderTxt

    // Unlike PPNSpecialHeader, the fallback background here is appColorOrange, while non-empty
    // strings still go through Color.fromHex.
    val color = if (specialHeaderColor.isNullOrEmpty()) appColorOrange else Color.fromHex(specialHeaderColor)
    val txtColor = if (specialHeaderTxtColor.isNullOrEmpty()) appColorBlack else Color.fromHex(specialHeaderTxtColor)

    // fillMaxWidth is chained after the caller's modifier, so the banner fills whatever width
    // those modifiers leave it.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        backgroundColor = color
    ) {
        // The Box centres the label, which is a single line in the theme's subtitle2 style and
        // shows an empty string when the header text is null.
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = specialHeaderTxt ?: "",
                color = txtColor,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2,
            )
        }
    }
}
