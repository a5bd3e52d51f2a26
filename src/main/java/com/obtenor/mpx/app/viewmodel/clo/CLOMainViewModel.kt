/*
 * Loads CLO demo data from MileagePlusAPIV3 as soon as the view model is created, and splits the
 * single response into separate LiveData streams for offers, nearby offers, PNR, enrolled cards
 * and reward history. A loading flag is set around each fetch, and the whole response is also kept
 * for screens that need it intact. enrollOffer changes the cached offer list locally by replacing
 * the matching offer with an enrolled copy, without a network call.
 */
package com.obtenor.mpx.app.viewmodel.clo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.model.api.clo.others.CLORewardHistory
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse
import kotlinx.coroutines.launch

// ViewModel to manage data
class CLOMainViewModel : ViewModel() {

    private val _offers = MutableLiveData<List<CLOOffer>?>()
    val offers: LiveData<List<CLOOffer>?> = _offers

    private val _nearbyOffers = MutableLiveData<List<CLOOffer>?>()
    val nearbyOffers: LiveData<List<CLOOffer>?> = _nearbyOffers

    private val _pnrData = MutableLiveData<CLOPnrTemp?>(null)
    val pnrData: LiveData<CLOPnrTemp?> = _pnrData

    private val _enrolledCards = MutableLiveData<List<CLOEnrolledCard>?>()
    val enrolledCards: LiveData<List<CLOEnrolledCard>?> = _enrolledCards

    private val _rewardHistory = MutableLiveData<List<CLORewardHistory>>()
    val rewardHistory: LiveData<List<CLORewardHistory>> = _rewardHistory

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _cloApiResponse = MutableLiveData<CLODemoApiResponse?>(null)
    val cloApiResponse: LiveData<CLODemoApiResponse?> = _cloApiResponse
    /**
     * Fetching starts in init, so the first load begins before any observer attaches; LiveData
     * gives the latest value to observers that attach later.
     */
    init {
        loadMoreOffersData()
    }
    fun loadMoreOffersData() {
        // viewModelScope runs on the main dispatcher, so the direct value assignments below are
        // allowed, and the job is cancelled when the view model is cleared.
        viewModelScope.launch {
            _isLoading.value = true
            val responseData = MileagePlusAPIV3.cloDemoApi().await()
            val response = responseData.response
            response?.let {
                _cloApiResponse.value = it
                // Each part is replaced only when the response contains it; a missing part keeps
                // whatever an earlier load stored.
                it.offers?.let { offers -> _offers.value = offers }
                it.nearbyOffers?.let { nearbyOffers -> _nearbyOffers.value = nearbyOffers }
                it.pnr?.let { pnr -> _pnrData.value = pnr }
                it.enrolledCards?.let { enrolledCards -> _enrolledCards.value = enrolledCards }
                it.rewardHistory?.let { rewardHistory -> _rewardHistory.value = rewardHistory }
            }
            // isLoading goes back to false whether or not a response arrived.
            _isLoading.value = false
        }
    }

    fun enrollOffer(id: String) {
        // If offers were never loaded, this maps to null and offers stays null; an id that matches
        // nothing still emits a new, unchanged list to observers.
        val updatedOffers = _offers.value?.map {
            if (it.id == id) it.copy(enrolled = true) else it
        }
        _offers.value = updatedOffers
    }
}
