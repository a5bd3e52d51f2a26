/*
 * Holds the screen state for card-linked offers and linked bank accounts, fetching it through
 * MileagePlusAPIV3 inside viewModelScope and publishing the results as LiveData. Construction
 * loads the accounts and the offer, offer-history and reward-history lists. The enrol, unenrol,
 * unlink and token calls each check the response, reload the affected lists on success and post a
 * toast message, while failures post the first server error message to error. isLoading,
 * offerIdEnrolling and offerIdUnenrolling mark work in progress so observers can show a busy
 * state. Writes use LiveData.value, which is valid because viewModelScope runs on the main thread.
 */
package com.obtenor.mpx.app.viewmodel.clo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.extension.accountsWithInstitutionName
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOUALRewardHistory

import kotlinx.coroutines.launch

class CLOUALMainViewModel : ViewModel() {

    /**
     * Each state value keeps a private MutableLiveData behind a read-only LiveData getter, so only
     * this class can write it.
     */
    private val _offers = MutableLiveData<List<CLOMpxOffer>>()
    val offers : LiveData<List<CLOMpxOffer>>
        get() = _offers

    private val _accounts = MutableLiveData<List<CLOAccount>>()
    val accounts : LiveData<List<CLOAccount>>
        get() = _accounts

    private val _offerHistory = MutableLiveData<List<CLOMpxOfferHistoryItem>>()
    val offerHistory : LiveData<List<CLOMpxOfferHistoryItem>>
        get() = _offerHistory

    private val _rewardHistory = MutableLiveData<List<CLOUALRewardHistory>>()
    val rewardHistory : LiveData<List<CLOUALRewardHistory>>
        get() = _rewardHistory

    /**
     * Stays null until getOfferDetails receives an offer; a failed lookup leaves the previous
     * offer in place.
     */
    private val _offerDetails = MutableLiveData<CLOOffer?>(null)
    val offerDetails : LiveData<CLOOffer?>
        get() = _offerDetails

    private val _isLoading = MutableLiveData(false)
    val isLoading : LiveData<Boolean>
        get() = _isLoading

    private val _plaidHasLinkedAccount = MutableLiveData(false)
    val plaidHasLinkedAccount : LiveData<Boolean>
        get() = _plaidHasLinkedAccount

    /**
     * Holds the id of the offer whose enrol request is in flight, or null when none is; the
     * unenrol pair below works the same way.
     */
    private val _offerIdEnrolling = MutableLiveData<String?>(null)
    val offerIdEnrolling : LiveData<String?>
        get() = _offerIdEnrolling

    private val _offerIdUnenrolling = MutableLiveData<String?>(null)
    val offerIdUnenrolling : LiveData<String?>
        get() = _offerIdUnenrolling

    private val _messageToast = MutableLiveData<String?>(null)
    val messageToast : LiveData<String?>
        get() = _messageToast

    private val _error = MutableLiveData<String?>(null)
    val error : LiveData<String?>
        get() = _error

    /**
     * Both loads start as separate coroutines at construction, and both turn the spinner on.
     */
    init {
        loadCloAccounts()
        loadMoreOffersData()
    }

    /**
     * Uses value assignment, so callers must be on the main thread.
     */
    fun setMessageToast(msg: String) {
        _messageToast.value = msg
    }

    /**
     * showSpinner lets callers that already manage isLoading refresh without touching it.
     */
    fun loadCloAccounts(showSpinner: Boolean = true){
        viewModelScope.launch {
            if(showSpinner) _isLoading.value = true

            val retrieveInstitutions = MileagePlusAPIV3.cloGetInstitutions().await()

            // Accounts from every institution are flattened into one list, so two institutions
            // with two accounts and one account give three entries. When institutions is null,
            // accounts and the linked flag keep their old values.
            retrieveInstitutions.response?.institutions?.let { userInstitutions ->
                val combinedAccounts = userInstitutions
                    .flatMap { userInstitution ->
                        userInstitution.accountsWithInstitutionName().orEmpty()
                    }

                _accounts.value = combinedAccounts
                _plaidHasLinkedAccount.value = combinedAccounts.isNotEmpty()
            }

            // Only the first error's message is shown. A null message becomes an empty string, and
            // an empty list sets nothing.
            retrieveInstitutions.response?.errors?.let { errors ->
                if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
            }

            if(showSpinner) _isLoading.value = false
        }
    }

    fun loadMoreOffersData(showSpinner: Boolean = true){
        viewModelScope.launch {
            if(showSpinner) _isLoading.value = true

            // All three calls are made before any await, so the requests can overlap and the total
            // wait follows the slowest one rather than the sum.
            val retrieveOffersDef = MileagePlusAPIV3.cloGetMpxOffers()
            val retrieveOffersHistoryDef = MileagePlusAPIV3.cloGetMpxOffersHistory()
            val retrieveRewardHistoryDef = MileagePlusAPIV3.cloGetRewardHistory()

            val retrieveOffers = retrieveOffersDef.await()
            val retrieveOffersHistory = retrieveOffersHistoryDef.await()
            // After the last await, offers are sorted ascending by offerPriority, so priorities 3,
            // 1, 2 come out as 1, 2, 3, and compareValues places a null priority before any value.
            val retrieveRewardHistory = retrieveRewardHistoryDef.await()

            // Populate offers
            retrieveOffers.response?.data?.offers?.let { data ->
                _offers.value = data.sortedWith { offer1, offer2 ->
                    compareValues(offer1.offerPriority, offer2.offerPriority)
                }
            }

            // Populate offer history
            retrieveOffersHistory.response?.data?.let { data ->
                _offerHistory.value = data
            }

            // Populate reward history
            retrieveRewardHistory.response?.data?.let { data ->
                _rewardHistory.value = data
            }


            // Show errors
            retrieveOffersHistory.response?.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
            } ?:
            retrieveOffers.response?.errors?.let { errors ->
                if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
            }

            // Reward history errors are checked but not shown
            retrieveRewardHistory.response?.errors?.isEmpty()
            // The offers error is shown only when the history errors list is null or empty. If the
            // history errors list has an entry, that error is shown and the offers check is
            // skipped.
            if(showSpinner) _isLoading.value = false
        }
    }

    /**
     * A null id does nothing. Status 1 counts as success and refreshes the lists without the
     * spinner. An empty errors list reports nothing, because the fallback message is used only
     * when the response or its errors list is null.
     */
    fun enrollOffer(offerId: String?){
        offerId?.run {
            viewModelScope.launch {
                _offerIdEnrolling.value = offerId
                val registerOffer = MileagePlusAPIV3.cloRegisterMpxOffer(offerId).await()
                if(registerOffer.response?.status == 1){
                    loadMoreOffersData(false)
                    _messageToast.value = "Successfully enrolled into offer!"
                } else registerOffer.response?.errors?.let { errors ->
                    if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
                } ?: run { _error.value = "Unspecified error while registering offer" }

                // Cleared on every outcome. The refresh runs in its own coroutine, so this happens
                // before the new lists arrive.
                _offerIdEnrolling.value = null
            }
        }
    }

    /**
     * Mirrors enrollOffer with the unregister call, its own in-flight id and its own messages,
     * including the same silent case for an empty errors list.
     */
    fun unenrollOffer(offerId: String?){
        offerId?.run {
            viewModelScope.launch {
                _offerIdUnenrolling.value = offerId
                val unregisterOffer = MileagePlusAPIV3.cloUnregisterMpxOffer(offerId).await()
                if(unregisterOffer.response?.status == 1){
                    loadMoreOffersData(false)
                    _messageToast.value = "You have un-enrolled from this offer"
                } else unregisterOffer.response?.errors?.let { errors ->
                    if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
                } ?: run { _error.value = "Unspecified error while unregistering from offer" }
                _offerIdUnenrolling.value = null
            }
        }
    }

    /**
     * Uses the shared spinner. When no offer comes back, only a non-empty errors list produces a
     * message.
     */
    fun getOfferDetails(offerId: String?){
        offerId?.run {
            viewModelScope.launch {
                _isLoading.value = true
                val getDetails = MileagePlusAPIV3.cloGetOfferDetails(offerId).await()
                if(getDetails.response?.offer == null){
                    getDetails.response?.errors?.let { errors ->
                        if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
                    }
                } else _offerDetails.value = getDetails.response?.offer
                _isLoading.value = false
            }
        }
    }

    /**
     * Reloads accounts with showSpinner false because this coroutine already holds the spinner and
     * clears it at the end.
     */
    fun unlinkBankInstitution(id: String?){
        id?.run {
            viewModelScope.launch {
                _isLoading.value = true
                val unlinkBank = MileagePlusAPIV3.cloUnlinkBankInstitution(id).await()
                if(unlinkBank.response?.status == 1){
                    loadCloAccounts(false)
                    _messageToast.value = "Successfully unlinked bank institution!"
                } else unlinkBank.response?.errors?.let { errors ->
                    if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
                } ?: run { _error.value = "Unspecified error while unlinking bank institution" }
                _isLoading.value = false
            }
        }
    }

    /**
     * Runs only when the public token is non-empty and at least one account id is given. An
     * accounts list in the response triggers an account reload and a toast, pluralised when more
     * than one account came back: one account gives "Successfully linked account" and two give
     * "accounts". The errors check is separate, so a response carrying both accounts and errors
     * does both.
     */
    fun cloUserToken(publicToken: String, accountIds: List<String>){
        if(publicToken.isNotEmpty() && accountIds.isNotEmpty()){
            viewModelScope.launch {
                _isLoading.value = true
                val setupToken = MileagePlusAPIV3.cloUserToken(publicToken, accountIds).await()
                _isLoading.value = false

                setupToken.response?.accounts?.let {  accounts ->
                    _isLoading.value = false
                    // The default showSpinner of true turns the spinner back on until the reload
                    // finishes, after the line above has cleared it.
                    loadCloAccounts()
                    setMessageToast("Successfully linked account${if(accounts.size > 1) "s" else ""}")

                }

                setupToken.response?.errors?.let { errors ->
                    if(errors.isNotEmpty()) _error.value = errors.firstOrNull()?.message ?: ""
                    _isLoading.value = false
                }


            }
        }
    }

    /**
     * Makes no API call; it only posts a toast built from the account's name and mask.
     */
    fun deleteAccount(account: CLOAccount) {
        val message = "Delete not implemented. Could not delete ${account.name} ending in ${account.mask}."
        setMessageToast(message)
    }
}
