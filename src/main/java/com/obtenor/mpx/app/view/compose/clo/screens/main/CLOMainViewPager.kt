/*
 * Shows a four-tab screen: a scrollable tab row sits above a horizontal pager, and each tab maps
 * to one page of offers, reward history or enrolled cards. Both share one pager state. The tab row
 * reads its current page to highlight and bold the selected title, and tab taps launch an animated
 * scroll on that state. Data lists, the loading flag and click callbacks come from the caller and
 * are handed down unchanged to the page views, except the other-offers list, which falls back to
 * empty.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main

import androidx.compose.foundation.layout.Arrangement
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

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.model.api.clo.others.CLORewardHistory
import com.obtenor.mpx.app.ui.theme.appColorProgramColorMoreOffers
import com.obtenor.mpx.app.ui.theme.appColorTabSelected
import com.obtenor.mpx.app.ui.theme.appColorTabUnSelected
import com.obtenor.mpx.app.view.compose.clo.screens.main.currentOffers.CLOCurrentOffersView
import com.obtenor.mpx.app.view.compose.clo.screens.main.enrolledAccounts.CLORewardHistoryView
import com.obtenor.mpx.app.view.compose.clo.screens.main.nearby.CLONearbyView
import com.obtenor.mpx.app.view.compose.clo.screens.main.rewardHistory.CLOEnrolledAccountsView

import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CLOMainViewPager(
    isLoading: Boolean,
    offers: List<CLOOffer>?,
    nearbyOffers: List<CLOOffer>?,
    rewardHistory: List<CLORewardHistory>?,
    pnrData: CLOPnrTemp?,
    enrolledCards: List<CLOEnrolledCard>?,
    onOfferItemClick: (CLOOffer) -> Unit,
    onEnrolled: (CLOOffer) -> Unit,
    onCLOTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Titles are matched to pages by position, so index 0 goes with page 0 in the pager's when.
    // Reordering this list also needs the when branches reordered.
    val tabTitles = listOf("Nearby", "Other offers", "Reward History", "Enrolled accounts")
    // Starting at page 0 opens on the "Nearby" tab. The state is remembered, so the selected page
    // survives recomposition.
    val state = rememberPagerState(initialPage = 0)
    // Reading the page here makes this scope recompose on page changes
    state.currentPage
    // animateScrollToPage is a suspend function and onClick is not a coroutine, so taps launch it
    // in this composition-bound scope. The scope is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty indicator lambda draws no underline, so selection shows only through content
        // colour and font weight.
        ScrollableTabRow(
            selectedTabIndex = state.currentPage,
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.tab_button_height)),
            backgroundColor = appColorProgramColorMoreOffers,
            edgePadding = 0.dp,
            indicator = {
            }
        ) {

            // One tab per title
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = state.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // For example, tapping "Reward History" launches a scroll to index 2.
                            // Once the pager settles, currentPage becomes 2, and that tab is
                            // recoloured and bolded.
                            state.animateScrollToPage(
                                index
                            )
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            fontWeight = if (state.currentPage == index) FontWeight.SemiBold else FontWeight.Normal
                        )
                    },
                    selectedContentColor = appColorTabSelected,
                    unselectedContentColor = appColorTabUnSelected
                )
            }
        }
        // Swiping is disabled, so pages change only through tab taps. The count of 4 must match
        // the number of titles in tabTitles, or tabs and pages fall out of step.
        HorizontalPager(
            count = 4, modifier = Modifier
                .fillMaxWidth(),
            state = state,
            userScrollEnabled = false
            ) { page ->
            // Our page content
            when (page) {
                0 -> {
                        CLONearbyView(
                            isLoading = isLoading,
                            offers = nearbyOffers,
                            onOfferItemClick = onOfferItemClick,
                            onEnrolled = onEnrolled
                        )
                }
                // offers reaches this view as a non-null list because null is mapped to empty,
                // while the nearby branch receives nearbyOffers as it is, null included.
                1 -> {
                    CLOCurrentOffersView(
                        isLoading = isLoading,
                        offers = offers ?: emptyList(),
                        onOfferItemClick = onOfferItemClick,
                        onEnrolled = onEnrolled
                    )
                }
                // This page gets only the loading flag and the history list, with no click
                // callbacks.
                2 -> {
                    CLORewardHistoryView(isLoading = isLoading, rewardHistory = rewardHistory)
                }
                else -> {
                    // else catches page 3, the last title, and any index outside 0 to 2.
                    CLOEnrolledAccountsView(
                        isLoading = isLoading,
                        enrolledCards = enrolledCards,
                        onCLOTermsClick = onCLOTermsClick,
                        onPrivacyClick = onPrivacyClick,
                    )
                }
            }
        }
    }
}
