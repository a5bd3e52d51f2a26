/*
 * Holds the hotel reviews screen state as LiveData: the selected hotel, a loaded review list, a
 * review count, a loading flag and an exception slot. setHotel has to come first, because both
 * getHotelReviews and reviewsPager read the hotel's id. getHotelReviews fetches one batch through
 * MileagePlusAPIV3 in viewModelScope. reviewsPager pages through PPNReviewsDataSource ten at a
 * time and caches its stream in the same scope.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.data.ppn.PPNReviewsDataSource
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.ReviewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PPNHotelReviewsViewModel : ViewModel() {
    private val _hotel = MutableLiveData<HotelData?>()
    val hotel: LiveData<HotelData?> get() = _hotel

    private val _exception = MutableLiveData<MPAPIServiceException?>()
    val exception: LiveData<MPAPIServiceException?> get() = _exception

    private val _reviews = MutableLiveData<List<ReviewData>>()
    val reviews: LiveData<List<ReviewData>> get() = _reviews
    /**
     * Starts at 0 and changes only through setNumberOfReviews, never from the fetched reviews.
     */
    private val _numberOfReviews = MutableLiveData(0)
    val numberOfReviews: LiveData<Int> get() = _numberOfReviews

    private val _isLoadingReviews = MutableLiveData(false)
    val isLoadingReviews: LiveData<Boolean> get() = _isLoadingReviews

    fun setHotel(hotelData: HotelData) {
        _hotel.value = hotelData
    }

    fun getHotelReviews() {
        // Does nothing if no hotel is set or its id is null; the inner it is the id, not the
        // hotel.
        _hotel.value?.let { it.id?.let {
            viewModelScope.launch {
                _isLoadingReviews.value = true
                val responseDeferred = MileagePlusAPIV3.ppnGetReviews(it)
                val response = responseDeferred.await()

                // If any link in this chain is null, the previous reviews are kept and the whole
                // response is logged as JSON.
                response.response?.getHotelReviews?.results?.reviewData?.let {
                    _reviews.value = it
                } ?: run {
                    mplog("GetHotelReviews exception: ${GSON.toJson(response)}")
                }
                // Reached after both the success branch and the logged branch.
                _isLoadingReviews.value = false
            }
        } }
    }

    fun setNumberOfReviews(num: Int) {
        _numberOfReviews.value = num
    }

    /**
     * The factory reads the hotel id each time Paging creates a source, falling back to an empty
     * string when there is no hotel or id.
     */
    val reviewsPager: Flow<PagingData<ReviewData>> = Pager(config = PagingConfig(pageSize = 10), pagingSourceFactory = {
        PPNReviewsDataSource(hotelId = _hotel.value?.id ?: "", limit = 10)
    }).flow.cachedIn(viewModelScope)
}
