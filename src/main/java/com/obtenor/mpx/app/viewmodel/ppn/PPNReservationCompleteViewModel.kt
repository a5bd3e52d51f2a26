/*
 * Holds the state of a hotel reservation confirmation screen as LiveData for the UI to observe:
 * booking id, book and lookup responses, the looked-up reservation, cancel result, exceptions,
 * error text and two loading flags. getReservationDetails fetches a reservation by booking id and
 * stores it; cancelReservation then needs both that reservation's cancel id and the id given to
 * setPPNBookingId. Each network call runs in viewModelScope and awaits its result before writing
 * values, with loading flags set around the call.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.extension.currentCancelationRefundMiles
import com.obtenor.mpx.app.extension.numberOfGuests
import com.obtenor.mpx.app.extension.ppnRefundAmount
import com.obtenor.mpx.app.extension.reservation
import com.obtenor.mpx.app.extension.trackingId
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNCancelResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationDetailsATLResponse

import kotlinx.coroutines.launch

class PPNReservationCompleteViewModel : ViewModel() {

    /**
     * Set only through setPPNBookingId, not by the lookup; cancelReservation does nothing while
     * this is null.
     */
    private val _bookingId = MutableLiveData<String?>(null)
    val bookingId: LiveData<String?> get() = _bookingId

    // initial book v2 response
    private val _ppnBookResponse = MutableLiveData<PPNBookResponse>()
    val ppnBookResponse: LiveData<PPNBookResponse> get() = _ppnBookResponse

    // lookup response
    private val _ppnReservationDetailsResponse = MutableLiveData<PPNGetReservationDetailsATLResponse>()
    val ppnReservationDetailsResponse: LiveData<PPNGetReservationDetailsATLResponse> get() = _ppnReservationDetailsResponse

    // reservation
    private val _reservation = MutableLiveData<PPNReservation>()
    val reservation: LiveData<PPNReservation> get() = _reservation

    // cancel response
    private val _ppnCancelResponse = MutableLiveData<PPNCancelResponse>()
    val ppnCancelResponse: LiveData<PPNCancelResponse> get() = _ppnCancelResponse

    // exception
    private val _exception = MutableLiveData<MPAPIServiceException>()
    val exception: LiveData<MPAPIServiceException> get() = _exception

    // error
    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> get() = _error

    // loading
    private val _isLoadingData = MutableLiveData(false)
    val isLoadingData: LiveData<Boolean> get() = _isLoadingData

    // is cancelling
    private val _isCancelingReservation = MutableLiveData(false)
    val isCancelingReservation: LiveData<Boolean> get() = _isCancelingReservation

    /**
     * Recomputed on every read from the current reservation; before any reservation is loaded,
     * both dates are passed as empty strings.
     */
    val descriptiveDateRange get() = ppnGetDescriptiveDateRange(
        _reservation.value?.checkIn ?: "",
        _reservation.value?.checkOut ?: ""
    )

    fun setPPNBookResponse(response: PPNBookResponse) {
        _ppnBookResponse.value = response
    }

    /**
     * The result is not awaited or stored and no loading flag is changed, so failures here never
     * reach the UI.
     */
    fun callBookV2ResultViewed(transactionId: String) {
        viewModelScope.launch {
            MileagePlusAPIV3.ppnBookV2ResultViewed(transactionId)
        }
    }

    /**
     * Two failure paths set the same error text after logging the whole result as JSON: no
     * response at all, or a response from which no reservation can be extracted. A returned
     * exception is published separately, so an error and an exception can both be set by one call.
     */
    fun getReservationDetails(bookingId: String) {
        viewModelScope.launch {
            _isLoadingData.value = true

            val result = MileagePlusAPIV3.ppnGetReservationDetailsATL(bookingId).await()
            result.response?.run {
                _ppnReservationDetailsResponse.value = this
                this.reservation()?.run {
                    _reservation.value = this
                    // The hotel name falls back to an empty string when it is null.
                    qmSendEvent(109, hotelName ?: "")
                } ?: result.let {
                    GSON.toJson(it).mplog()
                    _error.value = "[DEBUG] Lookup API failed!"
                }
            } ?: result.let {
                GSON.toJson(it).mplog()
                _error.value = "[DEBUG] Lookup API failed!"
            }

            result.exception?.run {
                _exception.value = this
            }

            // Reset after both the response and exception checks, so observers see loading end
            // only after all results are posted.
            _isLoadingData.value = false
        }
    }

    /**
     * Returns before launching anything if the loaded reservation has no cancel id or no booking
     * id was set, leaving every flag unchanged.
     */
    fun cancelReservation() {
        val cancellationId = _reservation.value?.cancel ?: return
        val bookingId = _bookingId.value ?: return

        viewModelScope.launch {
            _isLoadingData.value = true

            // This tracking event is sent before the cancel request, so it fires even if
            // cancelling later fails; null prices, miles and hotel id are sent as 0 or "".
            _reservation.value?.apply {
                Track.triggerEvent(mapOf(
                    "e1" to 35,
                    "e2" to bookingId,
                    "e3" to (totalStayPrice ?: 0),
                    "e4" to ppnRefundAmount(),
                    "e5" to (rewardMiles ?: 0),
                    "e6" to currentCancelationRefundMiles(),
                    "e7" to (hotelId ?: ""),
                    "e8" to checkIn,
                    "e9" to checkOut,
                    "e10" to numRooms,
                    "e11" to numberOfGuests()
                ))
            }

            // Set only after tracking, so isLoadingData is true slightly earlier; both flags are
            // cleared together at the end.
            _isCancelingReservation.value = true
            val result = MileagePlusAPIV3.ppnCancel(
                cancellationId,
                bookingId
            ).await()
            result.response?.run {
                _ppnCancelResponse.value = this

                // Sent only when a cancel response arrived, using the tracking id of the response
                // stored just above.
                Track.triggerEvent(mapOf(
                    "e1" to 37,
                    "e2" to bookingId,
                    "e3" to (_ppnCancelResponse.value?.trackingId() ?: "")
                ))

                qmSendEvent(140, _reservation.value?.hotelName ?: "")
                // Uses the reservation's own booking id, not the one from setPPNBookingId that was
                // sent in the cancel request.
                qmSendEvent(141, _reservation.value?.bookingId ?: "")
            }

            result.exception?.run {
                _exception.value = this
            }

            _isLoadingData.value = false
            _isCancelingReservation.value = false
        }
    }

    fun setPPNBookingId(id: String) {
        _bookingId.value = id
    }
}
