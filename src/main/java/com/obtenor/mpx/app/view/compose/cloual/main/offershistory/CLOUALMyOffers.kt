/*
 * Shows the user's offer history on two tabbed pages, active and completed, chosen by each item's
 * isOfferFulfilled flag. The tab row and the horizontal pager share one pager state. A tab click
 * launches an animated scroll in a remembered coroutine scope, and the pager's current page drives
 * which tab is highlighted. Each page shows a spinner, an empty-state message or a lazy list,
 * depending on the loading flag and whether its own list has items.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.offershistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner

import kotlinx.coroutines.launch

/**
 * isLoading only matters while a page's list is empty, so items already received stay visible
 * during a reload.
 */
@Composable
fun CLOUALMyOffers(
    isLoading:Boolean,
    offersHistory: List<CLOMpxOfferHistoryItem>?,
    modifier: Modifier = Modifier
) {
    // A null history is treated as empty, so both tabs show a spinner while loading, or else their
    // empty-state message, instead of failing.
    val offersHistoryList = offersHistory ?: emptyList()
    // The explicit comparisons to false and true mean an item lands on a tab only when its flag
    // equals that value, so an item whose flag is null would appear on neither tab.
    val activeOffers = offersHistoryList.filter { it.isOfferFulfilled == false }
    val completedOffers = offersHistoryList.filter { it.isOfferFulfilled == true }
    // The order here fixes the page indices: index 0 is active offers and index 1 is completed
    // offers, matching the branches of the when below.
    val tabTitles = listOf("Active offers", "Completed offers")

    // This state is the single source of the selected tab; selectedTabIndex, each tab's highlight
    // and the visible page all read currentPage.
    val pagerState = rememberPagerState()
    // A coroutine scope is needed because animateScrollToPage suspends and a tab's onClick does
    // not.
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxWidth()) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.tab_button_height)),
            backgroundColor = appColorWhite
        ) {
            // Each tab gets weight 1, so the two titles split the row width equally, and the
            // selected tab gets a blue background and semi-bold text.
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // The highlight is not set here; it follows pagerState.currentPage, so
                            // it moves as the pager changes page.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(if (pagerState.currentPage == index) appColorBlue else appColorWhite),
                    text = {
                        Text(
                            text = title,
                            fontSize = 12.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Normal,
                            maxLines = 1
                        )
                    },
                    selectedContentColor = appColorWhite,
                    unselectedContentColor = appColorBlack
                )
            }
        }

        // Pages are switched only through the tabs
        HorizontalPager(
            count = tabTitles.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            userScrollEnabled = false
        ) { page ->
            when (page) {
                // Page 0 lists the offers whose flag is false.
                0 -> {

                    // For example, with isLoading true and three active items, the list is shown
                    // rather than the spinner; the spinner appears only when loading and the list
                    // is empty.
                    if (isLoading && activeOffers.isEmpty()) {
                        Spinner()
                    } else if (activeOffers.isEmpty()) {
                        Text(
                            text = "No active offers",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .padding(8.dp)
                                .background(appColorWhite)
                                .fillMaxSize()
                        ) {
                            // Each history row is given the full width.
                            items(activeOffers) { item ->
                                CLOUALOfferHistoryItem(item = item, onCLOOfferHistoryItemClick = {}, modifier = Modifier.fillMaxWidth())
                            }
                        }
                    }

                }

                else -> {
                    // The else branch covers page 1 and any other index, with the same spinner,
                    // empty-message and list logic applied to the completed offers.
                    if (isLoading && completedOffers.isEmpty()) {
                        Spinner()
                    } else if (completedOffers.isEmpty()) {
                        Text(
                            text = "No completed offers",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .padding(8.dp)
                                .background(appColorWhite)
                                .fillMaxSize()
                        ) {
                            // Completed rows use the same item composable and full-width modifier
                            // as the active rows.
                            items(completedOffers) { item ->
                                CLOUALOfferHistoryItem(item = item, onCLOOfferHistoryItemClick = {}, modifier = Modifier.fillMaxWidth())
                            }
                        }
                    }
                }
            }
        }
    }
}
