/*
 * Builds the main tabbed screen, with a scrollable row of four text tabs above a horizontal pager
 * whose pages show hotel search, reservations, reward history and a contact form. The tab row and
 * the pager share one pager state, so the highlighted tab always follows the pager's current page.
 * Swiping is turned off, so a page changes only when a tab is tapped. A tap animates the pager
 * inside a coroutine and then records the index on the view model. Each page gets only the
 * caller-supplied values and callbacks it needs, and the reservations list is handed to three of
 * the four pages.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorProgramColorPPN
import com.obtenor.mpx.app.ui.theme.appColorTabSelected
import com.obtenor.mpx.app.ui.theme.appColorTabUnSelected
import com.obtenor.mpx.app.view.compose.ppn.screens.main.contactus.PPNContactUsView
import com.obtenor.mpx.app.view.compose.ppn.screens.main.reservations.PPNReservationsView
import com.obtenor.mpx.app.view.compose.ppn.screens.main.rewardhistory.PPNRewardHistoryView
import com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels.PPNSearchForHotelsView3
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

import kotlinx.coroutines.launch

/**
 * Keeps no state of its own apart from the pager state, and takes all data and event handlers from
 * the caller. initialTabIndex only seeds the remembered pager state, so it takes effect on first
 * composition and later changes to it do not move the pager.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PPNMainViewPager(
    initialTabIndex: Int = 0,

    // Search
    checkInDate: String,
    checkOutDate: String,
    numberOfRooms: Int,
    numberOfGuests: Int,
    currentLocation: PPNATLLocation? = null,
    canSubmitSearch: Boolean,
    onClickDateRange: () -> Unit,
    onClickDestination: () -> Unit,
    onChangeNumberOfRooms: (Int) -> Unit,
    onChangeNumberOfGuests: (Int) -> Unit,
    onSearchHotelsClick: () -> Unit,

    // Reservations
    reservations: List<PPNReservation>? = null,

    // Contact Us
    isSubmittingSupportTicket: Boolean? = null,
    submittedSupportTicket: Boolean? = null,
    supportTicketSuccessMessage: String? = null,
    contactUsTypes: List<ContactUsType>? = null,
    onSubmitSupportTicket: (String, String?, ContactUsType) -> Unit,

    // Actions
    onClickReservation: (PPNReservation) -> Unit,
    onClickRewardHistoryCell: (PPNReservation) -> Unit,

    // Search History
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: (HotelSearchHistory) -> Unit,

    // Search History Loading
    isLoadingSearchHistory: Boolean,

    // Loading Reservations
    isLoadingReservations: Boolean,

    viewModel: PPNMainViewModel,

    // Search Box Small
    onClickSearchBoxSmall: () -> Unit,

    // Search Hotels View
    onHotelItemClick: (HotelData3) -> Unit,
    onHotelsSortClicked: () -> Unit,
    onHotelsFilterClicked: () -> Unit,
    onMapButtonClicked: () -> Unit,
    onMapCloseButtonClick: () -> Unit,
    onSearchBoxLocationClick: () -> Unit,
    onCancelSearchBoxBig: () -> Unit,

    onFAQClick: () -> Unit) {

    // Tab Data
    val tabData: List<String> = listOf(
        "Search",
        "Reservations",
        "Reward History",
        "Contact Us"
    )

    // Pager State
    val pagerState = rememberPagerState(initialTabIndex)
    val currentPage = pagerState.currentPage

    // Coroutine Scope
    val coroutineScope = rememberCoroutineScope()

    // Stacks the tab row over the pager area, starting at the top-left.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // selectedTabIndex is bound to the pager's current page. The indicator lambda is empty, so
        // no underline is drawn, and selection shows only through the content colors and the 15 sp
        // bold versus 14 sp normal title text. zIndex(1f) draws the row above pager content
        // wherever the two overlap. edgePadding of 0.dp lets the first tab start at the left edge.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.tab_button_height))
                .zIndex(1f),
            backgroundColor = appColorProgramColorPPN,
            indicator = { },
            edgePadding = 0.dp
        ) {

            // Add tabs for all of our pages
            tabData.forEachIndexed { index, title ->

                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends until the animation ends, so the view
                            // model is updated only after the pager has reached the page. If the
                            // scope is cancelled mid-animation, for example when this screen
                            // leaves composition, the index is not recorded.
                            pagerState.animateScrollToPage(index)
                            // Records the tapped tab's position, for example 2 after tapping
                            // "Reward History", which matches the pager page index because both
                            // come from the same order in tabData.
                            viewModel.setSelectedTabIndex(index)
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            fontSize = if (pagerState.currentPage == index) 15.sp else 14.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 1,
                        )
                    },
                    selectedContentColor = appColorTabSelected,
                    unselectedContentColor = appColorTabUnSelected
                )
            }
        }

        // weight(1f) gives the pager all height left in the Column after the fixed-height tab row.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .weight(
                    weight = 1f
                )
        ) {

            // count is fixed at 4 to match the four titles in tabData and the branches below, so
            // adding or removing a tab means changing all three together. With userScrollEnabled
            // false, horizontal drags do not change pages, and the tab row is the only way to
            // navigate.
            HorizontalPager(
                count = 4,
                modifier = Modifier
                    .fillMaxWidth(),
                state = pagerState,
                userScrollEnabled = false
            ) { page ->

                when (page) {

                    // Search
                    0 -> {
                        // Page 0 receives the search form values, the search history and its
                        // loading flag, the view model, and every hotel-list, map and search-box
                        // callback.
                        PPNSearchForHotelsView3(

                            // Search
                            checkInDate = checkInDate,
                            checkOutDate = checkOutDate,
                            numberOfRooms = numberOfRooms,
                            numberOfGuests = numberOfGuests,
                            location = currentLocation,
                            canSubmitSearch = canSubmitSearch,
                            onClickDateRange = onClickDateRange,
                            onClickDestination = onClickDestination,
                            onChangeNumberOfRooms = onChangeNumberOfRooms,
                            onChangeNumberOfGuests = onChangeNumberOfGuests,
                            onSearchHotelsClick = onSearchHotelsClick,

                            // Search History
                            searchHistory = searchHistory,
                            onClickSearchHistoryItem = onClickSearchHistoryItem,
                            isLoadingSearchHistory = isLoadingSearchHistory,

                            viewModel = viewModel,

                            // Search Box Small
                            onClickSearchBoxSmall = onClickSearchBoxSmall,

                            // Search Hotel View
                            onHotelItemClick = onHotelItemClick,
                            onHotelsSortClicked = onHotelsSortClicked,
                            onHotelsFilterClicked = onHotelsFilterClicked,
                            onMapButtonClicked = onMapButtonClicked,
                            onMapCloseButtonClick = onMapCloseButtonClick,
                            onSearchBoxLocationClick = onSearchBoxLocationClick,
                            onCancelSearchBoxBig = onCancelSearchBoxBig
                        )
                    }

                    // Reservations
                    1 -> {
                        // Page 1 shows the reservations list, which may be null, using the same
                        // loading flag as the reward history page.
                        PPNReservationsView(
                            reservations = reservations,
                            onClickReservation = onClickReservation,
                            isLoadingReservations = isLoadingReservations
                        )
                    }

                    // Reward History
                    2 -> {
                        // Page 2 is built from the same reservations list and loading flag as page
                        // 1, but tapping a cell calls onClickRewardHistoryCell.
                        PPNRewardHistoryView(
                            reservations = reservations,
                            onClickRewardHistoryCell = onClickRewardHistoryCell,
                            isLoadingReservations = isLoadingReservations
                        )
                    }

                    // Contact Us
                    else -> {
                        // The else branch serves page 3, which is the only index left because the
                        // pager has four pages. The contact page also receives the reservations,
                        // the ticket submission flags and message, the contact types, the FAQ
                        // callback and the submit callback, which takes two strings and a
                        // ContactUsType.
                        PPNContactUsView(
                            reservations = reservations,
                            isSubmittingSupportTicket = isSubmittingSupportTicket,
                            submittedSupportTicket = submittedSupportTicket,
                            supportTicketSuccessMessage = supportTicketSuccessMessage,
                            contactUsTypes = contactUsTypes,
                            onFAQClick = onFAQClick,
                            onSubmitSupportTicket = onSubmitSupportTicket
                        )
                    }
                }
            }
        }
    }
}
