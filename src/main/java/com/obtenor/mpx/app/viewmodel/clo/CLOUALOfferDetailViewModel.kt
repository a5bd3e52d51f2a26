/*
 * Holds the state of one offer's detail screen as LiveData and runs the request that un-enrolls
 * from it. The screen passes the offer in through setOffer first, because a successful un-enroll
 * copies the current offer value to change its enroll status. If no offer was set, that copy stays
 * null. unenrollOffer raises isUnEnrolling around the awaited API call and reports the result
 * through either messageToast or error.
 */
package com.obtenor.mpx.app.viewmodel.clo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.enum_.CLOOfferEnrollStatus
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import kotlinx.coroutines.launch

class CLOUALOfferDetailViewModel : ViewModel() {

    private val _offer = MutableLiveData<CLOMpxOffer?>()
    val offer: LiveData<CLOMpxOffer?> = _offer

    private val _accounts = MutableLiveData<List<CLOAccount>>()
    val accounts: LiveData<List<CLOAccount>> = _accounts

    private val _offerIdEnrolling = MutableLiveData<String?>(null)
    val offerIdEnrolling: LiveData<String?> = _offerIdEnrolling

    private val _isUnEnrolling = MutableLiveData(false)
    val isUnEnrolling: LiveData<Boolean> = _isUnEnrolling

    private val _messageToast = MutableLiveData<String?>(null)
    val messageToast: LiveData<String?> = _messageToast

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    fun setOffer(offer: CLOMpxOffer) {
        _offer.value = offer
    }

    /**
     * A null id does nothing. Otherwise the work runs in viewModelScope, so it is cancelled along
     * with the ViewModel.
     */
    fun unenrollOffer(offerId: String?) {
        offerId ?: return

        viewModelScope.launch {

            _isUnEnrolling.value = true
            // The also block hands back the response itself. The comparison with null is therefore
            // true only when the response is missing, which falls to the generic error below,
            // while a present response is handled inside the block.
            if (MileagePlusAPIV3.cloUnregisterMpxOffer(offerId).await()
                    .response?.also {
                        // Status 1 is the only success case; every other value is reported from
                        // the response's error list.
                        if (it.status == 1) {
                            _messageToast.value = "You have un-enrolled from this offer"
                            // The status is set on a copy of the current offer rather than
                            // refetched, so observers of offer see the change.
                            _offer.value = _offer.value?.copy(offerEnrollStatus = CLOOfferEnrollStatus.NotEnrolled.value)
                        } else {
                            // An empty error list is left without a message
                            it.errors?.also {
                                if (it.isNotEmpty()) {
                                    // A non-empty list whose first entry has no message sets an
                                    // empty string as the error.
                                    _error.value = it.firstOrNull()?.message ?: ""
                                }
                            }
                                ?: run {
                                    // Reached only when the error list itself is null.
                                    _error.value = "Unspecified error while unregistering from offer"
                                }
                        }
                    } == null
            ) {
                _error.value = "Unspecified error while unregistering from offer"
            }

            // Cleared after every outcome in which the await returns.
            _isUnEnrolling.value = false

        }


    }
}
