/*
 * Renders a post-booking summary of charges: room price, prepaid taxes and fees, the amount due,
 * the payment method and the total paid, plus an additional-fees block when postpaid fees exist.
 * Four expandable sections share one state list indexed 0 to 3. The title's expand-all toggle
 * flips one boolean and copies it into every entry, while each section writes only its own index.
 * Fee lists and totals are worked out from mandatoryFeeDetails on each composition, and null
 * details give empty lists and 0.0 totals.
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
import com.obtenor.mpx.app.extension.postpaid
import com.obtenor.mpx.app.extension.prepaid
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.MandatoryFeeDetails
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.view.compose.modules.LabelTextRowSimple
import com.obtenor.mpx.app.view.compose.shared.DividerCentered

/**
 * The same total value fills both the payment-due (or total stay price) row and the
 * total-payment-made row, while allInTotalStayPrice appears only in the additional-fees block.
 */
@Composable
fun PPNSummaryOfChargesPostBook(
    mandatoryFeeDetails: MandatoryFeeDetails? = null,
    allInTotalStayPrice: Double = 0.0,
    rooms: Int = 1,
    nights: Int = 1,
    total: Double = 0.0,
    subTotal: Double = 0.0,
    nightlyRate: Double = 0.0,
    ccType: String? = null,
    ccLast4: String? = null,
    paymentMethod: String? = null,
    paymentTime: String? = null,
){
    // Master flag that only the title toggle changes. Expanding or collapsing a single section
    // does not update it, so the title can keep saying "Collapse all" after one section has been
    // closed by hand.
    val showAll = remember { mutableStateOf(false) }
    // Holds one entry per ExpandableSection: 0 is room price, 1 is prepaid fees, 2 is payment
    // method and 3 is additional fees. A new section needs a new entry here, or its index lookup
    // goes out of bounds.
    val showAllList = remember {
        mutableStateListOf(false, false, false, false)
    }
    // Each postpaid breakdown item becomes a "name: description" line. A null at any step of the
    // chain gives an empty list, which hides the additional-fees block further down.
    val addFees = mandatoryFeeDetails?.postpaid()?.breakdown?.map { "${it.name}: ${it.description}" } ?: emptyList()
    // Depends only on whether the breakdown has entries, not on displayTotal. Postpaid fees with a
    // nonzero total but no breakdown items therefore still count as no additional fees.
    val hasAddFees = addFees.isNotEmpty()
    // Built the same way as addFees, from the prepaid breakdown, and shown as the content of
    // section 1.
    val prepaidFees = mandatoryFeeDetails?.prepaid()?.breakdown?.map { "${it.name}: ${it.description}" } ?: emptyList()
    // A missing prepaid displayTotal is formatted as 0.0, so the prepaid header still shows an
    // amount when there are no details.
    val prepaidTotal = (mandatoryFeeDetails?.prepaid()?.displayTotal ?: 0.0).toTwoDecimalsCommaSeparated()
    val addTotal = (mandatoryFeeDetails?.postpaid()?.displayTotal ?: 0.0).toTwoDecimalsCommaSeparated()
    // These three lines are the content of the payment-method section, built from the card type,
    // the last four digits and the payment time.
    val ccDetails = listOf("Payment made with $ccType - $ccLast4*", "Payment made on $paymentTime", "* This is the last 4 digits of your $ccType device account number and not the credit card")
    // Room content example: with nights 1 and rooms 1 the text reads "per night for 1 night" with
    // no rooms suffix. With nights 3 and rooms 2 it reads "for 3 nights x 2 rooms".
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        PPNTitleExpandAll(
            text = getStr(R.string.summary_of_charges),
            expandText = if (showAll.value) "Collapse all" else "Expand all",
            isExpanded = showAll.value,
            onExpandChanged = {
                showAll.value = !showAll.value
                showAllList.forEachIndexed { i, _ ->
                    showAllList[i] = showAll.value
                }
            })
        // Price of room
        ExpandableSection(
            header = getStr(R.string.price_of_room),
            rightText = "$" + subTotal.toTwoDecimalsCommaSeparated(),
            content = listOf("$" + nightlyRate.toTwoDecimalsCommaSeparated() + " USD per night for $nights night${if (nights > 1) "s" else ""}${if (rooms > 1) " x $rooms rooms" else ""}"),
            expanded = showAllList[0],
            onExpandChanged = { showAllList[0] = it },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        // Prepaid taxes and fees
        ExpandableSection(
            header = getStr(R.string.prepaid_taxes_and_hotel_fees),
            rightText = "$$prepaidTotal",
            content = prepaidFees,
            expanded = showAllList[1],
            onExpandChanged = { showAllList[1] = it },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        // Total stay price
        LabelTextRowSimple(
            label = stringResource(if (hasAddFees) R.string.payment_due else R.string.total_stay_price),
            labelFontWeight = FontWeight.Bold,
            text = "${'$'}${total.toTwoDecimalsCommaSeparated()}",
            textFontWeight = FontWeight.SemiBold,
            labelFontSize = 16,
            textFontSize = 16,
            textColor = appColorRedDark,
            textAlign = TextAlign.End,
            modifier = Modifier
                .padding(start = 12.dp, end = 32.dp, bottom = if (hasAddFees) 4.dp else 12.dp))
        // Separates the charges above from the payment details below.
        DividerCentered()
        // Payment Method
        ExpandableSection(
            header = getStr(R.string.payment_method),
            rightText = paymentMethod.toString(),
            content = ccDetails,
            expanded = showAllList[2],
            onExpandChanged = { showAllList[2] = it },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        // Total payment made
        LabelTextRowSimple(
            label = stringResource(R.string.total_payment_made),
            labelFontWeight = FontWeight.Bold,
            text = "$${total.toTwoDecimalsCommaSeparated()}",
            textFontWeight = FontWeight.SemiBold,
            labelFontSize = 16,
            textFontSize = 16,
            textColor = appColorBlueDark,
            textAlign = TextAlign.End,
            modifier = Modifier
                .padding(start = 12.dp, end = 32.dp))
        // The whole additional-fees block appears only when postpaid breakdown items exist.
        // Without it, entry 3 of showAllList is still set by expand-all but no section reads it.
        if (hasAddFees) {
            // Sets the additional-fees section apart from the total-payment row above it.
            DividerCentered()
            // Additional fees
            ExpandableSection(
                header = getStr(R.string.additional_fees),
                rightText = "$$addTotal",
                content = addFees,
                expanded = showAllList[3],
                onExpandChanged = { showAllList[3] = it },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
            // Explanation text
            Box (
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center) {
                // Fills 70% of the width and is centered in the Box, which makes the explanation
                // narrower than the rows around it.
                Text(
                    text = getStr(R.string.additional_fees_explanation),
                    modifier = Modifier
                        .fillMaxWidth(fraction = .7f)
                        .padding(horizontal = 8.dp),
                    color = appColorBlack,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2)
            }
            // The closing row uses the total_stay_price label for allInTotalStayPrice. When there
            // are no postpaid fees, the earlier total row takes that label instead of payment_due.
            DividerCentered()
            // All-in total stay price
            LabelTextRowSimple(
                label = stringResource(R.string.total_stay_price),
                labelFontWeight = FontWeight.Bold,
                text = "$" + allInTotalStayPrice.toTwoDecimalsCommaSeparated(),
                textFontWeight = FontWeight.SemiBold,
                labelFontSize = 16,
                textFontSize = 16,
                textColor = appColorBlack,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .padding(start = 12.dp, end = 32.dp, bottom = 12.dp))
        }
    }
}
