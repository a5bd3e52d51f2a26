/*
 * Pages one hotel's reviews for the Paging library: load turns a zero-based page index into an
 * item offset of index times limit and fetches that slice, while getRefreshKey picks the page
 * nearest the user's anchor.
 */
package com.obtenor.mpx.app.data.ppn

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.model.api.priceline.others.ReviewData

class PPNReviewsDataSource(
    private val hotelId: String,
    private val limit: Int = PAGE_LIMIT
) : PagingSource<Int, ReviewData>() {

    companion object {
        private const val PAGE_LIMIT = 10
    }

    override fun getRefreshKey(state: PagingState<Int, ReviewData>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewData> {
        return try {
            val pageIndex = params.key ?: 0
            // The API takes an item offset, not a page index
            val response =
                MileagePlusAPIV3.ppnGetReviews(hotelId, limit, pageIndex * limit).await()
            val reviewData = response.response?.getHotelReviews?.results?.reviewData ?: emptyList()

            // Page 2 with limit 10 asks for offset 20 and gets keys 1 and 3; an empty result ends
            // paging, and page 0 has no previous key.
            LoadResult.Page(
                data = reviewData,
                prevKey = if (pageIndex > 0) pageIndex - 1 else null,
                nextKey = if (reviewData.isNotEmpty()) pageIndex + 1 else null
            )
        } catch (e: Exception) {
            // Network or await failures become an error result for the pager to show instead of
            // propagating.
            LoadResult.Error(e)
        }
    }
}
