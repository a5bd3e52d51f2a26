/*
 * Draws a full-width, 30dp-high colored strip with a centered white line describing a hotel's
 * refund policy. The refund type drives both the sentence and the background color through two
 * parallel when expressions. Either can be replaced by the optional overrides. A non-null override
 * message also makes the banner appear for Full and NotFound types.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGreen
import com.obtenor.mpx.app.ui.theme.appColorPPNRating
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNRefundPolicyBanner(
    refundType: PPNRefundType,
    overrideMessage: String? = null,
    overrideBackgroundColor: Color? = null,
) {
    // Without an override message, nothing is shown for full or unknown refund policies
    if (overrideMessage == null && (refundType == PPNRefundType.NotFound || refundType == PPNRefundType.Full)) {
        return
    }
    // This word is inserted into the default sentence; for example, Partial gives "This hotel has
    // a partial refund policy." and None gives "This hotel has a no refund policy."
    val refundTypeString = when (refundType) {
        PPNRefundType.NotFound -> "NOT FOUND"
        PPNRefundType.Partial -> "partial"
        PPNRefundType.Full -> "full"
        PPNRefundType.None -> "no"
    }
    // A non-null override color wins for every refund type, so a caller can keep the type's
    // default message while changing only the strip color.
    val backgroundColor = overrideBackgroundColor ?: when (refundType) {
        PPNRefundType.NotFound -> appColorGrayDark
        PPNRefundType.Partial -> appColorPPNRating
        PPNRefundType.Full -> appColorGreen
        PPNRefundType.None -> appColorRedDark
    }
    val message = overrideMessage ?: "This hotel has a $refundTypeString refund policy."
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            color = appColorWhite,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
    }
}
