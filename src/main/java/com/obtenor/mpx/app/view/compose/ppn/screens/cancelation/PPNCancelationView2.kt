/*
 * Shows the cancelation confirmation screen for a reservation. It derives refund money and miles
 * from the reservation, passes them to PPNRefundStatus, and allows the cancel action only once a
 * checkbox is ticked and the reservation is refundable. While the view model reports loading, a
 * spinner replaces the content, but the top-end close button is drawn either way. The screen
 * cancels nothing itself; it reports both actions to the caller through the two callbacks.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.cancelation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.currentCancelationRefundMiles
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.extension.ppnRefund
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorPPNRed
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.CloseButton
import com.obtenor.mpx.app.viewmodel.ppn.PPNReservationCompleteViewModel

@Composable
fun PPNCancelationView2(
    reservation: PPNReservation,
    viewModel: PPNReservationCompleteViewModel,
    onCloseClick: () -> Unit,
    onCancelReservationClick: () -> Unit
) {
    // With no initial value, observeAsState yields null until the LiveData emits, and the check
    // below compares against true, so null is treated as not loading.
    val isLoadingState by viewModel.isLoadingData.observeAsState()
    // remember keeps the tick across recompositions, but the box starts unchecked again whenever
    // this composable re-enters composition.
    val checkedState = remember { mutableStateOf(false) }
    val refundInfo = reservation.ppnRefund()
    val paymentType = reservation.paymentType ?: ""
    val ccType = reservation.ccType ?: ""
    val ccLast4 = reservation.ccLast4 ?: ""
    // The penalty shown is what is kept from the payment; for example, a total of 200 with a
    // refund of 150 gives 50.
    val cashBackAmt = refundInfo.total - refundInfo.refund
    val currentCancelationRefundMiles = reservation.currentCancelationRefundMiles()
    val rewardMiles = reservation.rewardMiles ?: 0
    // These are the miles handed to PPNRefundStatus as rewardMiles: the reward miles minus those
    // returned by this cancelation, so 5000 reward miles with 1200 refund miles gives 3800. A null
    // rewardMiles counts as 0.
    val milesToRedeposit = rewardMiles - currentCancelationRefundMiles
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, the spinner takes the place of the whole scrollable column, so the
        // checkbox and buttons cannot be used.
        if (isLoadingState == true) {
            Spinner()
        } else {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = getStr(R.string.ppn_if_you_cancel_now),
                    modifier = Modifier.padding(12.dp),
                    style = MaterialTheme.typography.h2
                )
                // Parameter names differ from the local names: cancelationPenalty receives the
                // total minus refund, rewardMiles receives the remaining miles, and
                // rewardMilesBeforeRefund receives the raw reward miles.
                PPNRefundStatus(
                    refundType = refundInfo.type,
                    paymentMethod = paymentType,
                    ccType = ccType,
                    ccLast4 = ccLast4,
                    totalPaymentAmount = refundInfo.total,
                    cancelationPenalty = cashBackAmt,
                    refundAmount = refundInfo.refund,
                    rewardMiles = milesToRedeposit,
                    refundMiles = currentCancelationRefundMiles,
                    rewardMilesBeforeRefund = rewardMiles,
                    modifier = Modifier.padding(12.dp)
                )
                Row(
                    modifier = Modifier.padding(12.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Writing the state triggers a recomposition, which re-evaluates the cancel
                    // button's enabled flag.
                    Checkbox(checked = checkedState.value, onCheckedChange = {
                        checkedState.value = it
                    })
                    Text(
                        text = stringResource(R.string.ppn_yes_I_have_read_and_would_like_to_cancel),
                        style = MaterialTheme.typography.body1
                    )
                }
                // Enabled only when the box is ticked and isRefundable() is true, so a
                // non-refundable reservation keeps this button disabled whatever the checkbox
                // says. The positional colors are enabled background, enabled content, disabled
                // background and disabled content, so a disabled button shows light gray.
                Button(
                    onClick = onCancelReservationClick,
                    modifier = Modifier
                        .height(70.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 30.dp, end = 30.dp, bottom = 12.dp),
                    enabled = (checkedState.value && reservation.isRefundable()),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        appColorPPNRed,
                        appColorWhite,
                        appColorGrayLight,
                        appColorWhite
                    ),
                    contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                    content = {
                        Text(text = getStr(R.string.ppn_cancel_reservation).uppercase())
                    }
                )
                // Always enabled, so its disabled colors never show; the gray background marks it
                // as the secondary action.
                Button(
                    onClick = onCloseClick,
                    modifier = Modifier
                        .height(70.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 30.dp, end = 30.dp, bottom = 12.dp),
                    enabled = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        appColorGray,
                        appColorWhite,
                        appColorGray,
                        appColorWhite
                    ),
                    contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                    content = {
                        Text(text = getStr(R.string.close).uppercase())
                    }
                )
                // This notice appears under the same condition that keeps the cancel button
                // disabled, so it tells the user why that button cannot be pressed.
                if (!reservation.isRefundable()) {
                    Text(
                        text = "THIS IS A NON-REFUNDABLE RESERVATION",
                        modifier = Modifier.fillMaxWidth().padding(2.dp),
                        color = appColorGrayLight,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
        // Placed after the if/else, so it is drawn above both the spinner and the column. It calls
        // the same onCloseClick as the bottom button, so the screen can be closed even while
        // loading.
        CloseButton(Modifier.align(Alignment.TopEnd),onClick = { onCloseClick() })
    }
}
