/*
 * Renders the name inputs for one guest room of a reservation: a row with a "Room N:" label and a
 * first-name field, then a row whose blank label keeps a last-name field lined up under it. The
 * composable keeps no text state of its own; it shows the firstName and lastName it is given and
 * sends each edit, tagged with roomIndex, to the caller's callbacks, which must pass the new value
 * back in for the field to change. Both fields share one color set and hide the soft keyboard on
 * Done.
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
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorWhite

/**
 * roomIndex is zero-based, and display adds one. The modifier parameter is chained onto each of
 * the two rows, not onto the outer column.
 */
@Composable
fun PPNReservationDetailsGuest2(
    roomIndex: Int,
    firstName: String,
    lastName: String,
    onFirstNameChanged: (String, Int) -> Unit,
    onLastNameChanged: (String, Int) -> Unit,
    modifier: Modifier = Modifier
) {

    // Both rows reserve this same width for their label, so the two text fields start at the same
    // horizontal offset.
    val labelWidth = 50.dp
    // The controller can be null, so each onDone handler uses a safe call and does nothing when it
    // is missing.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Built once and passed to both fields, so their border, cursor and background colors match in
    // focused and unfocused states.
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = appColorBlueDark,
        unfocusedBorderColor = appColorBlue,
        cursorColor = appColorBlueDark,
        backgroundColor = appColorWhite,
    )

    // The column sets its own width and 12dp padding, and each row inside adds another 10dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {

        // Guest rooms details

        Row(
            modifier = modifier.then(Modifier.fillMaxWidth().padding(10.dp)),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // For example, roomIndex 2 shows "Room 3:", right-aligned inside labelWidth so it sits
            // against the field.
            Text(
                text = "Room ${roomIndex + 1}:",
                modifier = Modifier.width(labelWidth),
                color = appColorBlack,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.h4
            )

            // weight(1f) gives the field whatever row width is left after the label and the 5dp
            // gap. The callback passes roomIndex with each value so one handler can serve every
            // room.
            OutlinedTextField(
                value = firstName,
                onValueChange = { value -> onFirstNameChanged(value, roomIndex ) },
                label = { Text("First Name") },
                placeholder = { Text("Traveler First Name") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = "Person") },
                modifier = Modifier.weight(1f),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardController?.hide() }
                ),
                colors = colors
            )
        }

        // Repeats the first row's modifier, spacing and alignment so the last-name field lines up
        // under the first-name field.
        Row(
            modifier = modifier.then(Modifier.fillMaxWidth().padding(10.dp)),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Empty label keeps the field aligned with the row above
            Text(
                text = "",
                modifier = Modifier.width(labelWidth),
                color = appColorBlack,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.h4
            )

            // Unlike the first-name field, this one has no leading icon and uses KeyboardType.Text
            // rather than Ascii; Done still hides the keyboard instead of moving focus.
            OutlinedTextField(
                value = lastName,
                onValueChange = { value -> onLastNameChanged( value, roomIndex ) },
                label = { Text("Last Name") },
                placeholder = { Text("Traveler Last Name") },
                modifier = Modifier.weight(1f),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardController?.hide() }
                ),
                colors = colors
            )
        }
    }
}
