/*
 * Shows either a loading spinner or a scrollable column holding a search box and a hotel result
 * count. Hotel lists, the loading flag and the big-search-box flag are read from PPNMainViewModel
 * LiveData, so the screen recomposes whenever any of them changes. When the big box is shown, the
 * caller's dates, room and guest counts, location, history and callbacks go to PPNSearchBoxBig;
 * otherwise PPNHotelsTop gets the view model plus the small-box, filter and map callbacks. Below
 * either box, a centered line reports how many hotels are shown against the unfiltered total.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.ppn.screens.hotels.PPNHotelsTop
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun PPNSearchForHotelsView2(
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
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: (HotelSearchHistory) -> Unit,
    isLoadingSearchHistory: Boolean,
    viewModel: PPNMainViewModel,
    onClickSearchBoxSmall: () -> Unit,
    onHotelItemClick: (HotelData3) -> Unit,
    onHotelsSortClicked: () -> Unit,
    onHotelsFilterClicked: () -> Unit,
    onMapButtonClicked: () -> Unit,
    onSearchBoxLocationClick: () -> Unit,
    onCancelSearchBoxBig: () -> Unit
) {

    // Observe LiveData from ViewModel
    val hotels by viewModel.hotels.observeAsState()
    // The unfiltered list is observed only so the count line can say how many results existed
    // before narrowing.
    val hotelsOriginal by viewModel.hotelsOriginal.observeAsState()
    val locationSelected by viewModel.location.observeAsState()
    val isLoadingSearchResults by viewModel.isLoadingSearchResults.observeAsState()
    // The state delegates here hold nullable values that are null until each LiveData first emits.
    val showBigSearchBox by viewModel.showBigSearchBox.observeAsState()

    // A null list, such as before any search has run, counts as 0, which hides the count line.
    val hotelCount = hotels?.size ?: 0
    val hotelCountOriginal = hotelsOriginal?.size ?: 0

    // The comparison with true makes a null loading flag fall through to the content, so the
    // spinner appears only on an explicit true.
    if (isLoadingSearchResults == true) {
        Spinner()
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
                    .background(appColorWhite)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null flag, like false, shows the compact PPNHotelsTop header instead of the
                // big box.
                if (showBigSearchBox == true) {
                    // These arguments are positional, so their order must match PPNSearchBoxBig's
                    // parameter order exactly.
                    PPNSearchBoxBig(
                        checkInDate,
                        checkOutDate,
                        numberOfRooms,
                        numberOfGuests,
                        location,
                        canSubmitSearch,
                        onClickDateRange,
                        onClickDestination,
                        onChangeNumberOfRooms,
                        onChangeNumberOfGuests,
                        onSearchHotelsClick,
                        onCancelSearchBoxBig,
                        searchHistory,
                        onClickSearchHistoryItem,
                        isLoadingSearchHistory
                    )
                } else {
                    PPNHotelsTop(
                        viewModel,
                        onClickSearchBoxSmall,
                        onHotelsFilterClicked,
                        onMapButtonClicked,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                }


                if (hotelCount > 0) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        var countText = ""
                        countText += "$hotelCount"
                        // The total appears only when the shown list is smaller, e.g. 3 shown of
                        // 10 gives "3 of 10 results shown", while 10 of 10 gives "10 results
                        // shown".
                        if (hotelCountOriginal > hotelCount) {
                            countText += " of $hotelCountOriginal"
                        }
                        countText += " result"
                        // Plural depends on the shown count alone, so 1 shown of 5 yields "1 of 5
                        // result shown".
                        if (hotelCount > 1) {
                            countText += "s"
                        }
                        countText += " shown"
                        Text(text = countText, style = MaterialTheme.typography.body1)
                    }
                }

            } // Column
        } // Box
    }
}
