/*
 * Holds the state for a hotel reservation checkout screen: stay details, the selected room, guest
 * names, agreements, promo codes and whether Google Pay is available. Each value sits in a private
 * MutableLiveData that only this class writes, and the UI observes it through a read-only
 * LiveData. callPPNContract or addPromoCode fetches contract data and puts the first returned room
 * into roomData. payWithGooglePay then checks the form with canSubmit, sends the booking with a
 * new transaction id, and polls for the result every 5 seconds for up to 300 seconds. Each outcome
 * lands in ppnBookResponse, exception or error.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.extension.bookingId
import com.obtenor.mpx.app.extension.ccType
import com.obtenor.mpx.app.extension.checkIn
import com.obtenor.mpx.app.extension.checkOut
import com.obtenor.mpx.app.extension.getAtlPromo
import com.obtenor.mpx.app.extension.getTitle
import com.obtenor.mpx.app.extension.guests
import com.obtenor.mpx.app.extension.hotelData
import com.obtenor.mpx.app.extension.numberOfRooms
import com.obtenor.mpx.app.extension.ppnBundle
import com.obtenor.mpx.app.extension.ratePlanCode
import com.obtenor.mpx.app.extension.rateChangedWarning
import com.obtenor.mpx.app.extension.retailPricePerNightDouble
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.rewardMilesInt
import com.obtenor.mpx.app.extension.roomData
import com.obtenor.mpx.app.extension.roomSquareFootage
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.extension.cleanPhoneNumber
import com.obtenor.mpx.app.extension.toBase64GooglePayToken
import com.obtenor.mpx.app.helper.PaymentsUtil
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.helper.todayLocalYYYYMMDD
import com.obtenor.mpx.app.helper.tomorrowLocalYYYYMMDD
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.AtlPromo
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * numOfRooms sets the starting room count and the starting size of both per-room guest name lists.
 */
class PPNReservationDetailsViewModel(private val numOfRooms: Int) : ViewModel() {

    private val _showSpinner = MutableLiveData(false)
    val showSpinner: LiveData<Boolean> = _showSpinner

    private val _showPromoCodeSection = MutableLiveData(false)
    val showPromoCodeSection: LiveData<Boolean> = _showPromoCodeSection

    private val _isPurchasing = MutableLiveData(false)
    val isPurchasing: LiveData<Boolean> = _isPurchasing

    private val _showGooglePayButton = MutableLiveData(false)
    val showGooglePayButton: LiveData<Boolean> = _showGooglePayButton
    private val _isLoadingData = MutableLiveData(false)
    val isLoadingData: LiveData<Boolean> = _isLoadingData

    /**
     * The dates start as today and tomorrow, so getDescriptiveDateRange has a one-night range
     * before the screen sets any dates.
     */
    private val _checkInDate = MutableLiveData(todayLocalYYYYMMDD)
    val checkInDate: LiveData<String> = _checkInDate

    private val _checkOutDate = MutableLiveData(tomorrowLocalYYYYMMDD)
    val checkOutDate: LiveData<String> = _checkOutDate

    private val _checkInTime = MutableLiveData<String>()
    val checkInTime: LiveData<String> = _checkInTime

    private val _checkOutTime = MutableLiveData<String>()
    val checkOutTime: LiveData<String> = _checkOutTime

    private val _numberOfRooms = MutableLiveData(numOfRooms)
    val numberOfRooms: LiveData<Int> = _numberOfRooms

    private val _numberOfGuests = MutableLiveData(1)
    val numberOfGuests: LiveData<Int> = _numberOfGuests

    private val _hotel = MutableLiveData<HotelData?>()
    val hotel: LiveData<HotelData?> = _hotel

    private val _roomData = MutableLiveData<RoomData?>()
    val roomData: LiveData<RoomData?> = _roomData

    private val _roomDataMultiContract = MutableLiveData<RoomData?>()
    val roomDataMultiContract: LiveData<RoomData?> = _roomDataMultiContract

    /**
     * The polling loop in payWithGooglePay fills this once the booking result comes back.
     */
    private val _ppnBookResponse = MutableLiveData<PPNBookResponse?>()
    val ppnBookResponse: LiveData<PPNBookResponse?> = _ppnBookResponse

    private val _promoCode = MutableLiveData<String?>(null)
    val promoCode: LiveData<String?> = _promoCode

    private val _atlPromo = MutableLiveData<AtlPromo?>(null)
    val atlPromo: LiveData<AtlPromo?> = _atlPromo

    /**
     * Holds service exceptions from contract and booking calls, plus a local one built when a
     * contract returns no rooms; user-facing validation and timeout text goes to error instead.
     */
    private val _exception = MutableLiveData<MPAPIServiceException?>()
    val exception: LiveData<MPAPIServiceException?> = _exception

    private val _firstName = MutableLiveData("")
    val firstName: LiveData<String> = _firstName

    private val _lastName = MutableLiveData("")
    val lastName: LiveData<String> = _lastName

    private val _phoneNumber = MutableLiveData("")
    val phoneNumber: LiveData<String> = _phoneNumber

    /**
     * Holds a new UUID for each payment attempt, and the polling loop looks up the booking result
     * by that id.
     */
    private val _transactionId = MutableLiveData("")
    val transactionId: LiveData<String> = _transactionId

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    private val _rateChangedWarning = MutableLiveData<String?>(null)
    val rateChangedWarning: LiveData<String?> = _rateChangedWarning

    /**
     * Each list is a Compose snapshot list, so setGuestName can change one entry in place and
     * Compose sees it even though the LiveData value stays the same object.
     */
    private val _roomGuestFirstNames = MutableLiveData<MutableList<String>>(mutableStateListOf<String>(*(List(numOfRooms) { "" }.toTypedArray())))
    val roomGuestFirstNames: LiveData<MutableList<String>> = _roomGuestFirstNames

    private val _roomGuestLastNames = MutableLiveData<MutableList<String>>(mutableStateListOf<String>(*(List(numOfRooms) { "" }.toTypedArray())))
    val roomGuestLastNames: LiveData<MutableList<String>> = _roomGuestLastNames

    private val _didAgreeToTerms = MutableLiveData(false)
    val didAgreeToTerms: LiveData<Boolean> = _didAgreeToTerms

    private val _didAgreeToCancelationPolicy = MutableLiveData(false)
    val didAgreeToCancelationPolicy: LiveData<Boolean> = _didAgreeToCancelationPolicy

    /**
     * Declared before canUseGooglePay, so it is already set when the lazy readiness check below
     * runs during construction.
     */
    private val paymentsClient: PaymentsClient = PaymentsUtil.createPaymentsClient(APP_CONTEXT)
    /**
     * Assigning canUseGooglePay below forces this lazy during construction, so the readiness check
     * starts when the ViewModel is created and the value fills in later from the task listener.
     */
    private val _canUseGooglePay: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { fetchCanUseGooglePay() }
    }
    val canUseGooglePay: LiveData<Boolean> = _canUseGooglePay

    /**
     * The name fields start from the saved profile names, so a returning user passes the name
     * check in canSubmit without typing.
     */
    init {
        _firstName.value = Prefs.firstName
        _lastName.value = Prefs.lastName
    }

    // Setters that update the state
    fun setCheckInDate(date: String) {
        _checkInDate.value = date
    }

    fun setCheckOutDate(date: String) {
        _checkOutDate.value = date
    }

    fun setCheckInTime(time: String) {
        _checkInTime.value = time
    }

    fun setCheckOutTime(time: String) {
        _checkOutTime.value = time
    }

    fun setNumberOfRooms(num: Int) {
        _numberOfRooms.value = num
    }

    fun setNumberOfGuests(num: Int) {
        _numberOfGuests.value = num
    }

    fun setRoomData(room: RoomData) {
        _roomData.value = room
    }

    /**
     * Passing null hides the promo section and any non-null code shows it.
     */
    fun setPromoCode(promoCode: String?) {
        _promoCode.value = promoCode
        _showPromoCodeSection.value = promoCode != null
    }

    fun setAtlPromo(atlPromo: AtlPromo?) {
        _atlPromo.value = atlPromo
    }
    fun setShowPromoCodeSection(show: Boolean) {
        _showPromoCodeSection.value = show
    }

    fun setRoomDataMultiContract(room: RoomData) {
        _roomDataMultiContract.value = room
    }

    fun setHotel(hotel: HotelData) {
        _hotel.value = hotel
    }
    fun setFirstName(fn: String){
        _firstName.value = fn
    }

    fun setLastName(ln: String){
        _lastName.value = ln
    }

    /**
     * Replaces both lists with new ones holding one empty entry per room in the current
     * numberOfRooms, so 3 rooms gives three empty strings; it does nothing if the room count is
     * null.
     */
    fun initializeRoomGuestNames() {
        val numRooms = _numberOfRooms.value ?: return
        _roomGuestFirstNames.value = mutableStateListOf<String>(*(List(numRooms) { "" }.toTypedArray()))
        _roomGuestLastNames.value = mutableStateListOf<String>(*(List(numRooms) { "" }.toTypedArray()))
    }

    /**
     * Only the non-null arguments are written. index must be below the list size or set throws, so
     * call initializeRoomGuestNames after the room count changes.
     */
    fun setGuestName(firstName: String? = null, lastName: String? = null, index: Int) {
        firstName?.let {
            _roomGuestFirstNames.value?.set(index, it)
        }
        lastName?.let {
            _roomGuestLastNames.value?.set(index, it)
        }
    }

    fun setPhoneNumber(num: String){
        _phoneNumber.value = num
    }

    fun setRateChangedWarning(warning: String){
        _rateChangedWarning.value = warning
    }

    fun setDidAgreeToTerms(didAgree: Boolean){
        _didAgreeToTerms.value = didAgree
    }

    fun setDidAgreeToCancelationPolicy(didAgree: Boolean){
        _didAgreeToCancelationPolicy.value = didAgree
    }

    fun setIsLoadingData(isLoading: Boolean) {
        _isLoadingData.value = isLoading
    }

    /**
     * A missing date is passed as an empty string rather than null.
     */
    fun getDescriptiveDateRange(): String {
        return ppnGetDescriptiveDateRange(checkInDate.value ?: "", checkOutDate.value ?: "")
    }

    fun setPPNBookResponse(response: PPNBookResponse) {
        _ppnBookResponse.value = response
    }


    fun setShowSpinner(show: Boolean) {
        _showSpinner.value = show
    }

    fun setIsPurchasing(isPurchasing: Boolean) {
        _isPurchasing.value = isPurchasing
    }

    fun setShowGooglePayButton(show: Boolean) {
        _showGooglePayButton.value = show
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails writes its message to error
     * and returns false; so a user missing both agreements sees only the terms message.
     */
    fun canSubmit(): Boolean {
        val didAgreeToTerms = _didAgreeToTerms.value?:false
        val didAgreeToCancelationPolicy = _didAgreeToCancelationPolicy.value?:false
        val firstName = _firstName.value
        val lastName = _lastName.value
        val phoneNumber = _phoneNumber.value?.cleanPhoneNumber()
        val ppnBundle = _roomData.value?.ppnBundle()

        if(!didAgreeToTerms){
            _error.value = "You must agree to the hotel policies and terms."
            return false
        }
        if(!didAgreeToCancelationPolicy){
            _error.value = "You must agree to the hotel cancellation terms."
            return false
        }

        if(firstName.isNullOrEmpty() || lastName.isNullOrEmpty()){
            _error.value = "Your full name is required."
            return false
        }

        // The number counts as valid only if cleanPhoneNumber leaves exactly 10 characters.
        if(phoneNumber.isNullOrEmpty() || phoneNumber.length != 10){
            _error.value = "A valid mobile phone number is required"
            return false
        }

        // A selected room whose ppnBundle is null, or no selected room at all, blocks submission,
        // since the booking call needs that bundle.
        if (ppnBundle == null){
            _error.value = "Missing Priceline Reservation ID"
            return false
        }

        return true
    }


    /**
     * googlePayToken is the token from the Google Pay result, and it is converted with
     * toBase64GooglePayToken before sending.
     */
    fun payWithGooglePay(context: Context, googlePayToken : String){
        // A failed check returns before any network work; the reason is already in error.
        if(!canSubmit()){
            return
        }
        // The spinner and purchasing flags stay on until the polling below records a success or a
        // stopping exception, or until the timeout.
        viewModelScope.launch {
            setShowSpinner(true)
            setIsPurchasing(true)

            // Each room field falls back to a fixed default ("", 0.0 or 0) when there is no room
            // or the field is null, so the request always gets non-null values.
            var ratePlanCode = ""
            _roomData.value?.ratePlanCode()?.let {
                ratePlanCode = it
            }
            var roomSquareFeet = 0.0
            _roomData.value?.roomSquareFootage()?.let {
                roomSquareFeet = it
            }
            var roomTitle = ""
            _roomData.value?.getTitle()?.let {
                roomTitle = it
            }

            var total = 0.0
            _roomData.value?.totalDouble()?.let {
                total = it
            }
            var rewardMiles = 0
            _roomData.value?.rewardMilesInt()?.let {
                rewardMiles = it
            }

            // The code comes from the applied atlPromo returned by the contract, not from the
            // promoCode field.
            var promoCode: String? = null
            _atlPromo.value?.promoCode?.let {
                promoCode = it
            }

            // Copies the list and drops the first entry, so with 3 rooms only the names for rooms
            // two and three are sent; the first room is covered by the firstName and lastName
            // arguments.
            var roomGuestFirstNames = _roomGuestFirstNames.value?.toMutableList()
            if (!roomGuestFirstNames.isNullOrEmpty()) {
                roomGuestFirstNames.removeAt(0)
            }

            var roomGuestLastNames = _roomGuestLastNames.value?.toMutableList()
            if (!roomGuestLastNames.isNullOrEmpty()) {
                roomGuestLastNames.removeAt(0)
            }

            // The same id goes to the booking call and to every poll, which is how the result is
            // matched to this attempt.
            val transactionId = generateUUID()
            _transactionId.value = transactionId
            val ppnBundle = _roomData.value?.ppnBundle() ?: ""
            val firstName: String = _firstName.value ?: ""
            val lastName: String = _lastName.value ?: ""

            // An empty string is passed between the first and last name, and the phone number is
            // cleaned again just as canSubmit did.
            MileagePlusAPIV3.ppnBookV2(
                ppnBundle,
                promoCode,
                firstName,
                "",
                lastName,
                ratePlanCode,
                roomSquareFeet,
                roomTitle,
                total,
                rewardMiles,
                roomGuestFirstNames?.toList(),
                roomGuestLastNames?.toList(),
                _phoneNumber.value?.cleanPhoneNumber() ?: "",
                googlePayToken.toBase64GooglePayToken(),
                transactionId
            )

            // This scope is not a child of viewModelScope, so clearing the ViewModel does not
            // cancel the polling started on it.
            val scope = CoroutineScope(Dispatchers.Main)

            var succeeded = false
            var totalDelayInSeconds = 0
            // With a 5-second interval and a 300-second limit, the loop polls at most 60 times,
            // about 5 minutes.
            val timeout = 300 //5min
            val delayIntervalSeconds = 5

            // Polls the booking result until it completes or the timeout is reached
            suspend fun pollBookingResult(){
                // The loop waits before each request, so the first result check happens 5 seconds
                // after the booking call.
                while (!succeeded && totalDelayInSeconds < timeout){
                    delay(delayIntervalSeconds * 1000L)
                    totalDelayInSeconds += delayIntervalSeconds

                    val bookResponse = MileagePlusAPIV3.ppnBookV2Result(transactionId).await()
                    // Any response counts as completion: it is published, tracked, and the loop
                    // ends after this pass.
                    bookResponse.response?.let {
                        _ppnBookResponse.value = it

                        // The map keys and the first value are fixed tracking codes; the other
                        // values come from the booking response.
                        val eVars: Map<String, Any?> = mapOf(
                            "e1" to 33,
                            "e2" to it.bookingId(),
                            "e3" to it.total(),
                            "e4" to it.rewardMiles(),
                            "e5" to it.ccType(),
                            "e6" to it.hotelData()?.id,
                            "e7" to it.roomData()?.title.orEmpty(),
                            "e8" to it.checkIn(),
                            "e9" to it.checkOut(),
                            "e10" to it.numberOfRooms(),
                            "e11" to it.guests(),
                        )
                        Track.triggerEvent(eVars)

                        // The loop checks this flag to stop, and the timeout check below uses the
                        // counter, not the flag.
                        succeeded = true
                        setShowSpinner(false)
                        setIsPurchasing(false)
                    }


                    val exception = bookResponse.exception
                    if (exception != null) {
                        // The location and code are joined with a dash. For location "AT" and code
                        // "240" the key is "AT-240", and it, like "AT-241", keeps the loop
                        // polling; any other exception is published and ends polling.
                        if("${exception.location}-${exception.code}" != "AT-240" && "${exception.location}-${exception.code}" != "AT-241"){
                            _exception.value = exception
                            succeeded = true
                            setShowSpinner(false)
                            setIsPurchasing(false)

                        }
                        // A failure tracking event is sent for every exception except "AT-241", so
                        // an "AT-240" result is tracked on each poll that returns it.
                        if("${exception.location}-${exception.code}" != "AT-241"){

                            val eVars: Map<String, Any?> = mapOf(
                                "e1" to 34,
                                "e2" to total,
                                "e3" to rewardMiles,
                                "e4" to exception.message,
                                "e5" to exception.location,
                                "e6" to exception.code,
                                "e7" to exception.message
                            )

                            Track.triggerEvent(eVars)
                        }
                    }
                }

            }


            // Polling runs here, and the timeout message is set only after the loop exits.
            scope.launch {
                pollBookingResult()
                // The counter rises in steps of 5 from 0, and 300 is a multiple of 5, so it lands
                // exactly on 300 when the loop runs out of time.
                if(totalDelayInSeconds == timeout){
                    setShowSpinner(false)
                    setIsPurchasing(false)
                    _error.value = getStr(R.string.ppn_error_booking_timeout)
                }
            }

        }
    }

    /**
     * Fetches contract details for a bundle, using the room stored by setRoomDataMultiContract for
     * the pricing and room fields. The first room returned becomes roomData, which canSubmit and
     * payWithGooglePay read.
     */
    fun callPPNContract(ppnBundle: String, roomPhotos: Int = 1, roomBedding: Int = 1, roomPhotoSize: String = "large") {
        viewModelScope.launch {
            _showSpinner.value = true
            // Missing room values fall back to 0.0, 0 or "", so the request is sent even when no
            // multi-contract room is set.
            val rate = _roomDataMultiContract.value?.retailPricePerNightDouble() ?: 0.0
            val totalAmount = _roomDataMultiContract.value?.rewardMilesInt() ?: 0
            val ratePlanCode = _roomDataMultiContract.value?.ratePlanCode() ?: ""
            val roomSquareFeet = _roomDataMultiContract.value?.roomSquareFootage ?: 0.0
            val roomTitle = _roomDataMultiContract.value?.title ?: ""
            val roomPrice = _roomDataMultiContract.value?.totalDouble() ?: 0.0

            val contractResponse = MileagePlusAPIV3.ppnContract(ppnBundle,
                roomPhotos,
                roomBedding,
                roomPhotoSize,
                rate,
                totalAmount,
                ratePlanCode,
                roomSquareFeet,
                roomTitle,
                roomPrice
            ).await()

            // The spinner is cleared once the response arrives, before its contents are checked,
            // so every exit below leaves it off.
            _showSpinner.value = false


            // Only the first hotel in the results is used; a null wrapper or an empty list leaves
            // hotel unchanged.
            contractResponse.response?.let { response ->
                response.resultsWrapper?.results?.hotelData?.firstOrNull()?.let { data ->
                    _hotel.value = data

                    data.roomData?.let { roomDatas ->
                        if(roomDatas.isEmpty()){
                            // An empty room list becomes a local exception with code "901" and
                            // location "MPX", and the coroutine exits so roomData keeps its
                            // previous value.
                            val error = getStr(R.string.ppn_error_empty_room_data)
                            _exception.value = MPAPIServiceException("901", "MPX", error)
                            return@launch
                        }
                        // Only the first room is kept, even when the contract returns several.
                        setRoomData(roomDatas.first())

                        // A rate warning ends the coroutine here, so the exception check below is
                        // skipped for that response.
                        roomDatas.first().rateChangedWarning()?.let { warning ->
                            setRateChangedWarning(warning)
                            return@launch
                        }
                    }
                }
            }
            // Runs only when neither return above was taken, and it can publish an exception
            // alongside a response already handled.
            contractResponse.exception?.let { exception ->
                    _exception.value = exception
            }
        }
    }

    /**
     * Re-runs the contract request for the selected room with a promo code. It returns at once,
     * with no spinner and no error, if no room is selected yet.
     */
    fun addPromoCode(promoCode: String) {
        val selectedRoom = _roomData.value ?: return
        viewModelScope.launch {
            setShowSpinner(true)

            val bundle = selectedRoom.ppnBundle() ?: ""
            val rate = selectedRoom.retailPricePerNightDouble()
            val totalAmount = selectedRoom.rewardMilesInt()
            val ratePlanCode = selectedRoom.ratePlanCode() ?: ""
            val roomSquareFeet = selectedRoom.roomSquareFootage ?: 0.0
            val roomTitle = selectedRoom.title ?: ""
            val roomPrice = selectedRoom.totalDouble()

            // The photo count, bedding count and photo size are fixed at 1, 1 and "large", the
            // same as the callPPNContract defaults.
            val contractResponse = MileagePlusAPIV3.ppnContractWithPromo(
                promoCode, bundle, 1, 1, "large", rate,
                totalAmount, ratePlanCode,
                roomSquareFeet, roomTitle, roomPrice
            ).await()

            setShowSpinner(false)
            contractResponse.response?.let { response ->
                response.resultsWrapper?.results?.hotelData?.firstOrNull()?.let { data ->
                    _hotel.value = data

                    data.roomData?.let { roomDatas ->
                        if(roomDatas.isEmpty()){
                            val error = getStr(R.string.ppn_error_empty_room_data)
                            _exception.value = MPAPIServiceException("901", "MPX", error)
                            return@launch
                        }

                        setRoomData(roomDatas.first())
                        // When the response has an applied promo, it is stored for
                        // payWithGooglePay. Its code is saved to Prefs and the section is shown
                        // only when that code is non-null.
                        roomDatas.first().getAtlPromo()?.let { atlPromo ->
                            setAtlPromo(atlPromo)
                            atlPromo.promoCode?.let {
                                Prefs.ppnPromoCode = it
                                setShowPromoCodeSection(true)
                            }
                        }
                        roomDatas.first().rateChangedWarning()?.let { warning ->
                            setRateChangedWarning(warning)
                            return@launch
                        }
                    }
                }
            }
            contractResponse.exception?.let { exception ->
                _exception.value = exception
            }
        }
    }

    /**
     * Clears the applied promo, the entered code and the saved code in Prefs.
     */
    fun removePromoCode(){
        setAtlPromo(null)
        setPromoCode(null)
        Prefs.ppnPromoCode = null
        // setPromoCode(null) hides the section just above, and this call shows it again, so the
        // section stays visible after removal.
        setShowPromoCodeSection(true)
    }

    /**
     * Asks the payments client whether Google Pay can be used, and the answer reaches
     * canUseGooglePay asynchronously through the task listener.
     */
    private fun fetchCanUseGooglePay() {
        val isReadyToPayJson = PaymentsUtil.isReadyToPayRequest()
        if (isReadyToPayJson == null) {
            _canUseGooglePay.value = false
        }

        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        // The listener runs when the task completes, after the lazy initializer has finished, so
        // writing _canUseGooglePay there uses the created LiveData.
        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            try {
                // getResult rethrows a failed task's ApiException, which the catch turns into
                // false; a successful task stores its Boolean answer.
                _canUseGooglePay.value = completedTask.getResult(ApiException::class.java)
            } catch (exception: ApiException) {

                _canUseGooglePay.value = false
            }
        }
    }

    /**
     * Builds a payment request for priceCents and returns the unresolved task, so the caller
     * launches the Google Pay sheet and reads the PaymentData; its token then goes to
     * payWithGooglePay.
     */
    fun getLoadPaymentDataTask(priceCents: Long): Task<PaymentData> {
        val paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest(priceCents)
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
        return paymentsClient.loadPaymentData(request)
    }
}
