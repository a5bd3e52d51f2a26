/*
 * Draws a small card label from a RateData's special header text and colors, falling back to a
 * white background and black text when those color fields are missing.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.model.api.priceline.others.RateData
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNSpecialHeader(rateData: RateData, modifier: Modifier) {
    val specialHeaderColor = rateData.specialHeaderColor
    val specialHeaderTxtColor = rateData.specialHeaderTxtColor
    val specialHeaderTxt = rateData.specialHeaderTxt
    // A null or empty color string selects the theme default, so Color.fromHex only receives
    // non-empty strings; the text color below uses the same check.
    val color = if (specialHeaderColor.isNullOrEmpty()) appColorWhite else Color.fromHex(specialHeaderColor)
    val txtColor = if (specialHeaderTxtColor.isNullOrEmpty()) appColorBlack else Color.fromHex(specialHeaderTxtColor)
    // Only the top-start corner is rounded, at 10dp, and the size and placement come entirely from
    // the caller's modifier.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 10.dp),
        backgroundColor = color
    ) {
        // A null header text renders as an empty label kept to one line.
        Text(
            text = specialHeaderTxt ?: "",
            modifier = Modifier.padding(7.dp),
            color = txtColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}
