/*
 * Builds the Compose screen for reviewing a hotel reservation before payment, using state exposed
 * by the activity's view model. Most inputs are LiveData observed with observeAsState, so a change
 * in any of them recomposes the screen, while the stay dates and the room and guest counts are
 * read once per composition. Until both hotel and room data are present, only a spinner is drawn.
 * After that, a scrolling column shows hotel details, stay details, charges, miles, an optional
 * promo code section, contact fields, the cancellation policy, terms checkboxes and a Google Pay
 * button. User edits go back through view model setters or through action objects built around the
 * activity.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.cancelationDetails
import com.obtenor.mpx.app.extension.fullAddress
import com.obtenor.mpx.app.extension.hotelName
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.rewardMilesInt
import com.obtenor.mpx.app.extension.rewardMilesReceivingDate
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNCancelationPolicy
import com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails.PPNContactInformation
import com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails.PPNPromoCodeCollapsedView
import com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails.PPNPromoCodeView
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.CheckInCheckOut
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNConditionsTermsPrivacy
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelDetailsTop
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMilesEarnForStay3
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNRoomType2
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSummaryOfChargesPreBook
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNTermsCheckboxes
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNTitle

import java.util.Locale

/**
 * Holds the activity so the composable can reach its view model and pass it into the action
 * objects that handle clicks.
 */
class PPNReservationDetailsActivityComposableContent(val activity: PPNReservationDetailsActivity) {

    /**
     * Called from the activity's Compose content. Every null LiveData value is replaced with a
     * neutral default before it reaches a child composable.
     */
    @Composable
    fun invoke() {

        val hotel =                     activity.viewModel.hotel.observeAsState().value
        val roomData =                  activity.viewModel.roomData.observeAsState().value
        val firstName =                 activity.viewModel.firstName.observeAsState().value
        val lastName =                  activity.viewModel.lastName.observeAsState().value
        val roomGuestFirstNames =       activity.viewModel.roomGuestFirstNames.observeAsState().value
        val roomGuestLastNames =        activity.viewModel.roomGuestLastNames.observeAsState().value
        val phoneNumber =               activity.viewModel.phoneNumber.observeAsState().value
        val termsAgreedTo =             activity.viewModel.didAgreeToTerms.observeAsState().value
        val cancelationPolicyAgreedTo = activity.viewModel.didAgreeToCancelationPolicy.observeAsState().value
        val showSpinner =               activity.viewModel.showSpinner.observeAsState().value
        val canUseGooglePay =           activity.viewModel.canUseGooglePay.observeAsState().value
        // The dates, and the counts on the lines below, read `.value` directly instead of
        // observing. A change to only these values does not trigger recomposition. They take their
        // current value whenever an observed field recomposes the screen.
        val checkInDate =               activity.viewModel.checkInDate.value
        val checkOutDate =              activity.viewModel.checkOutDate.value
        val checkInTime =               activity.viewModel.checkInTime.observeAsState().value
        val checkOutTime =              activity.viewModel.checkOutTime.observeAsState().value
        // A missing room or guest count becomes 0, so the child composables always get an Int.
        val numberOfRooms =             activity.viewModel.numberOfRooms.value ?: 0
        val numberOfGuests =            activity.viewModel.numberOfGuests.value ?: 0
        val promoCode =                 activity.viewModel.promoCode.observeAsState().value
        val showPromoCodeSection =      activity.viewModel.showPromoCodeSection.observeAsState().value
        val atlPromo =                  activity.viewModel.atlPromo.observeAsState().value

        // The rest of the screen needs both objects. If either is still null, the else branch
        // shows a full-screen spinner instead.
        if (hotel != null && roomData != null) {

            val refundType =                PPNRefundType.findBy(hotel.refundType())
            val cancellationDetails =       roomData.cancelationDetails()
            val totalPrice =                roomData.totalDouble()
            // The calendar variant is chosen only when the refund type is Full or Partial and the
            // room also reports itself refundable. For example, a Partial refund type on a
            // non-refundable room gives false, and the title below then uses the
            // cancelation_policy string.
            val showCancelationCalendar =   (refundType == PPNRefundType.Full || refundType == PPNRefundType.Partial) && roomData.isRefundable()

            val promoCodeExpanded = remember {
                mutableStateOf(false)
            }

            // Box with default stacking: the spinner added after the column is drawn over it, so
            // it overlays the content instead of replacing it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                // Padding comes after verticalScroll, so the 16dp bottom gap is part of the
                // scrolled content and appears after the Google Pay button.
                Column(

                    modifier =              Modifier
                        .background(appColorWhite)
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                        .padding(bottom = 16.dp),

                    verticalArrangement =   Arrangement.Top,
                    horizontalAlignment =   Alignment.Start

                ) {

                    PPNTitle(
                        text = hotel.hotelName(),
                    )

                    // Null hotel fields become empty strings because this composable takes
                    // non-null text. The rating fields are passed through unchanged.
                    PPNHotelDetailsTop(
                        photo =         hotel.photo() ?: "",
                        hotelName =     hotel.hotelName() ?: "",
                        fullAddress =   hotel.fullAddress() ?: "",
                        reviewRating =  hotel.reviewRating,
                        reviewRatingDesc = hotel.reviewRatingDesc,
                        starRating =    hotel.starRating,
                        modifier =      Modifier.padding(12.dp)
                    )

                    PPNTitle(
                        text = getStr(R.string.details_of_the_stay)
                    )

                    CheckInCheckOut(
                        checkInDate = checkInDate,
                        checkOutDate = checkOutDate,
                        checkInTime = checkInTime,
                        checkOutTime = checkOutTime ,
                        guests = numberOfGuests,
                        rooms = numberOfRooms,
                        modifier = Modifier.padding(12.dp),
                    )

                    PPNRoomType2(
                        roomData,
                        modifier = Modifier.padding(12.dp)
                    )

                    // Missing dates are passed as empty strings, together with the room count that
                    // defaults to 0.
                    PPNSummaryOfChargesPreBook(
                        roomData,
                        checkInDate.orEmpty(),
                        checkOutDate.orEmpty(),
                        numberOfRooms,
                    )

                    // rateData() may be null, so every field is read with `this?`. A null rate
                    // gives null footer colours and text, and the asterisk flag falls back to
                    // false.
                    roomData.rateData().apply {

                        PPNMilesEarnForStay3(
                            rewardMiles =                   roomData.rewardMilesInt(),
                            atlPromo =                      atlPromo,
                            specialFooterBackgroundColor =  this?.specialFooterColor,
                            specialFooterText =             this?.specialFooterTxt,
                            specialFooterTextColor =        this?.specialFooterTxtColor,
                            specialAsteriskOnMiles =        this?.specialAsteriskOnMiles ?: false
                        )
                    }

                    // A full-width centred box, so the miles text stays centred under the miles
                    // section with 8dp below it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),

                        contentAlignment = Alignment.Center
                    ) {

                        // The date text comes straight from the room data's reward-miles receiving
                        // date. The sentence is a literal rather than a string resource.
                        Text(
                            "You will receive the miles by ${roomData.rewardMilesReceivingDate()}",
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            color = appColorBlack,
                            style = MaterialTheme.typography.body2,
                            textAlign = TextAlign.Center
                        )
                    }

                    // The promo section appears only when the stored status equals "enabled" in
                    // any letter case. A null status skips it. Locale.ROOT keeps the lowercasing
                    // free of locale-specific rules such as the Turkish dotted i.
                    if (Prefs.ppnPromoCodeStatus?.lowercase(Locale.ROOT) == "enabled") {

                        // Only an explicit false shows the collapsed view. A null value, as well
                        // as true, falls to the else branch and shows the full promo code view.
                        if (showPromoCodeSection == false) {

                            // The click handler is an action object built with the activity. The
                            // collapsed view does not change any state itself.
                            PPNPromoCodeCollapsedView(
                                onAddPromoCodeClick = ShowPromoCodeSectionAction(activity),
                                modifier = Modifier.padding(bottom = 16.dp),
                            )
                        } else {

                            PPNTitle(
                                text = getStr(R.string.promo_code_header)
                            )

                            // Both the entered code and the atlPromo value are passed, so the view
                            // can reflect an applied promotion. Adding and removing are handled by
                            // action objects tied to the activity.
                            PPNPromoCodeView(
                                promoCode =             promoCode,
                                atlPromo =              atlPromo,
                                onAddCodeClick =        AddPromoCodeAction(activity),
                                onRemoveCodeClick =     RemovePromoCodeAction(activity),
                            )
                        }
                    }

                    // Null names and the phone number become empty strings, and null guest name
                    // lists become empty lists. numberOfRooms tells the view how many guest rows
                    // to draw.
                    PPNContactInformation(
                        firstName =                 firstName ?: "",
                        lastName =                  lastName ?: "",
                        roomGuestFirstNames =       roomGuestFirstNames ?: emptyList(),
                        roomGuestLastNames =        roomGuestLastNames ?: emptyList(),
                        phoneNumber =               phoneNumber ?: "",
                        numberOfRooms =             numberOfRooms,
                        onFirstNameChanged =        SetGuestNameAction(activity),
                        onLastNameChanged =         { name, index ->
                            if (index == 0) activity.viewModel.setLastName(name) else activity.viewModel.setGuestName(lastName = name, index = index)
                        },
                        onPhoneNumberChanged =      { activity.viewModel.setPhoneNumber(it) },
                        modifier =                  Modifier.padding(12.dp)
                    )

                    // The heading matches the choice made for showCancelationCalendar above, so
                    // the title and the policy content below stay consistent.
                    PPNTitle(

                        text = getStr(
                            if (showCancelationCalendar)
                                R.string.cancelation_calendar else R.string.cancelation_policy
                        )
                    )

                    // The full room total is passed as the charge amount. A missing check-in date
                    // becomes an empty string here, while the checkboxes below receive the
                    // nullable value as it is.
                    PPNCancelationPolicy(

                        chargeAmount =              totalPrice,
                        refundType =                refundType,
                        checkIn =                   checkInDate ?: "",
                        cancellationDetails =       cancellationDetails,
                    )

                    // Checkbox state comes from the observed agreement flags. Each toggle is
                    // written back through the view model, which then recomposes the screen with
                    // the new value.
                    PPNTermsCheckboxes(

                        checkInDate =               checkInDate,
                        roomData =                  roomData,
                        hotelData =                 hotel,
                        didAgreeToTerms =           termsAgreedTo,
                        didAgreeToCancelationPolicy = cancelationPolicyAgreedTo,
                        setDidAgreeToTerms =        { activity.viewModel.setDidAgreeToTerms(it) },
                        setDidAgreeToCancelationPolicy = { activity.viewModel.setDidAgreeToCancelationPolicy(it) }
                    )

                    // Each link gets its own action object. The booking conditions and
                    // cancellation actions also receive the room data, and the cancellation action
                    // receives the hotel.
                    PPNConditionsTermsPrivacy(

                        onBookingConditionsClick = ShowBookingConditionsAction(activity, roomData),
                        onPrivacyClick =        ShowPrivacyPolicyAction(activity),
                        onTermsClick =          ShowTermsAndConditionsAction(activity),
                        onShowCancelationDetailsClick = ShowCancelationPolicyAction(roomData, activity, hotel)

                    )

                    // The button is enabled only when canUseGooglePay is exactly true. Null or
                    // false shows the light gray disabled colours. Missing dates reach the click
                    // action as empty strings.
                    Button(

                        onClick =   GooglePayClickAction(activity, checkInDate.orEmpty(), checkOutDate.orEmpty()),

                        modifier =  Modifier
                            .size(200.dp, 50.dp)
                            .align(Alignment.CenterHorizontally),

                        enabled =   canUseGooglePay ?: false,

                        shape =     RoundedCornerShape(8.dp),

                        colors =    ButtonDefaults.buttonColors(
                            backgroundColor =           appColorBlack,
                            contentColor =              appColorWhite,
                            disabledBackgroundColor =   appColorGrayLight,
                            disabledContentColor =      appColorWhite,
                        ),

                        contentPadding =    PaddingValues(horizontal = 24.dp, vertical = 16.dp),

                        ) {
                        Text("Google Pay")
                    }

                }


                // The overlay is drawn only for an explicit true. While it shows, the column stays
                // composed underneath.
                if (showSpinner == true)
                    Spinner()

            }
        }

        else {

            // This spinner is shown while the hotel or room data is still null.
            Spinner()
        }
    }
}
