/*
 * Renders a reservations screen that shows only a spinner while loading, and otherwise a two-tab
 * row above a two-page pager. The tab row and the pager share one pager state: the row reads the
 * current page to highlight a tab, and a tab click animates the pager to that page through a
 * remembered coroutine scope. Swiping is turned off, so the tabs are the only way to change pages.
 * Each page filters the same reservation list by isCanceledOrPast, one keeping false results and
 * the other true, so each reservation lands on one page.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.reservations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.isCanceledOrPast
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.AppColorBlack
import com.obtenor.mpx.app.ui.theme.AppColorBlue
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import kotlinx.coroutines.launch

/**
 * A view that displays a list of reservations.
 *
 * @param reservations The list of reservations to display.
 * @param onClickReservation A [PPNReservation] click event handler.
 * @param isLoadingReservations If value is `true` a progress spinner is displayed and the [reservations] view is hidden.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PPNReservationsView(
    reservations: List<PPNReservation>? = null,
    onClickReservation: ((reservation: PPNReservation) -> Unit),
    isLoadingReservations: Boolean
) {
    // Tab indexes must match the pager page numbers handled in the when below: index 0 is the
    // current page and index 1 is the past or canceled page.
    val tabData = listOf(
        "Current reservations",
        "Past reservations"
    )
    // This state is created before the loading branch, so it stays in the composition while the
    // spinner shows and the chosen page is kept once loading ends.
    val pagerState = rememberPagerState(initialPage = 0)
    // animateScrollToPage is a suspend function, so a tab click needs a scope tied to this
    // composition to run it.
    val coroutineScope = rememberCoroutineScope()

    // While loading, neither the tabs nor the lists are composed.
    if (isLoadingReservations) {
        Spinner()
    } else {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        dimensionResource(id = R.dimen.tab_button_height)
                    ),
                backgroundColor = AppColorWhite
            ) {
                tabData.forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index
                    // For example, clicking index 1 while on page 0 starts the scroll, and
                    // currentPage then reaches 1. That recomposes the row so tab 1 gets the blue
                    // background and semi-bold text.
                    Tab(selected = selected,
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(
                                if (pagerState.currentPage == index) {
                                    // The selected tab gets a blue background, paired with the
                                    // white selected content color.
                                    AppColorBlue
                                } else {
                                    AppColorWhite
                                }
                            ),
                        selectedContentColor = AppColorWhite,
                        unselectedContentColor = AppColorBlack,
                        text = {
                            Text(
                                text = title,
                                fontSize = 12.sp,
                                fontWeight = if (pagerState.currentPage == index) {
                                    FontWeight.SemiBold
                                } else {
                                    FontWeight.Normal
                                },
                                maxLines = 1
                            )
                        }
                    )
                }
            }

            // The count of 2 has to stay equal to the size of tabData. With user scrolling
            // disabled, pages change only through tab clicks.
            HorizontalPager(
                count = 2,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                userScrollEnabled = false
            ) { pageNumber ->
                when (pageNumber) {
                    // A null reservations list stays null through ?.filter, so the list gets null
                    // rather than an empty list.
                    0 -> {
                        PPNReservationsList(
                            reservations?.filter {
                                // Keep only the current reservation(s).
                                !it.isCanceledOrPast()
                            },
                            "You do not have any reservations",
                            onClickReservation
                        )
                    }
                    else -> {
                        // Every page number other than 0 lands here, which in practice is page 1
                        // given the count of 2.
                        PPNReservationsList(
                            reservations?.filter {
                                // Keep only the past or canceled reservation(s).
                                it.isCanceledOrPast()
                            },
                            "You do not have any past or canceled reservations",
                            onClickReservation
                        )
                    }
                }
            }
        }
    }
}
