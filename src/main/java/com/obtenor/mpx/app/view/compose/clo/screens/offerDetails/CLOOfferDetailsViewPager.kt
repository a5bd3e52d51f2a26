/*
 * Shows an offer's details in a tabbed pager, with a tab row above a horizontal pager. Both share
 * one pager state, so the highlighted tab always follows the current page. Tapping a tab animates
 * the pager to that page in a coroutine. Swiping is disabled, so the tabs are the only way to
 * change pages. A second locations page appears only when the offer has at least one location.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.offerDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.material.ScrollableTabRow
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
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.model.api.clo.others.CLOLocation
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorProgramColorMoreOffers
import com.obtenor.mpx.app.ui.theme.appColorWhite

import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CLOOfferDetailsViewPager(
    offer: CLOOffer?,
    pnrData: CLOPnrTemp,
    enrolledCards: List<CLOEnrolledCard>,
    modifier: Modifier = Modifier
) {
    // A null offer or null locations both give an empty list, which leaves only the details tab.
    val locations = offer?.locations ?: emptyList<CLOLocation>()
    // There are two tabs only when locations exist, and the label is singular for exactly one
    // location. For example, 1 location gives "Store location", while 3 give "Nearby locations".
    val tabTitles =
        if (locations.isEmpty())
            listOf("Offer details")
        else
            listOf("Offer details", if(locations.size == 1) "Store location" else "Nearby locations")
    // With no arguments, the pager starts on page 0, the details tab.
    val pagerState = rememberPagerState()
    // animateScrollToPage suspends, but onClick does not. This scope is bound to the composition,
    // so it lets a click start the animation.
    val scope = rememberCoroutineScope()
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = appColorWhite,
            edgePadding = 0.dp,
            modifier = Modifier.height(dimensionResource(id = R.dimen.tab_button_height))
        ) {
            // Each tab's index is used as its page index, so the order of tabTitles must match the
            // pager's page order.
            tabTitles.forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                Tab(
                    selected = selected,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    modifier = Modifier.background(if (pagerState.currentPage == index) appColorProgramColorMoreOffers else appColorWhite),
                    selectedContentColor = appColorWhite,
                    unselectedContentColor = appColorBlack,
                    text = {
                        Text(
                            text = title,
                            fontSize = 12.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Normal,
                            maxLines = 1
                        )
                    }
                )

            }

        }
        // The page count comes from tabTitles, so every page has a tab. With user scrolling off,
        // pages change only through tab clicks.
        HorizontalPager(
            count = tabTitles.count(),
            modifier = Modifier,
            state = pagerState,
            userScrollEnabled = false
        ) { page ->
            if (page == 0) {
                CLOOfferDetailsOfferDetailsView(offer, pnrData, enrolledCards)
            } else {
                // Any page other than 0 shows the locations view. This page exists only when the
                // offer has locations.
                CLOOfferDetailsNearbyLocationsView(offer)
            }
        }
    }
}
