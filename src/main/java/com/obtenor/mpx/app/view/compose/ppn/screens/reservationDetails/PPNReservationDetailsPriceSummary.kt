/*
 * Shows a reservation's price breakdown as a vertical column of label and value rows. The stay
 * length comes from the check-in and check-out strings, and every amount comes from RoomData
 * extension functions; a null RoomData is accepted throughout. The prepaid-fee row and the
 * pay-at-property section appear only when their amounts are above zero.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.subTotal
import com.obtenor.mpx.app.extension.taxesAndFees
import com.obtenor.mpx.app.extension.nightlyRate
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.extension.postPaidMandatoryFees
import com.obtenor.mpx.app.extension.prepaidFee
import com.obtenor.mpx.app.extension.postPayTitle
import com.obtenor.mpx.app.extension.postPayDescriptionSentence
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow

@Composable
fun PPNReservationDetailsPriceSummary(
  roomData: RoomData?,
  checkInDate: String?,
  checkOutDate: String?,
  rooms: Int = 1,
) {
  // The same nights value feeds the subtotal and the "rooms for nights" caption, so both describe
  // the same stay length.
  val nights = ppnDaysInBetween(checkInDate, checkOutDate)
  // Only the subtotal depends on nights and rooms; the other figures are read from roomData alone,
  // and all of them are null when roomData is null.
  val subTotal = roomData?.subTotal(nights,rooms)
  val taxesAndFees = roomData?.taxesAndFees()
  val nightlyRate = roomData?.nightlyRate()
  val total = roomData?.total()

  // Both fee amounts fall back to 0.0 when roomData is null, so the conditional fee rows below are
  // then skipped.
  val postPaidMandatoryFees = roomData?.postPaidMandatoryFees() ?: 0.0
  val prepaidFee = roomData?.prepaidFee() ?: 0.0
  val postPayTitle = roomData?.postPayTitle()
  val postPayDescription = roomData?.postPayDescriptionSentence()

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // These three amounts are appended to "$" as they are, while the fee amounts further down go
    // through toTwoDecimalsCommaSeparated first.
    LabelTextRow(
      label = stringResource(R.string.nightly_rate_per_room) + ":  ",
      text = "$" + nightlyRate,
      modifier = Modifier.padding(
        bottom = 3.dp
      ),
      labelFontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.End,
    )
    LabelTextRow(
      label = getStr(res = R.string.rooms_subtotal),
      text = "$" + subTotal,
      modifier = Modifier.padding(
        bottom = 3.dp
      ),
      labelFontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.End,
    )
    // Plurals are chosen separately: rooms=2 and nights=1 gives "2 rooms for 1 night", and
    // nights=0 also stays singular because the test is nights<=1.
    Text(
      "$rooms room${ (if(rooms>1) "s" else "")} for $nights night${(if (nights<=1L) "" else "s")}",
      style = MaterialTheme.typography.body1,
      modifier = Modifier.padding(start = 18.dp),
    )
    LabelTextRow(
      label = stringResource(R.string.taxes_and_fees) + ":  ",
      text = "$" + taxesAndFees,
      modifier = Modifier.padding(
        bottom = 3.dp
      ),
      labelFontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.End,
    )

    if (prepaidFee > 0.0) {
      LabelTextRow(
        label = stringResource(R.string.prepaid_hotel_fees) + ":  ",
        text = "$" + prepaidFee.toTwoDecimalsCommaSeparated(),
        modifier = Modifier.padding(
          bottom = 3.dp
        ),
        labelFontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.End,
      )
    }

    // The total row uses larger bold text and a red value. Mandatory post-paid fees come after it,
    // below a short divider.
    LabelTextRow(
      label = stringResource(R.string.total_payment_due) + ":  ",
      text = "$" + total,
      labelFontWeight = FontWeight.Bold,
      textFontWeight = FontWeight.SemiBold,
      labelFontSize = 16,
      textFontSize = 16,
      textColor = appColorRedDark,
      textAlign = TextAlign.End,
    )
    if (postPaidMandatoryFees > 0.0) {
      Divider(
        modifier = Modifier
          .width(100.dp)
          .align(Alignment.CenterHorizontally)
      )
      // Elvis binds more loosely than +, so the ":  " suffix is added only to the resort_fee
      // fallback and not to postPayTitle.
      LabelTextRow(
        label = postPayTitle ?: stringResource(R.string.resort_fee) + ":  ",
        text = "$" + postPaidMandatoryFees.toTwoDecimalsCommaSeparated(),
        labelFontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.End,
      )
      // A missing description still renders an empty Text rather than leaving the element out.
      Text(
        text = postPayDescription ?: "",
        style = MaterialTheme.typography.body1,
        modifier = Modifier.padding(start = 12.dp),
        color = appColorGray
      )
    }
  }
}
