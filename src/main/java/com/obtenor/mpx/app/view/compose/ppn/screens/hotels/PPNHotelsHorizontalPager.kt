/*
 * Shows hotels as a swipeable horizontal pager of cards, with an optional position indicator laid
 * over the bottom edge. The caller owns pagerState, which drives the pager, the indicator and an
 * effect that reports the hotel on the current page through onPageChange. Taps on a card are
 * passed straight to HotelsListItem2 through onHotelItemClick, and type selects the indicator
 * style.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.view.compose.modules.TextTitle

/**
 * location is optional and only forwarded to each card; modifier has no default, so callers must
 * size the pager's container themselves.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PPNHotelsHorizontalPager(
    location: PPNATLLocation?= null,
    hotels: List<HotelData3>,
    pagerState: PagerState,
    onHotelItemClick: (HotelData3) -> Unit,
    type: IndicatorType = IndicatorType.Dots,
    onPageChange : (HotelData3)->Unit,
    modifier: Modifier
) {
    // Keyed on pagerState and hotels, so the collector restarts when a new state or a new hotels
    // list is passed.
    LaunchedEffect(pagerState, hotels) {
        // snapshotFlow emits the current page at once and then on each change, so onPageChange
        // also fires for the initial page; a page with no hotel at that index is skipped.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                hotels.getOrNull(page)?.let { onPageChange(it) }
            }
    }

    // Children stack in declaration order, so the indicator drawn after the pager sits on top of
    // it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // count is hotels.size, so hotels[page] in the item lambda stays in range; an empty list
        // gives no pages.
        HorizontalPager(
            count  = hotels.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            userScrollEnabled = true
        ) { page ->

            HotelsListItem2(
                location = location,
                hotel = hotels[page] ,
                onHotelItemClick = onHotelItemClick
            )
        }

        // Any IndicatorType other than Dots or Text draws no overlay.
        when (type) {
            IndicatorType.Dots -> {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 15.dp),
                    activeColor = appColorBlue,
                    inactiveColor = Color.White
                )
            }
            // currentPage is zero-based, hence the +1: index 2 with five hotels reads "3 of 5".
            IndicatorType.Text -> {
                TextTitle(
                    text = "${pagerState.currentPage + 1} of ${hotels.size}",
                    fontSize = 12,
                    color = appColorGrayLight,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 15.dp)
                    )
            }
            else -> {

            }
        }
    }
}
