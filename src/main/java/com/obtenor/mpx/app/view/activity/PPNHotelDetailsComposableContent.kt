/*
 * Draws the hotel details screen as an extension on PPNHotelDetailsActivity, reading hotel,
 * location, amenities, rooms, reviews and loading flags from the activity's viewModel LiveData via
 * observeAsState, so every new value triggers recomposition. Until a hotel exists and its loading
 * flag is false, only a spinner is shown. After that a scrolling column stacks the header, the
 * gallery pager, room options and a short reviews section. Click handlers are nested
 * PPNHotelDetailsActivity action types built with the activity itself, so each click is handled by
 * the activity.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNHotelDetailsViewPager
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.RoomsHorizontalPager
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelReviews.PPNHotelReviewsRatingsRow
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNHotelDetailsTop2
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.ReviewsListItem2

import kotlin.collections.take

@Composable
fun PPNHotelDetailsActivity.PPNHotelDetailsComposableContent(){
    // observeAsState gives null before the first emission, so every value read here may be null
    // and is checked before use below.
    val hotel = viewModel.hotel.observeAsState().value
    val location = viewModel.location.observeAsState().value
    val amenities = viewModel.amenities.observeAsState().value
    val rooms = viewModel.rooms.observeAsState().value
    val reviews = viewModel.reviews.observeAsState().value

    val isLoadingHotelDetails = viewModel.isLoadingHotelDetails.observeAsState().value
    val isLoadingRoomContracts = viewModel.isLoadingRoomContracts.observeAsState().value
    val isLoadingReviews = viewModel.isLoadingReviews.observeAsState().value
    val numberOfReviews = viewModel.numberOfReviews.observeAsState().value

    // Comparing with false rules out null as well as true, so the spinner also shows before the
    // loading flag first emits.
    if( hotel != null && isLoadingHotelDetails == false ){
        // The scroll position is remembered only while this branch stays composed; switching to
        // the spinner branch drops it.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier.verticalScroll(state = scrollState)
                .background(appColorWhite)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            PPNHotelDetailsTop2(
                hotel = hotel,
                atlLocation = location,
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
            )

            Spacer( modifier = Modifier.padding(10.dp) )
            PPNHotelDetailsViewPager(
                hotelData = hotel,
                amenities = amenities,
                onSeeFullListClick = PPNHotelDetailsActivity.AmenitiesAction(this@PPNHotelDetailsComposableContent, amenities.orEmpty()),
                modifier = Modifier.height(250.dp).fillMaxWidth(),
            )

            TextTitle(
                text = "Room options",
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            )

            // This is a plain call rather than an observed value, so the text only changes when
            // some observed value causes recomposition.
            val dateRange = viewModel.getDescriptiveDateRange()
            Text(
                text = "for $dateRange",
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = 12.dp)
            )

            // Only true shows the placeholder; null or false falls through to the pager.
            if( isLoadingRoomContracts == true ) {
                // The empty elevated card keeps room for the pager while room contracts load, so
                // content below doesn't jump when they arrive.
                Card(
                    modifier = Modifier.height(360.dp)
                        .padding(top = 12.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    elevation = 10.dp,
                ) {}
            } else{
                RoomsHorizontalPager(
                    items = rooms ?: listOf(),
                    modifier = Modifier.height(380.dp).padding(top = 12.dp, bottom = 4.dp),
                    onRoomClick = PPNHotelDetailsActivity.RoomSelectAction(this@PPNHotelDetailsComposableContent),
                    onPolicyClick = PPNHotelDetailsActivity.RoomPolicyAction(this@PPNHotelDetailsComposableContent),
                    onShowCancelationDetailsClick = PPNHotelDetailsActivity.CancelationAction(this@PPNHotelDetailsComposableContent, hotel)
                )
            }
            // When reviews is null or empty the whole section is hidden, even while reviews load,
            // so the spinner below appears only when a non-empty list is already present and
            // isLoadingReviews is true.
            if( reviews != null && reviews.isNotEmpty() ) {
                if ( isLoadingReviews == true ) {
                    Spinner( modifier = Modifier.fillMaxWidth().height(200.dp) )
                } else {
                    TextTitle(
                        text = getStr(
                            R.string.verified_guest_reviews
                        ), modifier = Modifier.padding(start = 12.dp, bottom = 12.dp),
                    )

                    PPNHotelReviewsRatingsRow(
                        hotel = hotel,
                        modifier = Modifier.padding(start = 12.dp, bottom = 12.dp),
                        numberOfReviews = numberOfReviews ?: 0

                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // At most three reviews are drawn, fewer when the list is shorter.
                        reviews.take(3).forEach{
                            ReviewsListItem2(reviewData = it)
                        }
                    }

                    // The link depends on numberOfReviews, not on the size of the list. With 5
                    // reviews, three are drawn and the link appears. With exactly 3, there is no
                    // link.
                    if ( numberOfReviews != null && numberOfReviews > 3 ) {
                        Divider()

                        TextButton(
                            onClick = PPNHotelDetailsActivity.ReviewsAction(this@PPNHotelDetailsComposableContent, numberOfReviews, hotel)
                        ) {
                            Text(
                                text = "View more Reviews",
                                modifier = Modifier.padding(bottom = 4.dp),
                                style = MaterialTheme.typography.body1,
                                fontWeight = FontWeight.W400
                            )
                        }
                    }
                }
            }
        }
    } else {
        // This also shows when loading has ended but hotel is still null, so the screen stays on
        // the spinner in that case.
        Spinner()
    }
}
