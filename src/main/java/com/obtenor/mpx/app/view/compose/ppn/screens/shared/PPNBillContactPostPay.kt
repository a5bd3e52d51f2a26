/*
 * Draws the billing contact block of a post-pay screen: a title, then labeled rows for name, email
 * and phone, and a closing note row. Name and phone come from the caller. The email is read from
 * Prefs while composing. All four rows use a 70 dp SemiBold label width, so the label column has
 * the same settings in every row, and each row fills the width of the Column.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow
import com.obtenor.mpx.app.view.compose.modules.TextAppTitle

@Composable
fun PPNBillingContactPostPay(
    customerName: String,
    phoneNumber: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextAppTitle(text = getStr(R.string.billing_contact), modifier = Modifier.padding(bottom = 8.dp))

        LabelTextRow(
            label = getStr(R.string.name),
            text = customerName,
            labelWidth = 70.dp,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.fillMaxWidth()
        )
        // The email is not a parameter: Prefs.emailAddress is read on each composition, and a null
        // value shows the literal placeholder. This is the only row that sets forceSingleMaxLine.
        LabelTextRow(
            label = getStr(R.string.email),
            text = Prefs.emailAddress ?: "[No email]",
            labelWidth = 70.dp,
            labelFontWeight = FontWeight.SemiBold,
            forceSingleMaxLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        LabelTextRow(
            label = getStr(R.string.phone),
            text = phoneNumber,
            labelWidth = 70.dp,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.fillMaxWidth()
        )
        // The note row passes an empty label but keeps the same labelWidth and weight as the rows
        // above. The note text comes from the ppn_billing_contact_must_be string resource.
        LabelTextRow(
            label = "",
            text = getStr(R.string.ppn_billing_contact_must_be),
            labelWidth = 70.dp,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
