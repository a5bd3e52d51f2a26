/*
 * Renders one row of a hotel cancellation policy: a filled left panel with the period label and
 * its boundary dates, and an outlined right panel with the refund text. The period (Before, After
 * or Between) comes from which of the two boundary dates fall out of range for the check-in date.
 * The refund state comes from comparing displayRefund with sourceTotalCharges. Whether the row is
 * expired comes from the day count to dateBefore. All of these are plain values computed again on
 * each composition. The colors chosen from them are shared, so the fill, the border and the amount
 * text stay in step.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNCancelationCalendarPeriodType
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.extension.isWithinTimeFrame
import com.obtenor.mpx.app.extension.isWithinTimeFrameAndHasRefundableAmount
import com.obtenor.mpx.app.extension.ppnCancelationDateFormat2
import com.obtenor.mpx.app.extension.ppnCancelationDateIsOutOfRange
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysInBetweenNowAndCancelationPeriodTime
import com.obtenor.mpx.app.helper.ppnDaysBetweenDates
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorPPNFullRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNFullRefundDark
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNNoRefundDark
import com.obtenor.mpx.app.ui.theme.appColorPPNPartialRefund
import com.obtenor.mpx.app.ui.theme.appColorPPNPartialRefundDark

/**
 * checkIn is the reference that both boundary dates are tested against. The period type, which
 * date lines appear and the amount wording all follow from those two tests.
 */
@Composable
fun CancelationRefundAndMilesReceiving(
    refundType: PPNRefundType,
    checkIn:String,
    cancelationDetails: CancellationDetails,
) {
    val dateAfter = cancelationDetails.dateAfter ?: ""
    val dateBefore = cancelationDetails.dateBefore ?: ""
    // Missing amounts become -1.0, which fails every >0 and ==0.0 test in the color and icon
    // choices below, so a missing value falls through to the last branch of each.
    val displayRefund = cancelationDetails.displayRefund ?: -1.0
    val totalRefund = cancelationDetails.sourceTotalCharges ?: -1.0
    ppnDaysBetweenDates(dateBefore, checkIn)
    val isDateBeforeOutOfRange = dateBefore.ppnCancelationDateIsOutOfRange(checkIn)
    val isDateAfterOutOfRange = dateAfter.ppnCancelationDateIsOutOfRange(checkIn)
    val dateAfterText = dateAfter.ppnCancelationDateFormat2()
    val dateBeforeText = dateBefore.ppnCancelationDateFormat2()
    // The order of the tests matters: when both dates are out of range the period is Before, and
    // only when both are in range is it Between.
    val periodType = if (isDateAfterOutOfRange)
        PPNCancelationCalendarPeriodType.Before
    else if (isDateBeforeOutOfRange)
        PPNCancelationCalendarPeriodType.After
    else
        PPNCancelationCalendarPeriodType.Between

    val timeDifference = ppnDaysInBetweenNowAndCancelationPeriodTime(dateBefore)
    // A null day count is treated as 0, so the row is not expired. Only a negative count greys out
    // the fill, the labels and the amount.
    val isExpired = (timeDifference ?: 0L) < 0L

    if (refundType != PPNRefundType.None) cancelationDetails.isWithinTimeFrameAndHasRefundableAmount()
    val isWithinTime = cancelationDetails.isWithinTimeFrame()

    // Expiry overrides everything. Otherwise, displayRefund 50.0 with totalRefund 0.0 gives the
    // full-refund color, 50.0 with 120.0 gives partial, and 0.0 with 120.0 gives no refund. The
    // pair 0.0 with 0.0, and any -1.0 default, reach the final no-refund branch.
    val boxColor = if (isExpired) appColorGray
    else if(displayRefund>0 &&totalRefund==0.0) appColorPPNFullRefund
    else if(displayRefund==0.0 && totalRefund>0) appColorPPNNoRefund
    else if(displayRefund>0&&totalRefund>0) appColorPPNPartialRefund
    else appColorPPNNoRefund

    val textColor = if (isExpired) appColorGrayDark
    else appColorBlack

    // Follows boxColor branch for branch but uses the darker shade, so the amount text matches the
    // border drawn around it in the right panel.
    val amountTextColor = if (isExpired) appColorGray
    else if(displayRefund>0 &&totalRefund==0.0) appColorPPNFullRefundDark
    else if(displayRefund==0.0 && totalRefund>0) appColorPPNNoRefundDark
    else if(displayRefund>0&&totalRefund>0) appColorPPNPartialRefundDark
    else appColorPPNNoRefundDark

    // Only Before can say "Full refund", and it uses the same test as the full-refund color. After
    // and Between say "No refund" when displayRefund is exactly 0.0, and every period says it when
    // no display refund was given.
    val amount: String = when(periodType){
        PPNCancelationCalendarPeriodType.Before->{
            // A displayRefund of exactly 0.0 that is not null passes neither of the first two
            // tests here, so it reaches the dollar branch and is formatted as an amount.
            if (displayRefund>0.0&&totalRefund==0.0)
                "Full refund"
            else if (cancelationDetails.displayRefund == null)
                "No refund"
            else
                "\$" + displayRefund.toTwoDecimalsCommaSeparated()
        }
        PPNCancelationCalendarPeriodType.After->{
            // The null test reads the raw field rather than the local value, because the -1.0
            // default would otherwise reach the dollar branch and print a negative amount.
            if(displayRefund==0.0 || cancelationDetails.displayRefund == null)
                "No refund"
            else
                "\$" + displayRefund.toTwoDecimalsCommaSeparated()
        }
        else->{
            if(displayRefund==0.0 || cancelationDetails.displayRefund == null)
                "No refund"
            else
                "\$" + displayRefund.toTwoDecimalsCommaSeparated()
        }
    }
    // Logs the period label and the chosen text on each composition, not once per row.
    mplog("${periodType.value}: $amount")

    // displayRefund 0.0 gives the red icon, and a positive value with a positive totalRefund gives
    // orange. Everything else is green, including a positive refund with totalRefund 0.0 and the
    // -1.0 default for a missing refund.
    val checkIconRes =
        if(displayRefund==0.0)
            R.drawable.ic_check_reddark
        else if(displayRefund>0&&totalRefund>0)
            R.drawable.ic_check_orange
         else
            R.drawable.ic_check_greendark
    // The row is 150dp tall, and its two boxes each take weight 1f, so the label panel and the
    // amount panel split the width equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left panel is filled with boxColor. The check icon is drawn in this Box as a sibling
        // of the Column, so it overlays the centered text instead of taking space in it.
        Box(
            modifier = Modifier
                .background(boxColor)
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = periodType.value,
                    color = textColor,
                    style = MaterialTheme.typography.h3,
                )

                // The dateAfter line is hidden exactly when the period is Before, or when
                // dateAfter is out of range.
                if(!isDateAfterOutOfRange)
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // The formatted date is split at its last space. The part before
                                // the space is drawn large and semibold, and the part after it is
                                // drawn small beside it.
                                append(dateAfterText.substringBeforeLast(" "))
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(" " + dateAfterText.substringAfterLast(" "))
                            }
                        },
                        textAlign = TextAlign.Center
                    )
                // The dots appear only when both dates are shown, and they sit between the
                // dateAfter and dateBefore lines.
                if (
                    periodType ==  PPNCancelationCalendarPeriodType.Between
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.action_dots),
                        contentDescription = "vertical dots",
                        modifier = Modifier.height(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // The dateBefore line is hidden exactly when the period is After. For Before it
                // shows only if dateBefore itself is in range.
                if(!isDateBeforeOutOfRange)
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(dateBeforeText.substringBeforeLast(" "))
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(dateBeforeText.substringAfterLast(" "))
                            }
                        }
                    )
            }
            // Drawn at the panel's top-left corner only when isWithinTimeFrame reports true. This
            // test is independent of expiry and of the period type.
            if (isWithinTime) {
                Image(
                    painter = painterResource(id = checkIconRes),
                    contentDescription = "icon image",
                    modifier = Modifier
                        .size(15.dp)
                        .align(alignment = Alignment.TopStart),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The right panel is outlined in boxColor rather than filled, so the refund state color
        // frames the amount text drawn in the matching dark shade.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .border(3.dp, boxColor),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = amount,
                color = amountTextColor,
                style = MaterialTheme.typography.h2,
            )
        }
    }
}
