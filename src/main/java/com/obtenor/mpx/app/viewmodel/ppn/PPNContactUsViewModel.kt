/*
 * Backs a contact-us screen that lists the user's reservations, offers contact categories, and
 * submits support tickets. Creating the ViewModel starts the reservation fetch and the config read
 * at once, each in its own viewModelScope coroutine, so both are cancelled when the ViewModel is
 * cleared. Submitting a ticket sets a progress flag, waits for the API response, records success
 * or an error message, and then clears the flag. Loading and submission progress are published as
 * Boolean LiveData so the UI can show spinners.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3
import kotlinx.coroutines.launch

class PPNContactUsViewModel : ViewModel() {

    private val _exception = MutableLiveData<MPAPIServiceException>()
    val exception: LiveData<MPAPIServiceException> = _exception

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    /**
     * This is true only while a submit request is waiting for its response.
     */
    private val _isSubmittingSupportTicket = MutableLiveData(false)
    val isSubmittingSupportTicket: LiveData<Boolean> = _isSubmittingSupportTicket

    /**
     * This becomes true on the first successful submission and is never reset here. It stays true
     * through any later submissions, including failed ones.
     */
    private val _submittedSupportTicket = MutableLiveData(false)
    val submittedSupportTicket: LiveData<Boolean> = _submittedSupportTicket

    /**
     * Despite the name, this also receives the exception's message when the response has no
     * status.
     */
    private val _supportTicketSuccessMessage = MutableLiveData("")
    val supportTicketSuccessMessage: LiveData<String> = _supportTicketSuccessMessage

    private val _contactUsTypes = MutableLiveData<List<ContactUsType>>()
    val contactUsTypes: LiveData<List<ContactUsType>> = _contactUsTypes

    private val _isLoadingReservations = MutableLiveData(false)
    val isLoadingReservations: LiveData<Boolean> = _isLoadingReservations

    private val _reservations = MutableLiveData<List<PPNReservation>>()
    val reservations: LiveData<List<PPNReservation>> = _reservations

    /**
     * The two loads run at the same time, and their order of completion is not fixed.
     */
    init {
        getReservations()
        getConfigDataV3()
    }

    fun setIsLoadingReservations(isLoading: Boolean) {
        _isLoadingReservations.value = isLoading
    }

    /**
     * The loading flag is set before the call and cleared afterwards whether or not a list came
     * back. When the list is null, the previous reservations are kept and the failure is only
     * logged.
     */
    fun getReservations(){
        viewModelScope.launch {
            setIsLoadingReservations(true)
            val apiResponse = MileagePlusAPIV3.ppnGetReservationsATL().await()
            val reservations = apiResponse.response?.reservations
            if (reservations != null){
                mplog("returned with ${reservations.size} reservations")
                // newest reservations first
                _reservations.value = reservations.sortedByDescending { it.created }
            } else {
                mplog("getReservationsATL ERROR")
            }
            setIsLoadingReservations(false)
        }
    }

    /**
     * This reads only the cached config and makes no network request. If the cache, configData or
     * contactUsType is null, contactUsTypes keeps whatever value it had and observers get no
     * update.
     */
    fun getConfigDataV3() {
        viewModelScope.launch {
            val cachedConfigData = getCachedData(GetConfigDataV3::class.java)
            if (cachedConfigData != null) {
                cachedConfigData.configData?.contactUsType?.let {
                    _contactUsTypes.value = it
                }
            }
        }
    }

    /**
     * Because bookingId has a default and comes before contactUsType, a caller that leaves it out
     * must pass contactUsType by name.
     */
    fun submitSupportTicket(
        message: String,
        bookingId: String? = null,
        contactUsType: ContactUsType
    ){
        viewModelScope.launch {
            _isSubmittingSupportTicket.value = true
            MileagePlusAPIV3.ppnSubmitSupportTicketATL(message, bookingId, contactUsType).await().let { apiResp ->
                val status = apiResp.response?.status
                // When a status is present but is not "success" (for example "failed"), neither
                // the submitted flag nor the message changes. Only the progress flag is cleared.
                if (status != null){
                    // Kotlin's lowercase() uses the root locale, so "SUCCESS" and "Success" both
                    // match here.
                    if (status.lowercase() == "success"){
                        _submittedSupportTicket.value = true
                        apiResp.response?.message?.let {
                            _supportTicketSuccessMessage.value = it
                        }
                    }
                } else {
                    apiResp.exception?.let {
                        _supportTicketSuccessMessage.value = it.message
                    }
                }
                // This runs after every branch, so the spinner stops once a response has been
                // handled.
                _isSubmittingSupportTicket.value = false
            }
        }
    }
}
