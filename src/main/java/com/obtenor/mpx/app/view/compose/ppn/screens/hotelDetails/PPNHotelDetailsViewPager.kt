/*
 * Shows hotel details as four tabbed pages (About, Photos, Location, Amenities), with a tab row
 * above a horizontal pager. The pager state is the one source of the current page. The tab row
 * reads it to pick and style the selected tab, and a tab click launches an animated scroll to that
 * page in a remembered coroutine scope. Each page index picks its own view composable, fed from
 * hotelData or amenities.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.priceline.others.AmenityData2
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorWhite
import kotlinx.coroutines.launch

/**
 * The caller's modifier goes only to the pager, not to the Column or the tab row. A null amenities
 * list is passed on to the amenities page unchanged.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PPNHotelDetailsViewPager(
    hotelData: HotelData,
    amenities: List<AmenityData2>? = null,
    onSeeFullListClick: () -> Unit,
    modifier: Modifier
    ) {

    // The order of these labels must match the page branches below. The pager count also comes
    // from this list, so a fifth label with no matching branch would land in the else branch and
    // show amenities.
    val tabData = listOf(
        "About",
        "Photos",
        "Location",
        "Amenities"
    )

    // Starting at index 1 opens the Photos tab first, not About.
    val pagerState = rememberPagerState(initialPage = 1)

    // animateScrollToPage suspends, so clicks need a scope tied to this composition. Its
    // coroutines are cancelled when the composable leaves.
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {

        //Tabs
        ScrollableTabRow(
            // Our selected tab is our current page
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.tab_button_height)),
            backgroundColor = appColorWhite,
            edgePadding = 0.dp,
        )
        {

            tabData.forEachIndexed { index, text ->
                val selected = pagerState.currentPage == index
                // The tab at the current page gets a blue background, white content and semibold
                // text. The other tabs stay white with black, normal-weight text.
                Tab(
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier.background(
                        color =
                        if (pagerState.currentPage == index)
                            appColorBlue
                        else
                            appColorWhite
                    ),
                    text = {
                        Text(
                            text = text,
                            fontSize = 12.sp,
                            fontWeight =
                            if (pagerState.currentPage == index) FontWeight.SemiBold
                            else
                                FontWeight.Normal,
                            maxLines = 1
                        )
                    },
                    selectedContentColor = appColorWhite,
                    unselectedContentColor = appColorBlack,
                )
            }
        }

        // Pages change only through the tabs; swiping is disabled
        HorizontalPager(
            count = tabData.size,
            modifier = modifier,
            state = pagerState,
            userScrollEnabled = false
        ) { page ->

            when (page) {
                0 -> {
                    PPNHotelDetailsAboutView(hotelData)
                }
                1 -> {
                    // A null photoData is replaced by an empty list, so the photos view always
                    // gets a list.
                    PPNHotelDetailsPhotosView(hotelData.photoData ?: listOf(), Modifier.fillMaxSize())
                }
                2 -> {
                    PPNHotelDetailsLocationView(hotelData)
                }
                else -> {
                    // Index 3 and any higher index fall here.
                    PPNHotelDetailsAmenitiesView(amenities, onSeeFullListClick)
                }
            }
        }
    }
}
