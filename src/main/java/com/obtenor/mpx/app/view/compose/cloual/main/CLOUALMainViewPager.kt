/*
 * Lays out the card-linked offer screens as a tab row over a five-page pager; the tabs move the
 * pager, and the pager's current page decides which tab is selected. Data arrives as nullable
 * lists plus one isLoading flag shared by every page, and every user action is handed up through
 * the callbacks, so this composable holds only the pager position itself.
 */
package com.obtenor.mpx.app.view.compose.cloual.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOUALRewardHistory
import com.obtenor.mpx.app.ui.theme.appColorProgramColorMoreOffers
import com.obtenor.mpx.app.ui.theme.appColorTabSelected
import com.obtenor.mpx.app.ui.theme.appColorTabUnSelected
import com.obtenor.mpx.app.view.compose.cloual.main.accounts.CLOUALAccounts
import com.obtenor.mpx.app.view.compose.cloual.main.contactus.CLOUALContactUs
import com.obtenor.mpx.app.view.compose.cloual.main.offers.CLOUALOffers
import com.obtenor.mpx.app.view.compose.cloual.main.offershistory.CLOUALMyOffers
import com.obtenor.mpx.app.view.compose.cloual.main.rewardhistory.CLOUALRewardHistoryView2

import kotlinx.coroutines.launch

/**
 * Holds no data of its own; callers re-invoke it with new lists, and the pages redraw from those
 * while the selected page stays put.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CLOUALMainViewPager(
    isLoading: Boolean,
    offerIdEnrolling: String?,
    offers: List<CLOMpxOffer>?,
    offersHistory: List<CLOMpxOfferHistoryItem>?,
    rewardHistory: List<CLOUALRewardHistory>?,
    accounts: List<CLOAccount>?,
    onOfferItemClick: (CLOMpxOffer) -> Unit,
    onEnrolled: (CLOMpxOffer) -> Unit,
    onCLOTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onEnrollAccountClick: () -> Unit,
    onDeleteAccountClick: (CLOAccount) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tab order is page order: the title at index N selects page N of the pager below, so
    // reordering here means reordering the when branches too.
    val tabData = listOf(
        "Offers",
        "My offers",
        "Reward history",
        "Linked accounts",
        "Contact us"
    )

    // Starts on page 0 (Offers), and the state is kept across recompositions, so the selected tab
    // survives parent updates.
    val pagerState = rememberPagerState(0)
    // Reads the current page so this composable recomposes on page changes
    pagerState.currentPage

    // animateScrollToPage is a suspend call, so tab clicks need a scope tied to this composition;
    // running animations are cancelled when it leaves.
    val coroutinesScope = rememberCoroutineScope()

    // The tab row sits above the pager; tapping the fourth title, index 3, launches a scroll to
    // page 3, which the when below renders as CLOUALAccounts.
    Column {
        // A scrollable row lets the five single-line titles keep their natural width instead of
        // being squeezed into equal slots.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.height(dimensionResource(id = R.dimen.tab_button_height)),
            backgroundColor = appColorProgramColorMoreOffers,
            edgePadding = 0.dp,
            // No selection indicator is drawn
            indicator = { }
        ) {
            // Selection state and font weight both read currentPage, so a click updates the bold
            // tab only once the pager settles on the new page.
            tabData.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutinesScope.launch {
                            // Animates rather than jumps, so intermediate pages briefly compose
                            // while scrolling.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Normal,
                            maxLines = 1
                        )
                    },
                    selectedContentColor = appColorTabSelected,
                    unselectedContentColor = appColorTabUnSelected
                )
            }
        }

        // Swiping is disabled, so pages change only through tab clicks; count must equal
        // tabData.size, and each page number must match a when branch below.
        HorizontalPager(
            count = 5, // ： 頁數
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,// ： state 用於控制 Pager 各種狀態
            userScrollEnabled = false
        ) { page ->
            when (page) {
                // Offers page, with offerIdEnrolling naming the offer whose enrollment is in
                // progress; item taps and onEnrolled pass the chosen offer back to the caller.
                0 -> {
                    CLOUALOffers(
                        isLoading = isLoading,
                        offerIdEnrolling = offerIdEnrolling,
                        offers = offers,
                        onOfferItemClick = onOfferItemClick,
                        onEnrolled = onEnrolled
                    )
                }
                // My offers shows the offer history list with the shared loading flag; a null list
                // is passed straight through for that page to handle.
                1 -> {
                    CLOUALMyOffers(
                        isLoading = isLoading,
                        offersHistory = offersHistory
                    )
                }
                // Reward history page, shown with the same loading flag as the others.
                2 -> {
                    CLOUALRewardHistoryView2(
                        isLoading = isLoading,
                        offersHistory = offersHistory
                    )
                }
                // Linked accounts: the account list plus four actions, all forwarded unchanged;
                // deleting passes the chosen account back.
                3 -> {
                    CLOUALAccounts(
                        isLoading = isLoading,
                        accounts = accounts,
                        onCLOTermsClick = onCLOTermsClick,
                        onPrivacyClick = onPrivacyClick,
                        onEnrollAccountClick = onEnrollAccountClick,
                        onDeleteAccountClick = onDeleteAccountClick
                    )
                }
                4 -> {
                    // Contact us takes no inputs, so it ignores isLoading and never changes with
                    // the data.
                    CLOUALContactUs()
                }
            }
        }
    }
}
