/*
 * Shows the billing contact section of the reservation details: a title, the name and email read
 * from Prefs, an editable phone field, and a note. The phone value is hoisted, so the field shows
 * only the phoneNumber passed in and reports each edit through onPhoneNumberChanged. The caller
 * must store that new value and recompose, or typing has no visible effect. Name and email are
 * read-only and come from Prefs, not from parameters.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow
import com.obtenor.mpx.app.view.compose.modules.TextAppTitle

/**
 * Stateless composable. The name text joins firstName and lastName with one space, and null parts
 * become empty strings. So if only lastName is "Lee" it shows " Lee", and if both are null it
 * shows a single space.
 */
@Composable
fun PPNBillingContact(
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared by the name and email rows, the phone label and the note's start padding, so all four
    // line up on the same 50dp label column.
    val labelWidth = 50.dp
    // May be null when no software keyboard controller is available. The Done action uses a safe
    // call, so pressing Done then just does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Used only by the phone field: white fill and a dark blue cursor, with the border switching
    // between dark blue when focused and blue when unfocused.
    val customTextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = appColorWhite,
        cursorColor = appColorBlueDark,
        focusedBorderColor = appColorBlueDark,
        unfocusedBorderColor = appColorBlue
    )

    // The caller's modifier is applied first, then full width and 12dp padding are added after it.
    Column(
        modifier = modifier.then(Modifier.fillMaxWidth().padding(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        TextAppTitle(
            modifier = Modifier.padding(bottom = 8.dp),
            text = getStr(R.string.billing_contact)
        )

        // Name
        LabelTextRow(
            label = getStr(R.string.name),
            text = "${Prefs.firstName ?: ""} ${Prefs.lastName ?: ""}",
            labelWidth = labelWidth,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.fillMaxWidth()
        )

        // Email
        LabelTextRow(
            label = getStr(R.string.email),
            text = Prefs.emailAddress ?: "",
            labelWidth = labelWidth,
            labelFontWeight = FontWeight.SemiBold,
            modifier = Modifier.fillMaxWidth()
        )

        // Phone Number Row
        Row(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Built by hand rather than with LabelTextRow because the value side is an input
            // field. Its width is fixed to labelWidth, and the text is end-aligned with 5dp of end
            // padding.
            Text(
                text = getStr(R.string.phone),
                modifier = Modifier
                    .padding(end = 5.dp)
                    .width(labelWidth),
                color = appColorBlack,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.h4
            )

            // Edits are passed raw to the caller with no filtering. KeyboardType.Phone only picks
            // the keyboard layout and does not limit which characters are accepted. singleLine
            // keeps the field to one line, and Done hides the keyboard.
            OutlinedTextField(
                value = phoneNumber,
                onValueChange = onPhoneNumberChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = getStr(R.string.phone)) },
                placeholder = { Text(text = getStr(R.string.phone)) },
                leadingIcon = { Icon(imageVector = Icons.Filled.Phone, contentDescription = null) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardController?.hide() }
                ),
                singleLine = true,
                colors = customTextFieldColors
            )
        }

        // Note
        Text(
            text = getStr(R.string.ppn_billing_contact_must_be_main_contact),
            modifier = Modifier.padding(start = labelWidth),
            color = appColorBlack,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )
    }
}
