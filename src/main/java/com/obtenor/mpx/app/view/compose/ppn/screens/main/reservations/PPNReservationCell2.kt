/*
 * Renders one hotel reservation as a tappable card in a list. Fields are read from the
 * PPNReservation with null defaults, then laid out in order: hotel header, a status and
 * confirmation strip, and check-in/check-out details. For reservations that are not canceled, the
 * card also shows room type, miles earned and the miles delivery date. One flag, set by comparing
 * the reservation's status with the Canceled enum value, picks which sections appear, and tapping
 * the card returns the same reservation through the callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.reservations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.PPNItineraryStatus
import com.obtenor.mpx.app.extension.atlCancelationDateFormat
import com.obtenor.mpx.app.extension.fullAddress
import com.obtenor.mpx.app.extension.numberOfGuests
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.extension.rewardMilesReceivingDate
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.CheckInCheckOut
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelDetailsTop
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNMilesEarnForStay3
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNRoomType

/**
 * Holds no state of its own, so every value below is recomputed from reservation on each
 * recomposition. The only output is onClickReservation, called with the reservation object it was
 * given.
 */
@Composable
fun PPNReservationCell2(reservation: PPNReservation, onClickReservation: (PPNReservation) ->Unit)
{
    // Null dates become empty strings, so CheckInCheckOut always gets non-null dates. The check-in
    // and check-out times below stay nullable and are passed through unchanged.
    val checkIn:String = reservation.checkIn ?: ""
    val checkOut:String = reservation.checkOut ?: ""
    val checkInTime:String? = reservation.checkInTime
    val checkOutTime:String? = reservation.checkOutTime

    // Guest count comes from the numberOfGuests extension on the reservation rather than a stored
    // field.
    val numberOfGuests:Int = reservation.numberOfGuests()
    // A missing room count is shown as 0 rather than being hidden.
    val numRooms:Int = reservation.numRooms?:0

    // Only an exact match with PPNItineraryStatus.Canceled.value counts as canceled. Any other
    // status, including null, takes the active layout.
    val isCanceled:Boolean = reservation.status == PPNItineraryStatus.Canceled.value


    // Computed on every call but only shown in the canceled branch. A null refundTimestamp gives
    // the bracketed fallback text instead of a formatted date.
    val cancelDate:String = reservation.refundTimestamp?.atlCancelationDateFormat()?:"[NO DATE IN DB YET]"


    //region "Card" view
    Card (
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(10.dp), // Round corner
        elevation = 10.dp,
    ) {
        // Because clickable comes before padding, the 12dp bottom padding is still part of the tap
        // target, so the whole white area responds to a click.
        Column(modifier = Modifier.clickable{ onClickReservation(reservation)}
            .background(appColorWhite).fillMaxWidth().padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            //region Top: Hotel Photo, Name, Address
            PPNHotelDetailsTop(
                photo = reservation.photo()?:"",
                hotelName = reservation.hotelName?:"",
                fullAddress = reservation.fullAddress(),
                reviewRating = reservation.reviewRating,
                reviewRatingDesc = reservation.reviewRatingDescription,
                starRating = reservation.starRating,
                modifier = Modifier.padding(12.dp)
            )
            //endregion

            //region Canceled Status
            if(isCanceled) {
                // For canceled reservations, this gray strip takes the place of the divider and
                // the single confirmation row. It stacks the cancel date and the booking id, both
                // centered.
                Column(modifier = Modifier
                    .background(appColorGrayLightVeryLight)
                    .fillMaxWidth().padding(top = 12.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // The text reads "Reservation canceled on " followed by cancelDate, which is
                    // either the formatted refund time or its fallback.
                    Text(text = "Reservation canceled on $cancelDate",
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 3.dp),
                        color = appColorBlack, style = MaterialTheme.typography.h4,
                        textAlign = TextAlign.Center)
                    // A null bookingId is shown as bracketed fallback text inside the confirmation
                    // line.
                    Text(text = "Confirmation # ${reservation.bookingId?:"[NOT IN DATA YET]"}",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = appColorBlack, style = MaterialTheme.typography.h4,
                        textAlign = TextAlign.Center)
                }
            }
            else {
                //region Divider | Confirmation #
                Divider()
                //Confirmation number
                Box(
                    modifier = Modifier.fillMaxWidth().height(30.dp),
                    contentAlignment = Alignment.Center) {
                    // In the active layout, the confirmation number sits centered in a fixed
                    // 30dp-high box under a divider.
                    Text(
                        text = "Confirmation # " + reservation.bookingId,
                        color = appColorBlack,
                        style = MaterialTheme.typography.h4,
                        textAlign = TextAlign.Center)
                }
            }
            //endregion

            //region Check In, Check Out
            CheckInCheckOut(
                checkInDate = checkIn,
                checkOutDate = checkOut,
                checkInTime = checkInTime,
                checkOutTime = checkOutTime,
                guests = numberOfGuests,
                rooms = numRooms,
                modifier = Modifier.fillMaxWidth().padding(12.dp)
            )
            //endregion

            if(!isCanceled) {
                //region Room Type
                val roomPhoto = reservation.hotelRoomPhotos?.firstOrNull()
                // Uses only the first room photo and prefers the largest size: large if present,
                // else medium, else small. The URL is null when the photo list is null or empty,
                // or when the first photo has no sizes.
                val roomPhotoURL: String? = roomPhoto?.large?: roomPhoto?.medium?: roomPhoto?.small

                // Room details, miles earned and delivery date appear only for reservations that
                // are not canceled. For the miles section, rewardMiles defaults to 0, the promo
                // footer colors and text may pass through as null, and the asterisk flag defaults
                // to false.
                PPNRoomType(reservation.roomTitle, reservation.roomDescription, roomPhotoURL, Modifier.padding(12.dp))
                //endregion

                val promoInfo = reservation.promoInfo

                //region Earn United Miles
                PPNMilesEarnForStay3(
                    reservation.rewardMiles?:0,
                    showBottomText = false,
                    specialFooterBackgroundColor = promoInfo?.specialFooterColor,
                    specialFooterText = promoInfo?.specialFooterTxt,
                    specialFooterTextColor = promoInfo?.specialFooterTxtColor,
                    specialAsteriskOnMiles = reservation.promoInfo?.specialAsteriskOnMiles?:false
                )
                //endregion


                //region Miles Plan receive date
                var deliverDate = reservation.rewardMilesReceivingDate()

                // deliverDate comes from the rewardMilesReceivingDate extension and is joined
                // straight into the sentence, with 8dp side padding keeping the centered text off
                // the card edges.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "You will receive the miles by " + deliverDate,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = appColorBlack, style = MaterialTheme.typography.body2,
                        textAlign = TextAlign.Center)
                }
                //endregion
            }
        }
    }
}
//endregion
