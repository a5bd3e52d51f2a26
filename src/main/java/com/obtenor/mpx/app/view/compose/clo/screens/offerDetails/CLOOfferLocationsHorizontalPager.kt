/*
 * Shows an offer's locations as a horizontally swipeable pager, one CLOOfferLocationListItem per
 * location, with an optional page indicator drawn over its bottom edge. The caller owns the
 * PagerState, and a LaunchedEffect watches its current page to pass the matching CLOLocation back
 * through onPageChange. A null offer or null locations gives an empty list, so the pager has zero
 * pages and the callback never fires.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.offerDetails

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

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.model.api.clo.others.CLOLocation
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun CLOOfferLocationsHorizontalPager(
    offer: CLOOffer?,
    pagerState: PagerState,
    type : IndicatorType = IndicatorType.Dots,
    onPageChange: (CLOLocation) -> Unit,
    modifier: Modifier,
) {

    val locationsList = offer?.locations ?: listOf()
    val from = offer?.mapFrom

    // Report the location of the current page whenever it changes
    LaunchedEffect(pagerState, locationsList) {
        // snapshotFlow emits the starting page as well, so the first shown location is reported at
        // once; keying the effect on locationsList restarts collection when the list changes.
        snapshotFlow { pagerState.currentPage }.collect {
            // getOrNull skips a page index past the list, e.g. page 3 when only 2 locations
            // remain.
            locationsList.getOrNull(it)?.let(onPageChange)
        }
    }

    // The Box stacks the indicator on top of the full-size pager.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            count = locationsList.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) { page ->
            CLOOfferLocationListItem(locationsList[page], from, Modifier)
        }
        when (type){
            IndicatorType.Dots ->{
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 15.dp),
                    activeColor = appColorBlue,
                    inactiveColor = Color.White,
                )
            }
            IndicatorType.Text ->{
                // currentPage is zero-based, so page 0 of 3 locations reads "1 of 3".
                TextTitle(text = "${pagerState.currentPage + 1} of ${locationsList.size}", fontSize = 12, color = appColorGrayLight,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 15.dp),)
            }
            IndicatorType.None -> {}
        }

    }
}
