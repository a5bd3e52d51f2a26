/*
 * Shows a hotel's reviews as a paged list fed by the view model's pager. While nothing has loaded
 * yet, the whole area is a spinner or an error message, picked from the refresh load state. Once
 * any item exists, the list is shown, and the append load state adds a spinner row or an error row
 * below the last review.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.ErrorItem
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.ReviewsListItem2
import com.obtenor.mpx.app.viewmodel.ppn.PPNHotelReviewsViewModel

@Composable
fun PPNReviews(viewModel: PPNHotelReviewsViewModel, modifier: Modifier) {
    val reviewsData = viewModel.reviewsPager.collectAsLazyPagingItems()
    // The full-screen spinner shows only while the first page is still refreshing and nothing is
    // loaded yet. After that the list stays up and the loading state moves to the footer.
    if(reviewsData.itemCount == 0 && reviewsData.loadState.refresh is LoadState.Loading) {
        Spinner()
    } else if(reviewsData.itemCount == 0 && reviewsData.loadState.refresh is LoadState.Error) {
        val e = reviewsData.loadState.refresh as LoadState.Error
        ErrorItem(e.error.message.toString())
    } else {
        LazyColumn(modifier) {
            items(reviewsData.itemCount) { index ->
                reviewsData[index]?.let {
                    ReviewsListItem2(it)
                }
            }
            // The append state covers loading of later pages, so its spinner or error appears as
            // an extra row after the reviews.
            when (reviewsData.loadState.append) {
                is LoadState.NotLoading -> {}
                LoadState.Loading -> {
                    item {
                        Spinner()
                    }
                }
                is LoadState.Error -> {
                    item {
                        val e = reviewsData.loadState.append as LoadState.Error
                        ErrorItem(e.error.message.toString())
                    }
                }
            }
        }
    }
}
