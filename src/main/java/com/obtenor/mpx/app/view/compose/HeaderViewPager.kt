/*
 * Shows a list of banners as a full-width swipeable pager, one page per Banner, with a dot
 * indicator laid over its bottom edge. A single pager state is shared by the pager and the
 * indicator so that the two stay in step.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.model.configdatav3.new_.Banner
import com.obtenor.mpx.app.ui.theme.appColorBlue

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HeaderViewPager(headers: List<Banner>, onClickBanner: (Banner) -> Unit) {
    // Both the pager and the indicator read this one state, so the highlighted dot follows the
    // page being shown.
    val pagerState = rememberPagerState()
    // The Box stacks the indicator on top of the pager instead of placing it below.
    Box(contentAlignment = Alignment.TopStart){
        // One page per header, so an empty list gives zero pages.
        HorizontalPager(
            count = headers.size,
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
        ) { index ->
            val banner = headers[index]
            // Any banner passed to this callback goes straight to onClickBanner.
            HeaderBanner(banner, { banner ->
                onClickBanner(banner)
            })
        }

        //pager indicator
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp),
            activeColor = appColorBlue,
            inactiveColor = Color.White,
        )
    }
}
