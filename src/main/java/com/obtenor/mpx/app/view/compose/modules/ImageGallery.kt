/*
 * Shows a list of image sources as a horizontally swipeable gallery on a white background, loading
 * each page's image asynchronously and showing a placeholder until it arrives. One pager state is
 * shared by the pager and the chosen indicator, so the dots or the page counter follow the page
 * the user has swiped to. The indicator is placed in the same box after the pager, so it is drawn
 * over the bottom center of the images.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.v3.extension.iff

/**
 * Each entry of images is the data for one page, and borderWidth is read as dp for the white
 * border around each image.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageGallery(
    images: List<String>,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    indicatorType: IndicatorType = IndicatorType.Dots,
    activeColor: Color = appColorBlue,
    inactiveColor: Color = Color.White,
    renderBorderStroke: Boolean = true,
    borderWidth: Int = 1,
) {
    // Remembered so the current page survives recomposition; both the pager and the indicators
    // read it.
    val state = rememberPagerState()

    Box(
        modifier
            .background(appColorWhite)
    ) {
        // There is one page per image, so the page index passed to the content lambda is always a
        // valid index into images.
        HorizontalPager(
            count = images.size,
            state = state,
            modifier = Modifier.fillMaxSize()
        ) {
            // With crossfade turned off, the loaded image replaces the placeholder without a fade.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(images[it])
                    .crossfade(false)
                    .build(),
                placeholder = painterResource(id = R.drawable.default_placeholder),
                contentDescription = stringResource(R.string.gallery_image),
                modifier = Modifier
                    .fillMaxSize()
                    .iff(renderBorderStroke) {
                        // The border uses the same white as the gallery background.
                        border(borderWidth.dp, appColorWhite)
                    },
                contentScale = contentScale
            )
        }
        // Any indicator type other than Dots or Text draws no indicator.
        when(indicatorType) {
            IndicatorType.Dots -> {
                HorizontalPagerIndicator(
                    pagerState = state,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 15.dp),
                    activeColor = activeColor,
                    inactiveColor = inactiveColor,
                )
            }
            IndicatorType.Text -> {
                // currentPage counts from zero, so the second of five images reads "2 of 5".
                TextTitle(
                    text = "${state.currentPage + 1} of ${images.size}",
                    fontSize = 12,
                    color = appColorWhite,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 15.dp),
                )
            }
            else -> {}
        }
    }
}
