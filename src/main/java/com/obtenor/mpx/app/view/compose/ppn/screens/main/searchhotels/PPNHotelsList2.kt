/*
 * Shows hotel search results, or an empty state with an optional Search button. It always emits a
 * heading composable first, then either a centered column or a lazy list of HotelsListItem2 rows,
 * both as siblings in the caller's layout. The branch is chosen on every recomposition from the
 * hotels argument. The view model's loading LiveData is read only to decide whether the empty
 * state offers the button. The button just invokes onShowSearchBoxClick, so the caller decides
 * what a search request does.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.ppn.screens.hotels.HotelsListItem2
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun PPNHotelsList2(
    viewModel:PPNMainViewModel,
    location:PPNATLLocation? = null,
    hotels:List<HotelData3>?,
    onHotelItemClick:(HotelData3)->Unit,
    onShowSearchBoxClick : (()->Unit)? = null,
    searchType: PPNSearchType = PPNSearchType.None,
    modifier : Modifier
    ) {

    // observeAsState starts from the LiveData's current value, which is null until it is first
    // set. Since null == false is false, the Search button stays hidden while loading and also
    // before any loading state exists.
    val isLoading = viewModel.isLoadingSearchResults.observeAsState()

    // Emitted before either branch, so the heading appears above both the results list and the
    // empty state.
    PPNHotelsNearYouText(viewModel,modifier = Modifier
        .fillMaxWidth().padding(4.dp))

    // A null list and an empty list take the same path. This column does not receive the modifier
    // parameter, which reaches only the LazyColumn.
    if (hotels == null || hotels.isEmpty()){
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Offer the search button only once loading has finished without results
            if (isLoading.value == false){
                // When onShowSearchBoxClick is null, the empty state draws nothing below the
                // heading.
                onShowSearchBoxClick?.let { onClick->
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier
                            .size(width = 200.dp, height = 70.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 15.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = appColorBlue,
                            contentColor = appColorWhite,
                            disabledBackgroundColor = appColorGrayLight,
                            disabledContentColor = appColorWhite
                        ),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
                    ) {
                        Text(
                            "Search",
                            color = appColorWhite,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = (-0.1).sp
                        )
                    }
                }

            }

        }

    }
    else{

        // The caller's modifier sizes only this list. Rows are addressed by index with no key, so
        // after a reorder each row is matched to its hotel by position.
        LazyColumn(modifier = modifier){
            items(hotels.size){ index ->
                val item = hotels[index]
             HotelsListItem2(
                 location = location,
                 hotel = item,
                 onHotelItemClick = onHotelItemClick
             )
                // Every hotel, the last one included, is followed by an 8dp gap.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // This trailing item adds 65dp of scroll room, so the last card ends 8 + 65 = 73dp
            // above the end of the list.
            item {
                Spacer(modifier = Modifier.height(65.dp))
            }
        }

    }


}

private var searchButtonContent: @Composable RowScope.() -> Unit = {
    TextTitle(
        "Search for hotel deals",
        color = appColorWhite
    )
}

private var listEndSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(100.dp)
    )
}
