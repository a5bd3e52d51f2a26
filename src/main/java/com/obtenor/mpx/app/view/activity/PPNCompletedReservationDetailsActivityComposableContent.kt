/*
 * Renders the details screen for a completed hotel reservation from state held in the activity's
 * view model. The composable observes three LiveData streams: the reservation, the reservation
 * details response, and a loading flag. It shows a spinner while loading, and a could-not-load
 * title when either data object is missing. Otherwise it lays out a scrolling column whose
 * sections depend on whether the reservation is canceled. Click handlers are built from the
 * activity and reservation and handed to the button and footer links, so the activity must have
 * its view model ready before this content is invoked.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNItineraryStatus
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.enum_.PPNRewardMilesStatus
import com.obtenor.mpx.app.extension.currentCancelationPenaltyFee
import com.obtenor.mpx.app.extension.fullAddress
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.extension.numberOfGuests
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.extension.ppnFormatPaymentTime
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.subTotal
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.priceline.PPNRefund
import com.obtenor.mpx.app.ui.theme.AppColorGrayLight
import com.obtenor.mpx.app.ui.theme.AppColorPPNRed
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.cancelation.PPNRefundStatus
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNCancelationPolicy
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.CheckInCheckOut
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNCompletedReservationTop
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNConditionsTermsPrivacy
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNContactInformationPostPay
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelDetailsTop
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMilesEarnForStay4
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMilesReceivingDateMessage2
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNRoomType
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSummaryOfChargesPostBook
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNTitle

/**
 * Holds the activity so the composable can reach its view model and build click actions from it;
 * the operator invoke lets callers use an instance directly as a composable function.
 */
internal class PPNCompletedReservationDetailsActivityComposableContent(
    private val activity: PPNCompletedReservationDetailsActivity
) {
    @Composable
    operator fun invoke() {
        // observeAsState subscribes to the LiveData and triggers recomposition on each new value;
        // the value is null until the first emission, which is why every field read below is
        // null-safe.
        val reservation = activity.viewModel.reservation.observeAsState().value
        val hotelName = reservation?.hotelName
        val checkIn = reservation?.checkIn
        val checkOut = reservation?.checkOut
        val checkInTime =
            reservation?.checkInTime
        val checkOutTime = reservation?.checkOutTime
        // Missing counts default to 1 for rooms, guests and nights, so the stay and charges
        // sections never receive zero or null counts.
        val rooms = (reservation?.numRooms ?: 1)
        val guests = reservation?.numberOfGuests() ?: 1
        val nights = (reservation?.numNights ?: 1)
        val reservationDetailsResponse =
            activity.viewModel.ppnReservationDetailsResponse.observeAsState().value
        // Only an explicit true shows the spinner; a false or not-yet-emitted (null) flag falls
        // through to the content branch.
        val isLoading = activity.viewModel.isLoadingData.observeAsState()
        if (isLoading.value == true) {
            Spinner()
        } else {
            // Both the reservation and the details response must be present; if either is null the
            // screen shows only the could-not-load title, even when the other one has arrived.
            if (reservationDetailsResponse != null && reservation != null) {
                // Canceled is decided by comparing the raw status against the Canceled enum's
                // value; this flag chooses between the cancellation summary and the miles, charges
                // and policy sections.
                val isCanceled = reservation.status == PPNItineraryStatus.Canceled.value
                // This flag only controls whether the cancel button is enabled; a reservation
                // without cancellation details counts as not refundable, so the button is
                // disabled.
                val isRefunded =
                    reservation.cancellationDetails?.isRefundable() ?: false
                // The 0.0 fallbacks feed both the refund classification below and the amounts
                // shown in the cancellation summary.
                val totalBeforeRefund = reservation.totalStayPriceBeforeRefund ?: 0.0
                val totalAfterRefund = reservation.refundToUser ?: 0.0
                // The penalty may be null here; it is turned into 0.0 only when passed to the
                // refund status section.
                val penalty =
                    reservation.cancellationDetails?.currentCancelationPenaltyFee()
                // Null mile counts become 0; rewardMiles then also gates the miles receiving date
                // message.
                val rewardMiles = reservation.rewardMiles ?: 0
                val refundMiles = reservation.refundMiles ?: 0
                val rewardMilesBeforeRefund =
                    reservation.rewardMilesBeforeRefund ?: 0
                // Only a raw status of exactly 1 maps to Awarded; any other number, or a null
                // status, is NotAwarded, and that keeps the cancel button visible.
                val rewardsMilesStatus =
                    reservation.rewardMilesStatus?.let { status ->
                        if (status == 1) PPNRewardMilesStatus.Awarded else PPNRewardMilesStatus.NotAwarded
                    } ?: PPNRewardMilesStatus.NotAwarded
                // The refund kind follows from comparing the refunded amount with the price paid
                val refund =
                    when {
                        // Both totals fall back to 0.0, so a reservation with neither total
                        // becomes Full (0.0 >= 0.0). The comparison is exact on Double. With 200.0
                        // before: 200.0 or 250.0 after gives Full, 150.0 gives Partial, and 0.0
                        // gives None.
                        totalAfterRefund >= totalBeforeRefund -> PPNRefund(
                            PPNRefundType.Full,
                            totalBeforeRefund,
                            totalAfterRefund
                        )

                        // A positive refund below the price paid is Partial. A refund of 0.0
                        // against a positive price falls through to None.
                        totalAfterRefund > 0.0 -> PPNRefund(
                            PPNRefundType.Partial,
                            totalBeforeRefund,
                            totalAfterRefund
                        )

                        else -> PPNRefund(
                            PPNRefundType.None,
                            totalBeforeRefund,
                            totalAfterRefund
                        )
                    }
                val paymentType =
                    reservation.paymentType
                val cardImage =
                    reservation.ccType
                val cardNumber =
                    reservation.ccLast4
                // Only the first entry of the room photo list is used; a null or empty list leaves
                // roomPhotos null, so the room section gets no image.
                val roomPhotos =
                    reservation.hotelRoomPhotos?.firstOrNull()
                val isContentToDisplay = remember { mutableStateOf(false) }

                // verticalScroll comes before fillMaxSize, so the whole column scrolls as one
                // page. The sections below are drawn top to bottom in the order they are called.
                Column(
                    modifier = Modifier.Companion.background(AppColorWhite)
                        .verticalScroll(rememberScrollState()).fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PPNCompletedReservationTop(reservation = reservation)
                    // Canceled reservations show a cancellation summary built from the refund
                    // computed above; all other reservations show the miles earned for the stay,
                    // including any promo footer styling.
                    if (isCanceled) {
                        PPNTitle(
                            text = getStr(R.string.ppn_cancelation_summary)
                        )
                        // Missing payment method and card details are passed as empty strings, and
                        // a null penalty is passed as 0.0, because this section takes non-null
                        // values.
                        PPNRefundStatus(
                            refundType = refund.type,
                            paymentMethod = paymentType ?: "",
                            ccType = cardImage ?: "",
                            ccLast4 = cardNumber ?: "",
                            totalPaymentAmount = totalBeforeRefund,
                            cancelationPenalty = penalty?.toDouble() ?: 0.0,
                            refundAmount = totalAfterRefund,
                            rewardMiles = rewardMiles,
                            refundMiles = refundMiles,
                            rewardMilesBeforeRefund = rewardMilesBeforeRefund,
                            modifier = Modifier.Companion.padding(12.dp)
                        )
                    } else {
                        // Each promo field is read through a nullable promoInfo, so a reservation
                        // without promo info passes nulls and a false asterisk flag.
                        PPNMilesEarnForStay4(
                            reservation = reservation,
                            specialFooterBackgroundColor = reservation.promoInfo?.specialFooterColor,
                            specialFooterText = reservation.promoInfo?.specialFooterTxt,
                            specialFooterTextColor = reservation.promoInfo?.specialFooterTxtColor,
                            specialAsteriskOnMiles = reservation.promoInfo?.specialAsteriskOnMiles
                                ?: false
                        )
                    }
                    // This message depends only on the miles count, so it appears for canceled and
                    // active reservations alike whenever rewardMiles is above 0.
                    if (rewardMiles > 0)
                        PPNMilesReceivingDateMessage2(
                            reservation = reservation
                        )
                    PPNTitle(text = hotelName ?: "")
                    // The photo and hotel name fall back to empty strings, while the ratings are
                    // passed through as they are.
                    PPNHotelDetailsTop(
                        photo = reservation.photo() ?: "",
                        hotelName = reservation.hotelName ?: "",
                        fullAddress = reservation.fullAddress(),
                        reviewRating = reservation.reviewRating,
                        reviewRatingDesc = reservation.reviewRatingDescription,
                        starRating = reservation.starRating,
                        modifier = Modifier.Companion.padding(12.dp)
                    )
                    PPNTitle(
                        text = getStr(R.string.details_of_the_stay)
                    )
                    // The dates and times stay nullable and are passed unchanged; only guests and
                    // rooms carry the defaults set above.
                    CheckInCheckOut(
                        checkInDate = checkIn,
                        checkOutDate = checkOut,
                        checkInTime = checkInTime,
                        checkOutTime = checkOutTime,
                        guests = guests,
                        rooms = rooms,
                        modifier = Modifier.Companion.padding(12.dp)
                    )
                    PPNTitle(
                        text = getStr(R.string.room_type)
                    )
                    PPNRoomType(
                        title = reservation.roomTitle,
                        description = reservation.roomDescription,
                        // Prefer the largest available room photo
                        roomImage = roomPhotos?.large ?: roomPhotos?.medium ?: roomPhotos?.small,
                        modifier = Modifier.Companion.padding(12.dp)
                    )
                    // The charges summary, contact information and cancellation policy appear only
                    // for reservations that are not canceled.
                    if (!isCanceled) {
                        // Null prices are shown as 0.0, and paymentTime is null when the
                        // reservation has no booking date-time.
                        PPNSummaryOfChargesPostBook(
                            mandatoryFeeDetails = reservation.mandatoryFeeDetails,
                            allInTotalStayPrice = reservation.allInTotalStayPrice
                                ?: 0.0,
                            rooms = rooms,
                            nights = nights,
                            total = reservation.totalStayPrice ?: 0.0,
                            subTotal = reservation.subTotal(),
                            nightlyRate = reservation.retailPricePerNight
                                ?: 0.0,
                            ccType = reservation.ccType,
                            ccLast4 = reservation.ccLast4,
                            paymentMethod = reservation.paymentType,
                            paymentTime = reservation.reservationDateTime?.ppnFormatPaymentTime()
                        )
                        PPNTitle(
                            text = getStr(R.string.contact_information)
                        )
                        PPNContactInformationPostPay(
                            customerName = reservation.guestName ?: "",
                            phoneNumber = reservation.phoneNumber ?: "",
                            roomData = reservation.roomData,
                            modifier = Modifier.Companion.padding(12.dp)
                        )
                        // This refund type comes from the cancellationDetails extension measured
                        // against totalStayPrice, separate from the total-based refund computed
                        // above; missing details give None.
                        val refundType =
                            reservation.cancellationDetails?.refundType(
                                reservation.totalStayPrice ?: 0.0
                            )?.type ?: PPNRefundType.None
                        val cancellationDetails =
                            reservation.cancellationDetails
                        val totalStayPrice =
                            reservation.totalStayPrice ?: 0.0
                        // A Full or Partial refund type titles the section as the cancellation
                        // calendar; None uses the cancellation policy title instead.
                        PPNTitle(
                            text = getStr(
                                if (refundType == PPNRefundType.Full || refundType == PPNRefundType.Partial) R.string.cancelation_calendar else R.string.cancelation_policy
                            )
                        )
                        PPNCancelationPolicy(
                            chargeAmount = totalStayPrice,
                            refundType = refundType,
                            checkIn = checkIn ?: "",
                            cancellationDetails = cancellationDetails
                        )
                    }
                    // The cancel button is shown only for reservations that are not canceled and
                    // whose miles are not yet awarded. For example, an active booking with
                    // rewardMilesStatus 1 hides the button, while one with status 0 shows it.
                    if (reservation.status != PPNItineraryStatus.Canceled.value && rewardsMilesStatus == PPNRewardMilesStatus.NotAwarded) {
                        // The button stays visible but is enabled only when the cancellation
                        // details are refundable. When disabled, it uses the light gray background
                        // with white text.
                        Button(
                            onClick = ShowCancelationConfirmationAction(activity, reservation),
                            modifier = Modifier.Companion.width(250.dp).height(70.dp)
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 15.dp),
                            enabled = isRefunded,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = AppColorPPNRed,
                                contentColor = AppColorWhite,
                                disabledBackgroundColor = AppColorGrayLight,
                                disabledContentColor = AppColorWhite
                            ),
                            contentPadding = PaddingValues(24.dp, 16.dp, 24.dp, 16.dp)
                        ) {
                            Text(text = getStr(R.string.ppn_cancel_hotel))
                        }
                    }
                    // The footer links are rendered in every loaded state; the
                    // cancellation-details action receives the total-based refund computed above,
                    // not the policy-based refund type.
                    PPNConditionsTermsPrivacy(
                        onBookingConditionsClick = ShowBookingConditionsAction(activity, reservation),
                        onPrivacyClick = OpenPrivacyPolicyAction(activity),
                        onTermsClick = OpenTermsAction(activity),
                        onShowCancelationDetailsClick = ShowCancelationPolicyAction(reservation, activity, refund)
                    )
                }
            } else {
                // Reached when loading is not in progress but the reservation or the details
                // response is still null.
                TextTitle(
                    text = getStr(R.string.ppn_could_not_load_reservation),
                    color = AppColorWhite
                )
            }
        }
    }
}
