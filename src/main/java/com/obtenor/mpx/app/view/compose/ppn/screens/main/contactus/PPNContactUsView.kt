/*
 * Shows a support contact screen in one of three states, chosen by two nullable flags: a spinner
 * while a ticket is being sent, a confirmation once one has been sent, and otherwise an editable
 * form. The form's state lives in remembered values local to this composable: the typed message,
 * the chosen inquiry type index and the chosen reservation index, each set through its own
 * dropdown. Submitting sends nothing from here. It passes the text, an optional booking id and the
 * chosen ContactUsType to onSubmitSupportTicket. The caller must then update
 * isSubmittingSupportTicket and submittedSupportTicket to move the screen between its states.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.contactus

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow
import com.obtenor.mpx.app.view.compose.modules.TextArrowRow
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.main.reservations.PPNReservationCell3
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.MultilineTextField

/**
 * Every list and flag parameter defaults to null. Flags are compared with == true, so null acts as
 * false. A null contactUsTypes gives an empty inquiry menu, and a null reservations list hides the
 * reservation picker.
 */
@Composable
fun PPNContactUsView(
    reservations: List<PPNReservation>? = null,
    isSubmittingSupportTicket: Boolean? = null,
    submittedSupportTicket: Boolean? = null,
    supportTicketSuccessMessage: String? = null,
    contactUsTypes: List<ContactUsType>? = null,
    onFAQClick: () -> Unit,
    onSubmitSupportTicket: (caseSummary: String, bookingId: String?, contactUsType: ContactUsType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the message typed by the user. Submit stays disabled while it is empty.
    var text by remember { mutableStateOf("") }
    // -1 means no reservation is chosen. getOrNull(-1) returns null, so the label shows "No
    // selected reservation" and the submitted bookingId is null.
    var selectedReservationIndex by remember { mutableStateOf(-1) }
    var expanded by remember { mutableStateOf(false) }

    // Starts at 0, so the first inquiry type is preselected whenever the list has entries. With a
    // null or empty list, getOrNull(0) is null, and pressing Submit shows the toast instead of
    // calling back.
    var selectedContactUsTypeIndex by remember { mutableStateOf(0) }
    var expandedContactUsType by remember { mutableStateOf(false) }
    var selectedReservation by remember { mutableStateOf(null) }

    // The submitting flag is checked first, so if both flags are true the spinner is shown, not
    // the confirmation.
    if (isSubmittingSupportTicket == true) {
        Spinner()

    } else if (submittedSupportTicket == true) {

        Column(
            modifier = modifier.then(Modifier
                .padding(12.dp)
                .fillMaxSize()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextTitle(stringResource(id = R.string.contact_mpx_prepaid_hotels_submitted_title), modifier = Modifier.padding(top = 15.dp, bottom = 15.dp))

            // Used only when the caller passes no success message. A null stored email becomes an
            // empty string, so the sentence still ends with the period.
            val fallbackSuccessMessage = "We will respond to the email address registered on your MileagePlus profile<br /><br />${Prefs.emailAddress ?: ""}."

            Text(
                supportTicketSuccessMessage ?: fallbackSuccessMessage,
                style = MaterialTheme.typography.body1
            )
            // Takes up the remaining height of the column below the message.
            Spacer(Modifier.weight(1f))
        }

    } else {
        // Scrolls vertically, so the pickers, text field, Submit button and FAQ link stay
        // reachable when the content is taller than the screen.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextTitle(stringResource(id = R.string.contact_mpx_prepaid_hotels), modifier = Modifier.padding(bottom = 15.dp))
            Text(
                stringResource(id = R.string.contact_mpx_prepaid_hotels_description),
                style = MaterialTheme.typography.body1
            )
            // Shows the stored profile email, or the "[No email]" placeholder when Prefs has none.
            LabelTextRow(getStr(R.string.email), Prefs.emailAddress ?: "[No email]", labelWidth = 70.dp,
                labelFontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 12.dp)
            )
            Text(
                "Select inquiry type",
                color = appColorBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(bottom = 4.dp),
            )
            Box(
                modifier = Modifier.wrapContentWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Shows the displayText of the selected type. It shows an empty string when the
                // list is null, the index is out of range or displayText is null. Tapping it opens
                // the inquiry menu.
                Text(
                    contactUsTypes?.getOrNull(selectedContactUsTypeIndex)?.displayText ?: "",
                    modifier = Modifier
                        .clickable { expandedContactUsType = true }
                        .then(
                            Modifier
                                .height(IntrinsicSize.Min)
                                .fillMaxWidth()
                                .background(appColorGrayLightVeryLight)
                                .border(BorderStroke(1.dp, appColorGray))
                        )
                        .padding(12.dp)
                )
                // Anchored to the enclosing Box, so the menu opens at the inquiry field.
                DropdownMenu(
                    expanded = expandedContactUsType,
                    onDismissRequest = { expandedContactUsType = false }
                ) {
                    // Picking an item stores its position in the list, not the object, and closes
                    // the menu. The button handler later reads the type back by that index.
                    contactUsTypes?.forEachIndexed { index, type ->
                        DropdownMenuItem(onClick = {
                            selectedContactUsTypeIndex = index
                            expandedContactUsType = false
                        }) {
                            Text(type.displayText ?: "", style = MaterialTheme.typography.body1)
                        }
                    }
                }
            }

            // Renders the reservation section only when the index is inside the list. A null list
            // counts as size 0, so nothing is shown. For example, 3 types with index 2 passes
            // because 3 > 2.
            if ((contactUsTypes?.size ?: 0) > selectedContactUsTypeIndex) {
                val showReservationList = contactUsTypes?.getOrNull(selectedContactUsTypeIndex)?.showReservationList == true
                // The picker appears only when the selected type asks for a reservation list and
                // at least one reservation exists.
                if (showReservationList && !reservations.isNullOrEmpty()) {
                    Text(
                        "Select reservation",
                        color = appColorBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                    )
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        // Builds the label as "hotelName (date range)". The range comes from
                        // ppnGetDescriptiveDateRange, and a missing name, checkIn or checkOut is
                        // replaced by an empty string. With index -1, or any index past the end,
                        // the placeholder is shown instead.
                        val selectedReservationDisplay = if (reservations?.getOrNull(selectedReservationIndex) == null) "No selected reservation" else "${reservations?.getOrNull(selectedReservationIndex)?.hotelName ?: ""} (${ppnGetDescriptiveDateRange(reservations?.getOrNull(selectedReservationIndex)?.checkIn ?: "", reservations?.getOrNull(selectedReservationIndex)?.checkOut ?: "")})"
                        Text(
                            selectedReservationDisplay,
                            modifier = Modifier
                                .clickable { expanded = true }
                                .then(
                                    Modifier
                                        .height(IntrinsicSize.Min)
                                        .fillMaxWidth()
                                        .background(appColorGrayLightVeryLight)
                                        .border(BorderStroke(1.dp, appColorGray))
                                )
                                .padding(12.dp)
                        )
                        // The menu is 95% of the available width and at most 500dp tall. With
                        // 160dp rows, a little over three reservations fit before the list needs
                        // scrolling.
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            modifier = Modifier
                                .fillMaxWidth(0.95f)
                                .requiredSizeIn(maxHeight = 500.dp)
                        ) {
                            // As with inquiry types, the index is stored rather than the
                            // reservation, and tapping an item closes the menu.
                            reservations?.forEachIndexed { index, reservation ->
                                DropdownMenuItem(onClick = {
                                    selectedReservationIndex = index
                                    expanded = false
                                }, modifier = Modifier
                                    .height(160.dp)
                                    .fillMaxWidth()) {
                                    // Each row shows the reservation in its cell layout, held to
                                    // the fixed 160dp row height.
                                    PPNReservationCell3(reservation)
                                }
                            }
                        }
                    }
                }
            }

            Text(
                "Please let us know what you need help with",
                color = appColorBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            )
            // A controlled field: the current text is passed in, and each edit writes back to the
            // text state, which recomposes the field and re-evaluates the Submit button's enabled
            // state.
            MultilineTextField(
                text,
                { text = it },
                modifier = Modifier
                    .background(appColorGrayLightVeryLight)
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 24.dp),
            )
            // Enabled when text has been entered and submittedSupportTicket is not true; a null
            // value counts as false.
            Button(
                onClick = {
                    val contactUsType = contactUsTypes?.getOrNull(selectedContactUsTypeIndex)

                    if(contactUsType != null) {
                        // A booking id is sent only when reservations exist and an index has been
                        // chosen. Otherwise it is null, for example when the index is still -1.
                        val bookingId = if (!reservations.isNullOrEmpty() && selectedReservationIndex >= 0) reservations?.getOrNull(selectedReservationIndex)?.bookingId else null
                        // Passes the raw text unchanged. Whitespace-only input is not rejected,
                        // because enabled checks only isNotEmpty.
                        onSubmitSupportTicket(text, bookingId, contactUsType)
                    } else {
                        // Uses the application-wide APP_CONTEXT for the toast. It is reached only
                        // when no ContactUsType exists at the selected index.
                        Toast.makeText(APP_CONTEXT, "Please select an inquiry type", Toast.LENGTH_SHORT).show()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .padding(8.dp),
                enabled = text.isNotEmpty() && submittedSupportTicket != true,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = appColorBlue,
                    contentColor = appColorWhite, // Set the text color to white
                    disabledBackgroundColor = appColorGrayLight,
                    disabledContentColor = appColorWhite,
                ),
                contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
            ) {
                // The label reads "Submitted" only when submittedSupportTicket is true. Otherwise
                // it reads "Submit".
                Text(if(submittedSupportTicket == true) "Submitted" else "Submit", style = MaterialTheme.typography.button)
            }
            // Right-aligned link that forwards taps to onFAQClick.
            TextArrowRow(
                stringResource(R.string.faq),
                onClick = onFAQClick,
                modifier = Modifier.align(Alignment.End),
            )
        }
    }
}
