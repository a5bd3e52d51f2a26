/*
 * Shows hotel rooms in a swipeable pager, one room card per page, under a header row with a "Room
 * N of M" label and arrow images that step one page back or forward. The incoming list is filtered
 * first, and both the label's total and the pager's page count come from that filtered list. One
 * PagerState is shared by the header and the pager, so swipes and arrow taps move the same current
 * page and the label and arrows recompose from it. The three callbacks are handed unchanged to
 * RoomsListItem on each page.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.hasMinimumRewardMilesAllowed
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.appColorWhite

import kotlinx.coroutines.launch

/**
 * The accompanist pager calls are marked experimental, so this opt-in is needed to use
 * HorizontalPager and rememberPagerState.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun RoomsHorizontalPager(
    items: List<RoomData>,
    modifier: Modifier,
    onRoomClick: (RoomData) -> Unit,
    onPolicyClick: (RoomData) -> Unit,
    onShowCancelationDetailsClick: (RoomData) -> Unit
) {
    // animateScrollToPage is a suspend call and click handlers are not, so arrow taps launch it in
    // this scope, which is tied to this composable's lifetime.
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions and starting at page 0; currentPage is zero-based.
    val state: PagerState = rememberPagerState(initialPage = 0)
    // Only rooms that meet the minimum reward miles are paged
    val allowedRooms = items.filter { item -> item.hasMinimumRewardMilesAllowed() }
    Column(
        modifier = modifier.background(
            appColorWhite
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left arrow is shown only when a previous page exists; on page 0 it is omitted
            // and the label starts the row.
            if (state.currentPage > 0){
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_left_black),
                    contentDescription = "left arrow",
                    modifier = Modifier
                        .size(size = 25.dp)
                        .clickable {
                            coroutineScope.launch {
                                // The page can change between the tap and the coroutine running,
                                // for example by a swipe, so the bound is checked again here to
                                // keep the target from going below 0.
                                if (state.currentPage > 0) {
                                    state.animateScrollToPage(state.currentPage - 1)
                                }
                            }
                        },
                    contentScale = ContentScale.Fit
                )

            }


            // The label adds 1 to the zero-based page: with 3 allowed rooms on page index 1 it
            // reads "Room 2 of 3". With no allowed rooms it reads "Room 1 of 0" and the pager
            // below has no pages.
            Text(
                modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp), text = "Room ${state.currentPage + 1} of ${ allowedRooms.size }", style = MaterialTheme.typography.h4,
            )

            // With 3 allowed rooms the right arrow shows on pages 0 and 1 and is hidden on page 2;
            // with none, size - 1 is -1, so it never shows.
            if (state.currentPage < allowedRooms.size - 1) {


                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_black),
                    contentDescription = "right arrow",
                    modifier = Modifier
                        .size(size = 25.dp)
                        .clickable {
                            coroutineScope.launch {
                                // This is checked again for the same reason, so the target never
                                // passes the last index, allowedRooms.size - 1.
                                if (state.currentPage < allowedRooms.size - 1) {
                                    state.animateScrollToPage(state.currentPage + 1)
                                }
                            }
                        },
                    contentScale = ContentScale.Fit
                )

            }
        }
        // The page count and indices come from the filtered allowedRooms, not from items, so the
        // callbacks receive only rooms that passed the reward-miles filter.
        HorizontalPager(
            count = allowedRooms.size,
            modifier = Modifier.fillMaxSize(),
            state = state,
            userScrollEnabled = true
        ) { page ->
            RoomsListItem(
                allowedRooms[page], onRoomClick, onPolicyClick, onShowCancelationDetailsClick,
                Modifier.fillMaxWidth(0.95f),
            )

        }
    }
}
