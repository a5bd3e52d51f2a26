package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.bedDescription
import com.obtenor.mpx.app.extension.numberOfBeds
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate2
import com.obtenor.mpx.app.extension.subTotal
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow

/**
 * Every parameter has a default, so this can be called with no arguments. Counts default to one.
 */
@Composable
fun PPNDetailsOfTheStayBlock(
    roomData: RoomData? = null,
    checkInDate: String? = null,
    checkOutDate: String? = null,
    guests: Int = 1,
    rooms: Int = 1,
    nights: Int = 1
) {
    // Every row shares this width with right-aligned labels, so all values start in one column.
    val labelWidth = 80.dp
    val numOfBeds = if (roomData != null) roomData.numberOfBeds() else 0
    val bedType = if (roomData != null) roomData.bedDescription() else null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A missing date still shows the row, with an empty value.
        LabelTextRow(
            label = "${stringResource(R.string.check_in)}:  ",
            text = checkInDate?.ppnDateToDescriptiveDate2() ?: "",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
        LabelTextRow(
            label = "${stringResource(R.string.check_out)}:  ",
            text = checkOutDate?.ppnDateToDescriptiveDate2() ?: "",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
        // The suffix is added only above one: 1 gives "1 night", 3 gives "3 nights".
        LabelTextRow(
            label = "${stringResource(R.string.nights)}:  ",
            text = "$nights night${if (nights > 1) "s" else ""}",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
        LabelTextRow(
            label = "${stringResource(R.string.guests)}:  ",
            text = "$guests adult${if (guests > 1) "s" else ""}",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
        LabelTextRow(
            label = "${stringResource(R.string.num_of_rooms)}:  ",
            text = "$rooms room${if (rooms > 1) "s" else ""}",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
        LabelTextRow(
            label = "${stringResource(R.string.room_type)}:  ",
            text = roomData?.title ?: "",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )
        // The row is dropped when there is no bed description, while room type above is always
        // shown, even if empty.
        if (!bedType.isNullOrEmpty()) {
            LabelTextRow(
                label = "${stringResource(R.string.bed_type)}:  ",
                text = bedType ?: "",
                labelWidth = labelWidth,
                labelAlign = TextAlign.End,
                textAlign = TextAlign.Start
            )
        }
        // A null roomData gives zero here, so the bed count row is left out rather than showing "0
        // beds".
        if (numOfBeds > 0) {
            LabelTextRow(
                label = "${stringResource(R.string.num_of_beds)}:  ",
                text = "$numOfBeds bed${if (numOfBeds > 1) "s" else ""}",
                labelWidth = labelWidth,
                labelAlign = TextAlign.End,
                textAlign = TextAlign.Start
            )
        }
        // The first dollar sign is a literal currency symbol before the template. The empty label
        // still takes labelWidth, so the price lines up under the other values.
        LabelTextRow(
            label = "",
            text = "at $${roomData?.subTotal()} per night",
            labelWidth = labelWidth,
            labelAlign = TextAlign.End,
            textAlign = TextAlign.Start
        )

        // This note is centred across the full width, outside the label column.
        Text(
            text = stringResource(R.string.this_prepaid_deal_cannot_be_canceled),
            style = MaterialTheme.typography.h4,
            color = appColorBlueDark,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
        )

    }
}
