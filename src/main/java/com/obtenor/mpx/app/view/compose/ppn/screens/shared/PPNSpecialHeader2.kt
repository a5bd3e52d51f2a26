/*
 * Draws a one-line, full-width header card with square corners from the special-header fields of a
 * RateData. The background and text colors are parsed from hex strings. Null or empty values fall
 * back to the app's orange and black theme colors.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.model.api.priceline.others.RateData
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorOrange

@Composable
fun PPNSpecialHeader2(
    rateData: RateData,
    modifier: Modifier) {
    val headerBgColorRaw = rateData.specialHeaderColor
    val headerTextColorRaw = rateData.specialHeaderTxtColor
    val headerText = rateData.specialHeaderTxt
    // isNullOrEmpty means fromHex only ever receives a non-empty string. For example, a
    // specialHeaderColor of "" gives appColorOrange.
    val headerBgColor = if(headerBgColorRaw.isNullOrEmpty()){ appColorOrange} else Color.fromHex(headerBgColorRaw)
    val headerTextColor = if(headerTextColorRaw.isNullOrEmpty()){ appColorBlack}
        else Color.fromHex(headerTextColorRaw)

    Card(

        modifier = modifier
            .then(
                Modifier
                    .fillMaxWidth()),
        shape = RectangleShape,
        backgroundColor = headerBgColor

    ) {
        Box(modifier = Modifier.padding(7.dp),
            contentAlignment = Alignment.Center) {
            // A null header text renders as an empty string. maxLines = 1 keeps the header one
            // line high, so longer text is cut off.
            Text(text = headerText ?: "", color = headerTextColor, maxLines = 1, style = MaterialTheme.typography.h4)
        }

    }

}
