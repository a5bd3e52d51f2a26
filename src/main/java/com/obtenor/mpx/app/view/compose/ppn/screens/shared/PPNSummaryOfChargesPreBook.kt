/*
 * Builds the pre-booking summary of charges for one room offer from a nullable RoomData and a
 * check-in/check-out pair. It works out the stay length, reads prices through RoomData extension
 * functions, and lays out collapsible sections for the room price and prepaid taxes, plus a
 * postpaid fees block shown only when there are postpaid items. One remembered flag drives the
 * expand/collapse-all header, which writes its value into a remembered list of per-section flags;
 * each section can also flip its own flag. When postpaid items exist, the first total is labelled
 * as payment due and an all-in stay total follows.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.allInTotalStayPrice
import com.obtenor.mpx.app.extension.nightlyRate
import com.obtenor.mpx.app.extension.postpaid
import com.obtenor.mpx.app.extension.postpaidBreakdown
import com.obtenor.mpx.app.extension.prepaid
import com.obtenor.mpx.app.extension.prepaidBreakdown
import com.obtenor.mpx.app.extension.subTotal
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.AppColorBlack
import com.obtenor.mpx.app.ui.theme.AppColorRedDark
import com.obtenor.mpx.app.view.compose.modules.LabelTextRowSimple
import com.obtenor.mpx.app.view.compose.shared.DividerCentered

@Composable
fun PPNSummaryOfChargesPreBook(
    data: RoomData?, checkInDate: String, checkOutDate: String, rooms: Int = 1
) {
    // The night count feeds both the subtotal call and the plural wording of the per-night
    // caption.
    val noOfDays = ppnDaysInBetween(checkInDate, checkOutDate)
    val subTotal = data?.subTotal(noOfDays, rooms)
    // Used only in the room caption. For example, 3 nights and 2 rooms give "per night for 3
    // nights x 2 rooms", while 1 night and 1 room give "for 1 night" with no room suffix.
    val ppnPerNight = data?.nightlyRate()
    val total = data?.total()
    val allInTotal = data?.allInTotalStayPrice()
    // Falls back to 0.0 in the same two-decimal format when data, the postpaid entry or its
    // display total is null, so the fees header always shows a number.
    val additionalFees =
        data?.postpaid()?.displayTotal?.toTwoDecimalsCommaSeparated() ?: (0.0).toTwoDecimalsCommaSeparated()

    // remember has no keys, so the expand state survives recomposition and is not reset when data
    // or the dates change.
    val allExpanderState = remember { mutableStateOf(false) }
    // Holds one flag per section, read by position: 0 is room price, 1 is prepaid taxes and 2 is
    // additional fees.
    val sectionExpandedStates = remember { mutableStateListOf(false, false, false, false) }
    // Each postpaid item becomes one "name: description" line of section content. The list is null
    // when data is null.
    val postpaidBreakDown = data?.postpaidBreakdown()?.map {
        "${it.name}: ${it.description}"
    }
    val prePaidBreakDown =  data?.prepaidBreakdown()?.map {
        "${it.name}: ${it.description}"
    }
    // True only when the postpaid breakdown has at least one entry. Null data or an empty list
    // gives false, which hides the whole additional-fees block below.
    val additionalFeesExist = (postpaidBreakDown?.size ?: 0) > 0
    // The header toggle first flips the overall flag and then copies the new value into every
    // entry of the section list, so a single tap opens or closes all sections together.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title Expand All
        PPNTitleExpandAll(
            text = getStr(R.string.summary_of_charges),
            expandText = if (allExpanderState.value) "Collapse all" else "Expand all",
            isExpanded = allExpanderState.value,
            onExpandChanged = {
                allExpanderState.value = !allExpanderState.value
                sectionExpandedStates.indices.forEach { index ->
                    sectionExpandedStates[index] = allExpanderState.value
                }
            })

        // Price of Room
        ExpandableSection(
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 4.dp,
            ),
            header = getStr(R.string.price_of_room),
            rightText = "\$" + subTotal,
            content = listOf(
                "\$${ppnPerNight} USD per night " + "for $noOfDays night" + (if (noOfDays > 1) "s" else "") + (if (rooms > 1) " x $rooms rooms" else "")
            ),
            expanded = sectionExpandedStates[0],
            onExpandChanged = { newState -> sectionExpandedStates[0] = newState }
        )

        // Prepaid items use the same "name: description" lines and fall back to an empty list. The
        // header amount also falls back to a formatted 0.0.
        ExpandableSection(
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 4.dp,
            ),
            header = getStr(R.string.prepaid_taxes_and_hotel_fees),
            rightText = "\$" + (data?.prepaid()?.displayTotal?.toTwoDecimalsCommaSeparated() ?: (0.0).toTwoDecimalsCommaSeparated()),
            content = prePaidBreakDown ?: emptyList(),
            expanded = sectionExpandedStates[1],
            onExpandChanged = { newState -> sectionExpandedStates[1] = newState })

        // With postpaid fees this row is labelled as payment due and keeps a smaller bottom gap,
        // because more rows follow. Without them it is the final total stay price row, with 12 dp
        // of bottom padding.
        LabelTextRowSimple(
            stringResource(if (additionalFeesExist) R.string.payment_due else R.string.total_stay_price),
            "\$" + total,
            labelFontWeight = FontWeight.Bold,
            textFontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            textColor = AppColorRedDark,
            labelFontSize = 16,
            textFontSize = 16,
            modifier = Modifier.padding(
                start = 12.dp,
                top = 0.dp,
                end = 32.dp,
                bottom = if (additionalFeesExist) 4.dp else 12.dp
            )
        )

        // Everything in this block appears only when postpaid fees exist: the fees section, its
        // explanation and the all-in total.
        if (additionalFeesExist) {
            DividerCentered()

            // Uses the postpaid flag at index 2, so the expand-all header also opens and closes
            // it.
            ExpandableSection(
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 4.dp,
                ),
                header = getStr(R.string.additional_fees),
                rightText = "\$" + additionalFees,
                content = postpaidBreakDown ?: emptyList(),
                expanded = sectionExpandedStates[2],
                onExpandChanged = { newState -> sectionExpandedStates[2] = newState })

            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(.7f)
                        .padding(horizontal = 8.dp, vertical = 0.dp),
                    textAlign = TextAlign.Center,
                    text = getStr(R.string.additional_fees_explanation),
                    style = MaterialTheme.typography.body2,
                    color = AppColorBlack,
                )
            }
            DividerCentered()

            // Shows the all-in price, which is read from a separate extension than the payment-due
            // total above, in black rather than red.
            LabelTextRowSimple(
                stringResource(R.string.total_stay_price),
                "\$" + allInTotal,
                labelFontWeight = FontWeight.Bold,
                textFontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
                textColor = AppColorBlack,
                labelFontSize = 16,
                textFontSize = 16,
                modifier = Modifier.padding(
                    start = 12.dp, top = 0.dp, end = 32.dp, bottom = 12.dp
                )
            )
        }
    }
}
