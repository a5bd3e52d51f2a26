/*
 * Composable hotel-search screen that shows either a full search form or the results for the
 * current search, depending on whether the view model holds any hotels. Form values and callbacks
 * come in as parameters and are passed through unchanged to the form widgets. Results, the map
 * toggle, the loading flag and the alert text come from PPNMainViewModel LiveData through
 * observeAsState, so the screen recomposes whenever the view model posts a new value.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

/**
 * The form parameters (dates, rooms, guests, location, canSubmitSearch and their callbacks) are
 * forwarded to both the inline form and the bottom-sheet form, so both edit the same caller-held
 * state.
 */
@Composable
fun PPNSearchForHotelsView3(
    checkInDate: String,
    checkOutDate: String,
    numberOfRooms: Int,
    numberOfGuests: Int,
    location: PPNATLLocation? = null,
    canSubmitSearch: Boolean,
    onClickDateRange: (() -> Unit),
    onClickDestination: (() -> Unit),
    onChangeNumberOfRooms: (Int) -> Unit,
    onChangeNumberOfGuests: (Int) -> Unit,
    onSearchHotelsClick: (() -> Unit),
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: ((HotelSearchHistory) -> (Unit)),
    isLoadingSearchHistory: Boolean,
    viewModel: PPNMainViewModel,
    onClickSearchBoxSmall : (() -> Unit),
    onHotelItemClick: ((HotelData3) -> Unit),
    onHotelsSortClicked: (() -> Unit),
    onHotelsFilterClicked: (() -> Unit),
    onMapButtonClicked: (() -> Unit),
    onMapCloseButtonClick: (() -> Unit),
    onSearchBoxLocationClick: (() -> Unit),
    onCancelSearchBoxBig: (() -> Unit)
) {
    // observeAsState gives null until each LiveData has a value, which is why the checks below use
    // null-aware forms and explicit comparisons with true or false.
    val hotels by viewModel.hotels.observeAsState()
    val hotelsOriginal by viewModel.hotelsOriginal.observeAsState()
    val currentLocation by viewModel.location.observeAsState()
    val showMapView by viewModel.showMapView.observeAsState()
    val isLoadingSearchResults by viewModel.isLoadingSearchResults.observeAsState()
    val showBigSearchBox by viewModel.showBigSearchBox.observeAsState()
    // A missing list counts as zero hotels, so the floating-button check below needs no separate
    // null test.
    val hotelCount = hotels?.count() ?: 0
    val hotelCountOriginal = hotelsOriginal?.count() ?: 0
    val didSearch by viewModel.didSearch.observeAsState()
    val searchType by viewModel.searchType.observeAsState()
    val alertMessage by viewModel.alertMessage.observeAsState()


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The banner shows only for a non-null, non-empty message, so the empty-string fallback is
        // never actually displayed.
        AnimatedVisibility(
            visible = alertMessage.isNullOrEmpty().not()
        ) {
            PPNAlertMessageContainer(
                message = alertMessage ?: "",
                modifier = Modifier.fillMaxWidth()
            )
        }


        // weight(1f) gives this box the height left over below the alert banner, so a visible
        // banner pushes the content down rather than covering it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {

            // A null list and an empty list both lead here, so a search that returns no hotels
            // also brings back the full search form.
            if(hotels.isNullOrEmpty()) {

                PPNSearchBoxBig2(
                    checkInDate = checkInDate,
                    checkOutDate = checkOutDate,
                    numberOfRooms = numberOfRooms,
                    numberOfGuests = numberOfGuests,
                    currentLocation = location,
                    canSubmitSearch = canSubmitSearch,
                    onClickDateRange = onClickDateRange,
                    onClickDestination = onClickDestination,
                    onChangeNumberOfRooms = onChangeNumberOfRooms,
                    onChangeNumberOfGuests = onChangeNumberOfGuests,
                    onSearchHotelsClick = onSearchHotelsClick,
                    onCancelSearchBoxBig = onCancelSearchBoxBig,
                    searchHistory = searchHistory,
                    onClickSearchHistoryItem = onClickSearchHistoryItem,
                    isLoadingSearchHistory = isLoadingSearchHistory,
                    viewModel = viewModel,
                    showNotch = false,
                    modifier = Modifier.fillMaxSize()
                )

            } else {

                // The list or map fills the box and lies underneath the floating buttons and the
                // sheet, which are declared after it in the same Box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(appColorWhite)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Only an explicit false shows the list; a null value, before showMapView is
                    // first posted, takes the map branch.
                    if(showMapView == false) {
                        // List of Hotels
                        PPNHotelsList2(
                            viewModel = viewModel,
                            location = currentLocation,
                            hotels = hotels,
                            onHotelItemClick = onHotelItemClick,
                            onShowSearchBoxClick = { viewModel.triggerShowBottomSheet() },
                            searchType = searchType ?: PPNSearchType.None,
                            modifier = Modifier.weight(1f)
                        )

                    } else {
                        // Map with pins
                        PPNHotelsMapView3(
                            viewModel = viewModel,
                            onHotelItemClick = onHotelItemClick,
                            onMapCloseButtonClick = onMapCloseButtonClick,
                            modifier = Modifier.weight(1f)
                        )
                    }

                }

                // The buttons need the loading flag to be explicitly false, so they stay hidden
                // while a search is loading and before that flag is first posted.
                if((isLoadingSearchResults == false) && (hotelCount > 0)) {

                    PPNHotelsFloatingButtons2(
                        viewModel = viewModel,
                        onShowSearchBoxClick = onClickSearchBoxSmall,
                        onFilterButtonClick = onHotelsFilterClicked,
                        onMapButtonClick = onMapButtonClicked,
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .align(Alignment.BottomCenter)
                    )

                }


                // This form is declared last in the Box, so it draws above the results and the
                // buttons. It exists only in the results branch, where the list's
                // onShowSearchBoxClick asks the view model to show the bottom sheet through
                // triggerShowBottomSheet.
                PPNSearchBoxBigSheet(
                    checkInDate = checkInDate,
                    checkOutDate = checkOutDate,
                    numberOfRooms = numberOfRooms,
                    numberOfGuests = numberOfGuests,
                    location = location,
                    canSubmitSearch = canSubmitSearch,
                    onClickDateRange = onClickDateRange,
                    onClickDestination = onClickDestination,
                    onChangeNumberOfRooms = onChangeNumberOfRooms,
                    onChangeNumberOfGuests = onChangeNumberOfGuests,
                    onSearchHotelsClick = onSearchHotelsClick,
                    onCancelSearchBoxBig = onCancelSearchBoxBig,
                    searchHistory = searchHistory,
                    onClickSearchHistoryItem = onClickSearchHistoryItem,
                    isLoadingSearchHistory = isLoadingSearchHistory,
                    viewModel = viewModel
                )
            }

        }
    }


    // The spinner is emitted after the column at the top level of this function, so the parent
    // layout decides where it appears. It shows only while the loading flag is explicitly true,
    // and a null flag shows none.
    if(isLoadingSearchResults == true) {

        Spinner()

    }

}
