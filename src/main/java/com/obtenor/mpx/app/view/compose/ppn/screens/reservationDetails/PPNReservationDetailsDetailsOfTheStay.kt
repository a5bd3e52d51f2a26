/*
 * Renders a full-width, padded stay-details section: a title, then the shared stay block, which
 * receives the room data, both dates in descriptive form, the guest and room counts, and the span
 * between the dates.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate2
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNDetailsOfTheStayBlock

/**
 * When callers omit guests and rooms, each defaults to 1.
 */
@Composable
fun PPNReservationDetailsDetailsOfTheStay(
    roomData: RoomData,
    checkInDate: String?,
    checkOutDate: String?,
    guests: Int = 1,
    rooms: Int = 1
) {

    // The span is computed from the raw date strings, before they are reformatted for display
    // below.
    val daysInBetween = ppnDaysInBetween(
        checkInDate,
        checkOutDate
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextTitle(stringResource(R.string.details_of_the_stay))

        // A null date is passed on as null rather than formatted; the span is narrowed to Int.
        PPNDetailsOfTheStayBlock(
            roomData,
            if (checkInDate != null) checkInDate.ppnDateToDescriptiveDate2() else null,
            if (checkOutDate != null) checkOutDate.ppnDateToDescriptiveDate2() else null,
            guests,
            rooms,
            daysInBetween.toInt()
        )
    }

}
