/*
 * Shows the payment summary for a booking response as a title and two label and value rows. The
 * first row always shows the fixed payment type "Google Pay". The second row pairs the card type
 * and last four digits with the total in dark red. All three values are read from the response
 * before layout, and a null response leaves each of them null.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationComplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.ccLast4
import com.obtenor.mpx.app.extension.ccType
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun PPNPaymentSummary(response: PPNBookResponse?) {
    // When the response is null these are null, and Kotlin string templates render a null value as
    // the text "null".
    val ccType = response?.ccType()
    val ccLast4 = response?.ccLast4()
    val total = response?.total()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextTitle(
            text = stringResource(R.string.payment_summary),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // Line1
        LabelTextRow(
            label = stringResource(R.string.payment_type),
            text = "Google Pay",
            textFontWeight = FontWeight.Normal,
            textAlign = TextAlign.End
        )
        // Line2
        LabelTextRow(
            label = "$ccType - $ccLast4",
            text = "$$total",
            textColor = appColorRedDark,
            labelFontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End
        )
    }
}
