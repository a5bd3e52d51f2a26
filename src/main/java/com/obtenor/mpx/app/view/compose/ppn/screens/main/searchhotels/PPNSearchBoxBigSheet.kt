/*
 * Hosts the tall search form inside a modal bottom sheet and lets the view model open or close
 * that sheet. The sheet state starts half expanded. A LaunchedEffect keyed on the observed
 * hideBottomSheet value runs again for each new value: a true first component hides the sheet and
 * a false one shows it. Every form value and callback is forwarded unchanged to PPNSearchBoxBig2,
 * which is told to fill the sheet's height.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PPNSearchBoxBigSheet(
    checkInDate: String,
    checkOutDate: String,
    numberOfRooms: Int,
    numberOfGuests: Int,
    location: PPNATLLocation? = null,
    canSubmitSearch: Boolean,
    onClickDateRange: () -> Unit,
    onClickDestination: () -> Unit,
    onChangeNumberOfRooms: (Int) -> Unit,
    onChangeNumberOfGuests: (Int) -> Unit,
    onSearchHotelsClick: () -> Unit,
    onCancelSearchBoxBig: () -> Unit,
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: (HotelSearchHistory) -> Unit,
    isLoadingSearchHistory: Boolean,
    viewModel: PPNMainViewModel,
    modifier: Modifier = Modifier
) {

    // The observed value is null until the LiveData is first set, and the effect below does
    // nothing for null.
    val hideBottomSheetAsync = viewModel.hideBottomSheet.observeAsState()

    // The sheet opens half expanded on first composition, before the view model has sent any
    // request. With skipHalfExpanded false, the half-expanded stop stays available when the user
    // drags the sheet.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.HalfExpanded,
        skipHalfExpanded = false,
    )

    // Hide or show the sheet whenever the view model emits a new request
    LaunchedEffect(key1 = hideBottomSheetAsync.value) {
        // Keys are compared with equals, so a new value equal to the previous one does not run the
        // effect again.
        hideBottomSheetAsync.value?.let {
            if (it.first) {
                // hide and show are suspending animations. When a new value arrives mid-animation,
                // LaunchedEffect cancels the running coroutine before starting the next one.
                state.hide()
            } else {
                state.show()
            }
        }
    }

    val scope = rememberCoroutineScope()

    // The layout body is empty, so the sheet is the only content drawn. It fills the height.
    ModalBottomSheetLayout(
        sheetState = state,
        sheetContent = {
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
                modifier = Modifier.fillMaxHeight()
            )
        },
    ) {
    }
}

// Empty placeholder content
private var emptyContent: @Composable () -> Unit = {
}
