/*
 * Shows the reservation's contact section: a title, the billing phone field, then one guest-name
 * row per room. It keeps no state. Values arrive as parameters and edits leave through the
 * callbacks. The name callbacks also receive the room index, so the caller can tell the primary
 * guest from the other rooms.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.AppColorBlack
import com.obtenor.mpx.app.view.compose.modules.TextAppTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNTitle

@Composable
fun PPNContactInformation(
    firstName: String,
    lastName: String,
    roomGuestFirstNames: List<String>,
    roomGuestLastNames: List<String>,
    phoneNumber: String,
    numberOfRooms: Int,
    onFirstNameChanged: (String, Int) -> Unit,
    onLastNameChanged: (String, Int) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The title and billing contact are emitted before the Column, so the layout that calls this
    // composable places them, not the Column below.
    PPNTitle(getStr(R.string.contact_information))
    PPNBillingContact(phoneNumber, onPhoneNumberChanged)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextAppTitle(
            text = getStr(R.string.guest_names),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        
        Text(
            text = getStr(R.string.ppn_guest_checking_in_must_be_21),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            color = AppColorBlack,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Runs numberOfRooms times with roomIndex from 0 to numberOfRooms - 1; a count of zero
            // or less yields no guest rows.
            for (roomIndex in 0..<numberOfRooms) {
                // Room 0 takes the primary firstName and lastName, so the guest lists are read
                // only from index 1 on. For example, with 3 rooms entries 1 and 2 are used, and
                // each list must hold at least 3 items or the lookup throws.
                val firstNameValue = if (roomIndex == 0) firstName else roomGuestFirstNames[roomIndex]
                val lastNameValue = if (roomIndex == 0) lastName else roomGuestLastNames[roomIndex]
                
                PPNReservationDetailsGuest2(
                    roomIndex = roomIndex,
                    firstName = firstNameValue,
                    lastName = lastNameValue,
                    onFirstNameChanged = onFirstNameChanged,
                    onLastNameChanged = onLastNameChanged
                )
            }
        }
    }
}
