/*
 * Builds the main activity's Compose screen. It observes the view model's LiveData as Compose
 * state, picks which pager tab opens first, and passes those values, together with callback
 * objects bound to the activity, to PPNMainViewPager. Each observed value is null until its
 * LiveData holds a value, so defaults are filled in before the values are passed on. Every
 * recomposition creates new handler objects, but they all point at the same activity and view
 * model.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.obtenor.mpx.app.view.compose.ppn.screens.main.PPNMainViewPager

@Composable
internal fun PPNMainActivityContent(
    activity: PPNMainActivity
) {
    // observeAsState is called without an initial value, so each state below reads null until its
    // LiveData emits; this is why the pager call converts or defaults most of them.
    val checkInDate by activity.viewModel.checkInDate.observeAsState()
    val checkOutDate by activity.viewModel.checkOutDate.observeAsState()
    val numberOfRooms by activity.viewModel.numberOfRooms.observeAsState()
    val numberOfGuests by activity.viewModel.numberOfGuests.observeAsState()
    val location by activity.viewModel.location.observeAsState()
    val canSubmitSearch by activity.viewModel.canSubmitSearch.observeAsState()
    val reservations by activity.viewModel.reservations.observeAsState()
    val searchHistory by activity.viewModel.searchHistory.observeAsState()
    val isLoadingSearchHistory by activity.viewModel.isLoadingSearchHistory.observeAsState()
    val isLoadingReservations by activity.viewModel.isLoadingReservations.observeAsState()
    val isLoadingSearchResults by activity.viewModel.isLoadingSearchResults.observeAsState()
    val isSubmittingSupportTicket by activity.viewModel.isSubmittingSupportTicket.observeAsState()
    val submittedSupportTicket by activity.viewModel.submittedSupportTicket.observeAsState()
    val supportTicketSuccessMessage by activity.viewModel.supportTicketSuccessMessage.observeAsState()
    val contactUsTypes by activity.viewModel.contactUsTypes.observeAsState()
    // Page opened first, chosen from the path type or deeplink
    val startingPageIndex =
        when {
            // The match is a case-insensitive substring test on either string, and this branch is
            // checked first, so a value containing both words opens tab 1. Example: pathType
            // "MyReservations" lowercases to "myreservations" and gives 1.
            activity.pathType.lowercase().contains("reservation") || activity.deeplink.lowercase().contains("reservation") -> 1
            // This branch is reached only when neither string contains "reservation"; any other
            // value falls through to tab 0.
            activity.pathType.lowercase().contains("rewardhistory") || activity.deeplink.lowercase().contains("rewardhistory") -> 2
            else -> 0
        }

    Box(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {
        // Missing dates become empty strings, and missing room or guest counts become 1.
        // canSubmitSearch and the loading flags count as true only when they are exactly true.
        // Location, reservations and the support-ticket values are passed on as they are, possibly
        // null. The date-range action captures the dates read during this composition.
        PPNMainViewPager(
            initialTabIndex = startingPageIndex,
            checkInDate = checkInDate.orEmpty(),
            checkOutDate = checkOutDate.orEmpty(),
            numberOfRooms = numberOfRooms ?: 1,
            numberOfGuests = numberOfGuests ?: 1,
            currentLocation = location,
            canSubmitSearch = canSubmitSearch == true,
            onClickDateRange = DateRangePickerAction(activity, checkInDate.orEmpty(), checkOutDate.orEmpty()),
            onClickDestination = SearchLocationOpenAction(activity),
            onChangeNumberOfRooms = RoomsChangedHandler(activity),
            onChangeNumberOfGuests = GuestsChangedHandler(activity),
            onSearchHotelsClick = NewSearchAction(activity),
            reservations = reservations,
            isSubmittingSupportTicket = isSubmittingSupportTicket,
            submittedSupportTicket = submittedSupportTicket,
            supportTicketSuccessMessage = supportTicketSuccessMessage,
            contactUsTypes = contactUsTypes,
            onSubmitSupportTicket = SupportTicketSubmitHandler(activity),
            onClickReservation = ReservationClickHandler(activity),
            onClickRewardHistoryCell = ReservationOpenHandler(activity),
            searchHistory = searchHistory.orEmpty(),
            onClickSearchHistoryItem = SearchHistoryClickHandler(activity),
            isLoadingSearchHistory = isLoadingSearchHistory == true,
            isLoadingReservations = isLoadingReservations == true,
            viewModel = activity.viewModel,
            onClickSearchBoxSmall = SearchBoxOpenAction(isLoadingSearchResults, activity),
            onHotelItemClick = HotelItemClickHandler(activity),
            onHotelsSortClicked = SortViewAction(activity),
            onHotelsFilterClicked = SortAndFilterAction(activity),
            onMapButtonClicked = MapToggleAction(activity),
            onMapCloseButtonClick = MapHideAction(activity),
            onSearchBoxLocationClick = SearchLocationLaunchAction(activity),
            onCancelSearchBoxBig = BigSearchBoxHideAction(activity),
            onFAQClick = HotelDealsFaqAction(activity),
        )
    }
}
