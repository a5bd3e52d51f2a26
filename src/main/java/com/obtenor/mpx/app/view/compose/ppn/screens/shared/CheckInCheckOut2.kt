/*
 * Shows a stay summary as a centred column of four rows, each built by HorizontalThreeTextView
 * from a left, middle and right text. The nullable dates are formatted with
 * ppnDateToDescriptiveDate2Abbreviated and then split on ", " to get the weekday and the rest of
 * the date. The night, guest and room counts fill the middle column. Every value is also passed to
 * mplog each time the function recomposes.
 */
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

@Composable
fun CheckInCheckOut2(
    checkInDate: String?,
    checkOutDate: String?,
    checkInTime: String?,
    checkOutTime: String?,
    guests: Int = 1,
    rooms: Int = 1,
    modifier: Modifier = Modifier
) {
    // Calculate nights
    val nights = ppnDaysInBetween(checkInDate, checkOutDate)

    // Only counts above one get an "s", so 0 gives "0 nights" as "0 night", 1 gives "1 night" and
    // 3 gives "3 nights"; the same rule holds for guests and rooms.
    val nightsText = "$nights night${if (nights > 1) "s" else ""}"
    val guestText = "$guests adult${if (guests > 1) "s" else ""}"
    val roomsText = "$rooms room" + (if (rooms > 1) "s" else "")

    // Format the dates with abbreviated day and month names
    val formattedCheckInFull = checkInDate?.ppnDateToDescriptiveDate2Abbreviated() ?: ""
    val formattedCheckOutFull = checkOutDate?.ppnDateToDescriptiveDate2Abbreviated() ?: ""

    // Split the formatted date into parts: day of week (first part) and rest (date)
    val checkInParts = if (formattedCheckInFull.isNotEmpty()) formattedCheckInFull.split(", ") else listOf()
    // A null or empty date leaves the parts list empty, so the weekday is "" and the day row on
    // that side shows only ",".
    val checkInDayOfWeek = if (checkInParts.isNotEmpty()) checkInParts[0] else ""
    // Reconstruct date without day of week: e.g., "Aug 12, 2025"
    val checkInDate = if (checkInParts.size > 2) {
        "${checkInParts[1]}, ${checkInParts[2]}"
    } else ""

    // From here on, checkInDate and checkOutDate are local strings that shadow the parameters, so
    // later uses get the rebuilt date and not the raw input.
    val checkOutParts = if (formattedCheckOutFull.isNotEmpty()) formattedCheckOutFull.split(", ") else listOf()
    val checkOutDayOfWeek = if (checkOutParts.isNotEmpty()) checkOutParts[0] else ""
    // At least three parts are needed; with fewer, the date text is empty.
    val checkOutDate = if (checkOutParts.size > 2) {
        "${checkOutParts[1]}, ${checkOutParts[2]}"
    } else ""

    // Check-in time in 12-hour format
    val checkInTimeFormatted = checkInTime?.to12HourFormat()
    // A null time stays null here, so the log prints "null" for it.
    val checkOutTimeFormatted = checkOutTime?.to12HourFormat()

    mplog("=== Check In: "+checkInDate+" ===")
    mplog("Day of week: $checkInDayOfWeek")
    mplog("Date: $checkInDate")
    mplog("Check-in time: $checkInTimeFormatted")
    mplog("=== Check Out : "+checkOutDate+" ===")
    mplog("Day of week: $checkOutDayOfWeek")
    mplog("Date: $checkOutDate")
    mplog("Check-out time: $checkOutTimeFormatted")

    // The caller's modifier comes first, and then padding and full width are added after it.
    Column(
        modifier = modifier.then(Modifier
            .padding(5.dp)
            .fillMaxWidth()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header
        HorizontalThreeTextView(
                "Check in:",
                "",
                "Check out:",
            textStyle = MaterialTheme.typography.h4,
            addDots = false,
            modifier = Modifier.fillMaxWidth()
            )

        // Display line with day names
        HorizontalThreeTextView(
            checkInDayOfWeek+",",
            nightsText,
            checkOutDayOfWeek+",",
            addDots = false
        )

        // Dates with guest count
        HorizontalThreeTextView(
            checkInDate,
            guestText,
            checkOutDate,
            addDots = true
        )

        // Calls to12HourFormat again instead of using the formatted values above, and a null time
        // shows as "at ".
        HorizontalThreeTextView(
            "at "+(checkInTime?.to12HourFormat() ?: ""),
            roomsText,
            "at "+(checkOutTime?.to12HourFormat() ?: ""),
            addDots = false
        )
    }
}
