package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate2Abbreviated
import com.obtenor.mpx.app.extension.to12HourFormat
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysInBetween

/**
 * Three-panel check-in/check-out view with guest and room information.
 *
 * Displays check-in and check-out dates/times in outer columns with the night count, guest
 * count and room count in the center column.
 *
 * @param checkInDate Check-in date in PPN format.
 * @param checkOutDate Check-out date in PPN format.
 * @param checkInTime Check-in time, shown in 12-hour format.
 * @param checkOutTime Check-out time, shown in 12-hour format.
 * @param guests Number of adults (default: 1).
 * @param rooms Number of rooms (default: 1).
 * @param modifier Modifier for styling.
 */
@Composable
fun CheckInCheckOut3(
    checkInDate: String?,
    checkOutDate: String?,
    checkInTime: String?,
    checkOutTime: String?,
    guests: Int = 1,
    rooms: Int = 1,
    modifier: Modifier = Modifier
) {
    val daysInBetween = ppnDaysInBetween(checkInDate, checkOutDate)
    // "s" is added only for counts above 1, so 0 and 1 stay singular.
    val textNights = daysInBetween.toString() + " night" + (if (daysInBetween > 1) "s" else "")
    val textGuests = guests.toString() + " adult" + (if (guests > 1) "s" else "")
    val textRooms = rooms.toString() + " room" + (if (rooms > 1) "s" else "")

    // A null date becomes "", which yields empty parts and blank cells.
    val checkInDescriptive = checkInDate?.ppnDateToDescriptiveDate2Abbreviated() ?: ""
    val checkOutDescriptive = checkOutDate?.ppnDateToDescriptiveDate2Abbreviated() ?: ""

    // The descriptive date is split on ", ". The first part becomes the day of week, and parts two
    // and three are rejoined as the date, e.g. "A, B, C" gives "A" and "B, C". With fewer than
    // three parts the date is empty.
    val checkInParts = if(checkInDescriptive.isNotEmpty()) {
        checkInDescriptive.split(", ")
    } else emptyList()
    val checkInDayOfWeek = if (checkInParts.isNotEmpty()) checkInParts[0] else ""
    // Shadows the checkInDate parameter, so from here on (including the logs below) checkInDate is
    // the joined second and third parts, not the PPN input.
    val checkInDate = if (checkInParts.size > 2) checkInParts[1] + ", " + checkInParts[2] else ""

    val checkOutParts = if (checkOutDescriptive.isNotEmpty()) {
        checkOutDescriptive.split(", ")
    } else emptyList()
    val checkOutDayOfWeek = if (checkOutParts.isNotEmpty()) checkOutParts[0] else ""
    val checkOutDate = if (checkOutParts.size > 2) checkOutParts[1] + ", " + checkOutParts[2] else ""

    mplog("=== Check In: $checkInDate ===")
    mplog("Day of week: $checkInDayOfWeek")
    mplog("Date: $checkInDate")
    mplog("Check-in time: ${checkInTime?.to12HourFormat()}")
    mplog("=== Check Out : $checkOutDate ===")
    mplog("Day of week: $checkOutDayOfWeek")
    mplog("Date: $checkOutDate")
    mplog("Check-out time: ${checkOutTime?.to12HourFormat()}")

    // The caller's modifier comes first, so its modifiers sit outside this padding and width.
    Column (
        modifier = modifier
            .then(
                Modifier
                    .padding(5.dp)
                    .fillMaxWidth()
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalThreeTextView(
            "Check in:",
            "",
            "Check out:",
            MaterialTheme.typography.h4,
            addDots = false,
            modifier = Modifier.fillMaxWidth()
        )
        HorizontalThreeTextView(checkInDayOfWeek + ",", textNights, checkOutDayOfWeek + ",", addDots = false)
        HorizontalThreeTextView(checkInDate, textGuests, checkOutDate, addDots = true)
        // A null time leaves just "at ".
        HorizontalThreeTextView("at " + (checkInTime?.to12HourFormat() ?: ""), textRooms, "at " + (checkOutTime?.to12HourFormat() ?: ""), addDots = false)
    }

}
