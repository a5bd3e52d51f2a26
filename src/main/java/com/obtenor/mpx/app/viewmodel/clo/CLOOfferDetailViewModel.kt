package com.obtenor.mpx.app.viewmodel.clo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse

/**
 * Holds the state of one offer's detail screen, which callers fill through setters instead of a
 * fetch. setCLOApiResponse stores the whole response and also copies its PNR and enrolled cards
 * into their own streams, skipping either part when it is null.
 */
class CLOOfferDetailViewModel : ViewModel() {
    private val _offer = MutableLiveData<CLOOffer>()
    val offer: LiveData<CLOOffer> get() = _offer

    private val _pnrData = MutableLiveData<CLOPnrTemp>()
    val pnrData: LiveData<CLOPnrTemp> get() = _pnrData

    private val _enrolledCards = MutableLiveData<List<CLOEnrolledCard>>()
    val enrolledCards: LiveData<List<CLOEnrolledCard>> get() = _enrolledCards

    private val _cloApiResponse = MutableLiveData<CLODemoApiResponse?>(null)
    val cloApiResponse: LiveData<CLODemoApiResponse?> = _cloApiResponse


    fun setOffer(offer: CLOOffer) {
        _offer.value = offer
    }


    fun setPnrData(pnrData: CLOPnrTemp) {
        _pnrData.value = pnrData
    }
    fun setCLOApiResponse(response: CLODemoApiResponse) {
        _cloApiResponse.value = response
        // A null pnr leaves any value from setPnrData in place, so the order of the two setters
        // decides which PNR observers see.
        response.pnr?.let { _pnrData.value = it }
        response.enrolledCards?.let { _enrolledCards.value = it }
    }
}
