/*
 * Shows a reservation's cancellation screen, built from the view model's LiveData. While loading
 * it shows only a spinner. Otherwise it shows a scrollable column with a title, the cancellation
 * policy, a cancel button and, for non-refundable bookings, a notice. The close button is drawn
 * over both states. Closing and cancelling are only reported through the two callbacks; this
 * composable does neither itself.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.cancelation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorGrayLighter
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.CloseButton
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNCancelationPolicy
import com.obtenor.mpx.app.viewmodel.ppn.PPNReservationCompleteViewModel

@Composable
fun PPNCancelationView(
    refundType: PPNRefundType,
    checkIn:String,
    viewModel: PPNReservationCompleteViewModel,
    onCloseClick:()->Unit,
    onCancelReservationClick:()->Unit,
) {
    // Stays null until the LiveData has a value; a null reservation disables the cancel button and
    // hides the non-refundable notice.
    val reservation = viewModel.reservation.observeAsState().value
    // Null before the first emission, which the check below treats the same as not loading.
    val isLoading = viewModel.isLoadingData.observeAsState().value
    // Falls back to 0.0 when there is no book response, so the policy section still gets a number.
    val total = viewModel.ppnBookResponse.value?.totalDouble() ?: 0.0

    Box(modifier = Modifier
        .fillMaxHeight()
        .background(Color.White)){
        // Compares with true so that both null and false show the content instead of the spinner.
        if (isLoading == true) {

            Spinner()
        }else{

            Column(
                modifier = Modifier
                    .background(appColorGrayLighter)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextTitle(
                    text = getStr(R.string.ppn_review_cancelation_periods),
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp)
                )

                // Gets the same total, refund type and check-in as the caller supplied; the
                // cancellation details may be null while the reservation is unknown.
                PPNCancelationPolicy(total, refundType, checkIn,reservation?.cancellationDetails, modifier = Modifier.background(appColorGrayLighter))

                // Only forwards the click; the actual cancellation is left to the caller's
                // callback.
                Button(
                    onClick = { onCancelReservationClick() },
                    modifier = Modifier
                        .size(200.dp, 70.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 5.dp),
                    enabled = if(reservation!=null) reservation.isRefundable() else false,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = appColorBlue,
                        contentColor = appColorWhite,
                        disabledBackgroundColor = appColorGrayLight,
                        disabledContentColor = appColorWhite
                    ),
                    contentPadding = PaddingValues(24.dp,16.dp,24.dp,16.dp)
                ) {
                    Text(
                        text = "Cancel Reservation",
                        fontFamily = Font(R.font.united_sans_bold).toFontFamily(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Shown only when the reservation is loaded and not refundable, so it never
                // appears while the reservation is still null.
                if(reservation != null && !reservation.isRefundable()) {
                    Text(
                        text = "THIS IS A NON-REFUNDABLE RESERVATION",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(2.dp),
                        color = appColorGrayLight,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
            }

        }

        // Declared after the content inside the Box, so it is drawn above it at the top end,
        // whether the spinner or the content is showing.
        CloseButton(modifier = Modifier.align(Alignment.TopEnd)) {
            onCloseClick()
        }
    }
}
