/*
 * Renders a one-row booking summary: check-in details on the left, a fixed-width middle column
 * with nights, guests and rooms, and check-out details on the right, with a dot image between each
 * pair. Each date is turned into a descriptive string and split on ", " into a day of week and a
 * displayed date, and each time goes through to12HourFormat. A null or unsplittable date, or a
 * null time, shows as empty text instead of failing.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate2Abbreviated
import com.obtenor.mpx.app.extension.to12HourFormat
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysInBetween

@Composable
fun CheckInCheckOut(
    checkInDate: String?,
    checkOutDate: String?,
    checkInTime: String?,
    checkOutTime: String?,
    guests: Int = 1,
    rooms: Int = 1,
    modifier: Modifier = Modifier
) {
    val nights = ppnDaysInBetween(checkInDate, checkOutDate)
    // The plural "s" is added only when the count is above one, so a count of 0 reads "0 night",
    // the same as 1.
    val nightsDisplay = "$nights night${if (nights > 1) "s" else ""}"
    val guestsDisplay = "$guests adult${if (guests > 1) "s" else ""}"
    val roomsDisplay = "$rooms room${if (rooms > 1) "s" else ""}"

    // A null date becomes an empty string, which the takeIf below turns into an empty parts list.
    val checkInDescresptiveDate = (checkInDate?.ppnDateToDescriptiveDate2Abbreviated()) ?: ""
    val checkOutDescresptiveDate = (checkOutDate?.ppnDateToDescriptiveDate2Abbreviated()) ?: ""

    // First part is the day of week, the next two form the displayed date
    val checkInParts = checkInDescresptiveDate.takeIf { it.isNotEmpty() }?.split(", ") ?: emptyList()
    val checkInDayOfWeek = if (checkInParts.isNotEmpty()) checkInParts.get(0) else ""
    // At least three parts are needed: with three parts the date is parts[1] and parts[2] joined
    // again by ", ", and any parts after the third are dropped. With only two parts the day still
    // shows but the date is blank.
    val checkInDateDisplay = if (checkInParts.size > 2) checkInParts[1] + ", " + checkInParts[2] else ""

    val checkOutParts = checkOutDescresptiveDate.takeIf { it.isNotEmpty() }?.split(", ") ?: emptyList()
    val checkOutDayOfWeek = if (checkOutParts.isNotEmpty()) checkOutParts.get(0) else ""
    val checkOutDateDisplay = if (checkOutParts.size > 2) checkOutParts[1] + ", " + checkOutParts[2] else ""

    // These calls sit in the composable body, so they run again on every recomposition.
    mplog("=== Check In: $checkInDateDisplay ===")
    mplog("Day of week: $checkInDayOfWeek")
    mplog("Date: $checkInDateDisplay")
    mplog("Check-in time: ${checkInTime?.to12HourFormat()}")
    mplog("=== Check Out : $checkOutDateDisplay ===")
    mplog("Day of week: $checkOutDayOfWeek")
    mplog("Date: $checkOutDateDisplay")
    mplog("Check-out time: ${checkOutTime?.to12HourFormat()}")

    Row(modifier = modifier
        .padding(5.dp)
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {

        // The two weight(1f) side columns share equally the width left after the dots and the 80dp
        // middle column. A null time still renders the text "at ".
        VerticalThreeTextView(
            "Check in:",
            "$checkInDayOfWeek,",
            checkInDateDisplay,
            "at ${checkInTime?.to12HourFormat() ?: ""}",
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
        )
        // The offset is applied after centering and shifts only where the image is drawn by 14dp,
        // not the row's layout.
        Image(
            painter = painterResource(R.drawable.horizontal_dots),
            contentDescription = "horizontal dots",
            modifier = Modifier
                .size(25.dp)
                .padding(start = 5.dp, end = 5.dp)
                .align(Alignment.CenterVertically)
                .offset(y = 14.dp),
            contentScale = ContentScale.Fit
        )
        // An empty string fills the heading slot where the side columns pass "Check in:" and
        // "Check out:".
        VerticalThreeTextView(
            "",
            nightsDisplay,
            guestsDisplay,
            roomsDisplay,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(80.dp)
        )
        Image(
            painter = painterResource(R.drawable.horizontal_dots),
            contentDescription = "horizontal dots",
            modifier = Modifier
                .size(25.dp)
                .padding(start = 5.dp, end = 5.dp)
                .align(Alignment.CenterVertically)
                .offset(y = 14.dp),
            contentScale = ContentScale.Fit

        )

        // Mirrors the check-in column, using the check-out values.
        VerticalThreeTextView(
            "Check out:",
            "$checkOutDayOfWeek,",
            checkOutDateDisplay,
            "at ${checkOutTime?.to12HourFormat() ?: ""}",
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f),
        )
    }
}
