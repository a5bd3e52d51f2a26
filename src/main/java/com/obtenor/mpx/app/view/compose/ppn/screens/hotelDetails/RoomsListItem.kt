/*
 * Renders one room offer as a card on the hotel details screen. The card shows a cropped photo
 * with an optional special header, then the room title beside refundability and policy links, then
 * a price block with a Book button, a taxes note and a low-availability warning. An optional
 * special footer sits below the card. Every value shown is derived from a single RoomData through
 * extension functions, recomputed on each composition. The composable holds no state of its own:
 * each tap calls one of three caller callbacks with the same roomData, and the parent decides what
 * happens next.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.allInTotalStayPriceDouble
import com.obtenor.mpx.app.extension.availableRooms
import com.obtenor.mpx.app.extension.cancelationDetails
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.extension.originalRetailPricePerNight
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.specialAsteriskOnMiles
import com.obtenor.mpx.app.extension.specialAsteriskOnPrice
import com.obtenor.mpx.app.extension.subTotal
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorPurple
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.ActionButton
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.TextArrowRow
import com.obtenor.mpx.app.view.compose.ppn.screens.hotels.PPNPerNightPlusRewardMiles3
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNRoomTitleDescription
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialFooter
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNSpecialHeader

/**
 * Stateless list row; the caller's modifier is applied first, and fillMaxSize and a 4dp padding
 * are chained after it, so callers can add to the layout but not remove that padding.
 */
@Composable
fun RoomsListItem(
    roomData: RoomData,
    onRoomItemClick: (_roomData: RoomData) -> Unit,
    onPolicyClick: (_roomData: RoomData) -> Unit,
    onShowCancelationDetailsClick: (_roomData: RoomData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The room count is used twice below, for the taxes note's bottom padding and for showing the
    // warning, and both use the same threshold of 5.
    val roomsAvailable = roomData.availableRooms()
    // This is only used to decide whether the refundability link appears; null or an empty result
    // hides it.
    val cancelations = roomData.cancelationDetails()
    // The rate may be null, in which case neither the special header nor the footer is drawn.
    val rate = roomData.rateData()
    Column(
        modifier = modifier
            .fillMaxSize()
            .then(
                Modifier
                    .padding(4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(10.dp)),
            backgroundColor = appColorWhite,
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .background(appColorWhite)
                    .fillMaxWidth(),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first photo is used, and the largest size present is preferred (large,
                // then medium, then small); with no photos the URL passed on is null.
                val photo = roomData.photos?.firstOrNull()
                val largeImg = photo?.large ?: photo?.medium ?: photo?.small

                Box(
                    modifier = Modifier
                        .height(100.dp)
                        .fillMaxWidth()
                ) {
                    // Photo URLs come without a scheme
                    AsyncImageNullable(
                        url = largeImg?.let { "https:$largeImg" },
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // The header is a child of the same Box as the image, so Alignment.BottomEnd
                    // overlays it on the photo's bottom-right corner.
                    if (rate?.specialHeaderTxt != null) {
                        PPNSpecialHeader(rate, Modifier.align(Alignment.BottomEnd))
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title whatever width the links column leaves, and the
                    // fixed 90dp height keeps every card's text area the same size.
                    PPNRoomTitleDescription(
                        roomData, modifier = Modifier
                            .weight(1f)
                            .height(90.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Only the label depends on isRefundable; tapping either label opens the
                        // cancellation details through the same callback.
                        if (!cancelations.isNullOrEmpty()) {
                            val isRefundable = roomData.isRefundable()
                            TextArrowRow(
                                text = if (isRefundable) getStr(R.string.refundable) else getStr(R.string.non_refundable),
                                onClick = {
                                    onShowCancelationDetailsClick(roomData)
                                },
                                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                            )
                        }

                        // The policies link is shown for every room, whether or not cancellation
                        // data exists.
                        TextArrowRow(
                            text = getStr(R.string.policies),
                            onClick = {
                                onPolicyClick(roomData)
                            },
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(4.dp).background(appColorWhite).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // These four values and the two asterisk flags are passed to
                    // PPNPerNightPlusRewardMiles3 positionally, so their order must match that
                    // composable's parameters.
                    val orignalPricePerNight = roomData.originalRetailPricePerNight()
                    val subTotal = roomData.subTotal()
                    val rewardMiles = roomData.rewardMiles()
                    val totalPrice = roomData.allInTotalStayPriceDouble()
                    // A missing all-in total is shown as 0.0 rather than being hidden.
                    PPNPerNightPlusRewardMiles3(
                        subTotal,
                        orignalPricePerNight,
                        totalPrice ?: 0.0,
                        rewardMiles,
                        roomData.specialAsteriskOnMiles(),
                        roomData.specialAsteriskOnPrice(),
                        modifier = Modifier
                            .weight(3f)
                            .padding(end = 4.dp)
                    )
                    // With weights 3 and 1, the price block takes three quarters of the row width
                    // left after padding and the Book button takes one quarter.
                    ActionButton(
                        text = "Book",
                        textColor = appColorWhite,
                        color = appColorPurple,
                        modifier = Modifier.weight(1f)
                    ) {
                        // Booking hands the whole roomData to the caller, as the other two links
                        // do.
                        onRoomItemClick(roomData)
                    }
                }
                // The bottom padding depends on the warning below. With 3 rooms left the padding
                // is 0dp and the red warning follows directly; with 7 rooms it is 4dp and no
                // warning is shown.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp, end = 8.dp, bottom =
                            if (roomsAvailable < 5) 0.dp else 4.dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.ppn_includes_all_taxes_and_fees),
                        color = appColorGrayDark,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // The warning appears only under the threshold, and it pluralises on counts above
                // one. For example, 1 gives "1 room left at this price" and 3 gives "3 rooms left
                // at this price".
                if (roomsAvailable < 5) {
                    Text(
                        text = "$roomsAvailable room" + (if (roomsAvailable > 1) "s" else "") + " left at this price",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = appColorRedDark,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        }
        // The footer is drawn in the outer Column after the Card, so it appears below the card
        // rather than inside it, using the rate's own background and text colours.
        if (rate?.specialFooterTxt != null) {
            PPNSpecialFooter(
                rate.specialFooterColor,
                rate.specialFooterTxtColor,
                rate.specialFooterTxt ?: "",
                modifier = Modifier
            )
        }
    }
}
