/*
 * Renders the post-booking confirmation screen from two LiveData values on the activity's view
 * model: the booking response and the reservation. Nothing is drawn until the booking response is
 * non-null. The reservation only feeds the miles-receiving message, the mandatory fee details and
 * the all-in total. Values are pulled from the response through extension functions and passed, in
 * a fixed top-to-bottom order, to shared section composables inside one scrolling column. Clicks
 * call back into the activity to show booking conditions, privacy or terms, or to return to the
 * main activity.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.extension.cancelationDetails
import com.obtenor.mpx.app.extension.checkIn
import com.obtenor.mpx.app.extension.checkInTime
import com.obtenor.mpx.app.extension.checkOut
import com.obtenor.mpx.app.extension.checkOutTime
import com.obtenor.mpx.app.extension.ccLast4
import com.obtenor.mpx.app.extension.ccType
import com.obtenor.mpx.app.extension.confirmationNumber
import com.obtenor.mpx.app.extension.fullAddress
import com.obtenor.mpx.app.extension.getAtlPromo
import com.obtenor.mpx.app.extension.guestName
import com.obtenor.mpx.app.extension.guests
import com.obtenor.mpx.app.extension.hotelData
import com.obtenor.mpx.app.extension.hotelName
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.extension.itineraryDetails
import com.obtenor.mpx.app.extension.itineraryNumber
import com.obtenor.mpx.app.extension.nights
import com.obtenor.mpx.app.extension.numberOfRooms
import com.obtenor.mpx.app.extension.paymentMethod
import com.obtenor.mpx.app.extension.paymentTime
import com.obtenor.mpx.app.extension.phoneNumber
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.extension.ppnFormatPaymentTime
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.retailPricePerNightDouble
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.roomData
import com.obtenor.mpx.app.extension.roomImage
import com.obtenor.mpx.app.extension.subTotal
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNCancelationPolicy
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.CheckInCheckOut
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNConditionsTermsPrivacy
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNContactInformationPostPay
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelDetailsTop
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMilesEarnForStay3
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMilesReceivingDateMessage2
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNReservationConfirmationNumber
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNRoomType
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSummaryOfChargesPostBook
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNTitle

@Composable
fun PPNReservationCompleteActivityContent(activity: PPNReservationCompleteActivity) {

    // observeAsState subscribes to the LiveData and recomposes this function on each new value;
    // the value is null before the first emission.
    val book = activity.viewModel.ppnBookResponse.observeAsState().value

    // Observed separately from the booking response, so either value can arrive first; sections
    // that use it fall back to defaults until it is non-null.
    val reservation = activity.viewModel.reservation.observeAsState().value

    // While the booking response is null the whole body is skipped and the screen stays empty.
    book?.let { ppnBookResponse ->

        val hotelData = ppnBookResponse.hotelData( )

        val roomData: RoomData? = ppnBookResponse.roomData( )

        val checkIn = ppnBookResponse.checkIn( )

        val checkOut = ppnBookResponse.checkOut( )

        val checkInTime = ppnBookResponse.checkInTime( )

        val checkOutTime = ppnBookResponse.checkOutTime( )

        val hotelName = ppnBookResponse.hotelName( )

        // The number shown at the top as the confirmation number comes from itineraryNumber(), not
        // from confirmationNumber().
        val confirmationNumber: String? = ppnBookResponse.itineraryNumber( )

        val reservationNumber: String? = ppnBookResponse.confirmationNumber( )

        val rewardMiles: Int = ppnBookResponse.rewardMiles( )

        // A missing room count becomes 0, and that 0 is passed to both the stay details and the
        // charges summary.
        val roomNumber: Int = (ppnBookResponse.numberOfRooms( ) ?: 0)

        val guests = ppnBookResponse.guests( )

        val itinerary = ppnBookResponse.itineraryDetails( )

        // roomData is nullable, so the image and the promo are both null when the response has no
        // room data.
        val imageUrl = roomData?.roomImage( )

        val promo = roomData?.getAtlPromo( )

        //scroll function
        val modifier = Modifier
            .background(appColorWhite)
            .verticalScroll(rememberScrollState( ))
            .fillMaxSize( )

        // Children are laid out top to bottom in call order, so moving a call moves its section on
        // screen. The modifier makes the whole column scroll as one unit.
        Column(
                modifier = modifier ,
                verticalArrangement = Arrangement.Top ,
                horizontalAlignment = Alignment.Start
        ) {

        // A null confirmation number is shown as an empty string rather than hiding the section.
        PPNReservationConfirmationNumber(hotelName , confirmationNumber.orEmpty() , true)

        val miles: Int = rewardMiles
        // These defaults are what the miles section receives when there is no room data: no footer
        // colours or text, and no asterisk.
        var roomColor: String? = null
        var strikeThroughText: String? = null
        var strikeThroughTextColor: String? = null
        var isnthroughRate: Boolean = false
        if (roomData != null) {

        roomColor = roomData.rateData( )?.specialFooterColor
        strikeThroughText = roomData.rateData( )?.specialFooterTxt
        strikeThroughTextColor = roomData.rateData( )?.specialFooterTxtColor
        // Each rate-data read is null-safe. A missing rate data or a missing flag both yield
        // false.
        isnthroughRate = roomData.rateData( )?.specialAsteriskOnMiles ?: false

        }

        PPNMilesEarnForStay3(
            rewardMiles = miles ,
            atlPromo = promo ,
            specialFooterBackgroundColor = roomColor ,
            specialFooterText = strikeThroughText ,
            specialFooterTextColor = strikeThroughTextColor ,
            specialAsteriskOnMiles = isnthroughRate ,

            )

        reservation?.let {

        // The miles-receiving message appears only once the reservation LiveData has emitted a
        // non-null value, so it can pop in after the rest of the screen.
        PPNMilesReceivingDateMessage2(it)

        }

        PPNTitle(hotelName)

        // A missing photo or address becomes an empty string, while the ratings are passed through
        // as null.
        PPNHotelDetailsTop(
                photo = hotelData?.photo( ) ?: "" ,
                hotelName = hotelName ,
                fullAddress = hotelData?.fullAddress( ) ?: "" ,
                reviewRating = hotelData?.reviewRating ,
                reviewRatingDesc = hotelData?.reviewRatingDesc ,
                starRating = hotelData?.starRating ,
                modifier = Modifier.padding(12.dp)
        )


        PPNTitle(getStr(R.string.details_of_the_stay))

        CheckInCheckOut(
                checkInDate = checkIn ,
                checkOutDate = checkOut ,
                checkInTime = checkInTime ,
                checkOutTime = checkOutTime ,
                guests = guests ,
                rooms = roomNumber ,
                 modifier = Modifier.padding(12.dp)
        )

        PPNRoomType(

                title = roomData?.title ,
                description = roomData?.description ,
                roomImage = imageUrl ,
                modifier = Modifier.padding(12.dp)

        )

        // Until the reservation arrives, the fee details are null and the all-in total is 0.00.
        // The summary then redraws when the reservation emits.
        val fee = reservation?.mandatoryFeeDetails
        val totalAllIn: Double = reservation?.allInTotalStayPrice ?: 0.00
        // A null night count falls back to 1. For example, if nights() gives null, nightCount is
        // 1; the let call passes the value through unchanged.
        val nightCount: Int = ( ( ppnBookResponse.nights( ) ).let { it } ?: 1)
        // The total, subtotal and nightly rate are all taken from the booking response as doubles,
        // not from the reservation.
        val priceDetailsNew: Double = (ppnBookResponse.totalDouble( ) )
        val priceDetailsDiscount: Double = ( ppnBookResponse.subTotal( ) )
        val price: Double = ( ppnBookResponse.retailPricePerNightDouble( ) )
        val ccType: String? = ppnBookResponse.ccType( )
        val ccLastFour : String? = ppnBookResponse.ccLast4( )
        val paymentType: String? = ppnBookResponse.paymentMethod( )
        // The raw payment time is reformatted with ppnFormatPaymentTime only when it is non-null;
        // otherwise null is passed to the summary.
        val paymentTime: String? = ppnBookResponse.paymentTime( )

        PPNSummaryOfChargesPostBook(
                mandatoryFeeDetails = fee ,
                allInTotalStayPrice = totalAllIn ,
                rooms = roomNumber ,
                nights =nightCount,
                total = priceDetailsNew ,
                subTotal = priceDetailsDiscount ,
                nightlyRate = price,
                ccType = ccType ,
                ccLast4 = ccLastFour ,
                paymentMethod = paymentType ,
                paymentTime = paymentTime?.ppnFormatPaymentTime( )
        )

        PPNTitle(getStr(R.string.contact_information))

        // A null guest name or phone number is shown as an empty string. The room data for this
        // section comes from the itinerary details, not from roomData above.
        val name: String? = ppnBookResponse.guestName( )
        val phone: String?  = (ppnBookResponse.phoneNumber( ) )

        PPNContactInformationPostPay(
                customerName =   name.orEmpty() ,
                phoneNumber =   phone.orEmpty() ,
                roomData =   itinerary?.roomData ,

                modifier = Modifier.padding(12.dp)
        )

        // The hotel's refund type is mapped to the enum through findBy, and the same value drives
        // both the title below and the policy section.
        val refundType = PPNRefundType.findBy(hotelData?.refundType( ))

        val cancellationPolicies = roomData?.cancelationDetails( )

        // The calendar title is used only when the refund type is Full or Partial and the response
        // also reports the booking as refundable. For example, a Full refund type with
        // isRefundable() false still gets the policy title, as does any other refund type.
        val cancelTitl =
                if (refundType == PPNRefundType.Full || refundType == PPNRefundType.Partial)
                    {
                    if (ppnBookResponse.isRefundable( ))
                    getStr(R.string.cancelation_calendar)
                    else getStr(R.string.cancelation_policy)
                    }
                else getStr(R.string.cancelation_policy)

        PPNTitle(cancelTitl)

        // The charge amount is the room's total, or 0.00 without room data. A null check-in date
        // is passed as an empty string.
        PPNCancelationPolicy(
                chargeAmount = roomData?.totalDouble( ) ?: 0.00 ,
                refundType = refundType ,
                checkIn =  checkIn ?: "" ,
                cancellationDetails =  cancellationPolicies ,

        )

        //=============================== Conditions/Terms & privacy policy  survey

        PPNConditionsTermsPrivacy(
                onBookingConditionsClick =  { activity.showBookingConditions(roomData) } ,
                onPrivacyClick =  { activity.showPrivacyPolicy() } ,
                onTermsClick =  { activity.showTermsAndConditions() } ,
        )

        // The shape, padding, colours and modifier are built here only for the single confirmation
        // button below.
        val buttonShape = RoundedCornerShape(8.dp)

        val buttonPadding = PaddingValues(
                start =  24.dp ,
                top =  16.dp ,
                end =  24.dp ,
                bottom =  16.dp
        )

        // The disabled colours take effect only if the button is disabled. enabled is not set on
        // it, so Compose's default applies.
        val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor =  appColorBlue,
        contentColor =  appColorWhite,
        disabledBackgroundColor =  appColorGrayLight,
        disabledContentColor = appColorWhite
        )

        // align works here only because this code runs inside the Column's scope. Padding comes
        // after size, so the 15dp bottom padding is taken from inside the fixed 200x70 box rather
        // than added below it.
        val buttonModifier = Modifier
                .size(
                width =  200.dp,
                height =  70.dp
                )
                .align( Alignment.CenterHorizontally )
                .padding(
                bottom =  15.dp
                )

        //================ Confirmation Button =======================
        Button(
                modifier = buttonModifier,
                onClick = { activity.goToMainActivity() },
                shape = buttonShape,
                colors = buttonColors,
                contentPadding = buttonPadding
        ) {

        // Pressing the button calls activity.goToMainActivity(). The label is read with
        // stringResource from the composition's resources, whereas the section titles above use
        // getStr.
        Text(
              text = stringResource(id = R.string.conf),
          textAlign = TextAlign.Center )

        }
        }
    }
}
