/*
 * Holds a hotel's search state (dates, times, room, guest and night counts) as LiveData and loads
 * that hotel's contract, details, reviews and per-room contracts from MileagePlusAPIV3. A call to
 * setPPNBundle must come before callPPNMultiContract, or the call does nothing.
 * callPPNMultiContract keeps only the first hotel returned and publishes it to hotel. It then
 * starts the details and reviews loads, which both read that hotel's id, and fans out one contract
 * request per room. Rooms are published only after every room request has finished. Failures are
 * reported through the exception LiveData, and three loading flags track the separate loads.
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

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.data.ppn.PPNReviewsDataSource
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.hotelData
import com.obtenor.mpx.app.extension.ppnBundle
import com.obtenor.mpx.app.extension.ratePlanCode
import com.obtenor.mpx.app.extension.retailPricePerNightDouble
import com.obtenor.mpx.app.extension.rewardMilesInt
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTodayLocalYYYYMMDD
import com.obtenor.mpx.app.helper.getTomorrowLocalYYYYMMDD
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.AmenityData2
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.ReviewData
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.priceline.PPNATLLocation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Private MutableLiveData fields are written only inside this class, and observers see them
 * through read-only LiveData getters.
 */
class PPNHotelDetailsViewModel : ViewModel() {
    private val _location = MutableLiveData<PPNATLLocation>()
    val location: LiveData<PPNATLLocation> get() = _location
    
    private val _ppnBundle = MutableLiveData<String>()
    val ppnBundle: LiveData<String> get() = _ppnBundle
    
    // Date properties
    private val _checkInDate = MutableLiveData<String>(getTodayLocalYYYYMMDD())
    val checkInDate: LiveData<String> get() = _checkInDate
    
    private val _checkOutDate = MutableLiveData<String>(getTomorrowLocalYYYYMMDD())
    val checkOutDate: LiveData<String> get() = _checkOutDate

    private val _checkInTime = MutableLiveData<String>()
    val checkInTime: LiveData<String> get() = _checkInTime

    private val _checkOutTime = MutableLiveData<String>()
    val checkOutTime: LiveData<String> get() = _checkOutTime

    /**
     * Room, guest and night counts start at 1 and are replaced only through their setters, which
     * accept any Int as given.
     */
    private val _numberOfRooms = MutableLiveData<Int>(1)
    val numberOfRooms: LiveData<Int> get() = _numberOfRooms
    
    private val _numberOfGuests = MutableLiveData<Int>(1)
    val numberOfGuests: LiveData<Int> get() = _numberOfGuests

    private val _numberOfNights = MutableLiveData<Int>(1)
    val numberOfNights: LiveData<Int> get() = _numberOfNights

    private val _hotel = MutableLiveData<HotelData?>()
    val hotel: LiveData<HotelData?> get() = _hotel

    private val _exception = MutableLiveData<MPAPIServiceException?>()
    val exception: LiveData<MPAPIServiceException?> get() = _exception

    private val _amenities = MutableLiveData<List<AmenityData2>?>()
    val amenities: LiveData<List<AmenityData2>?> get() = _amenities

    private val _rooms = MutableLiveData<List<RoomData>?>()
    val rooms: LiveData<List<RoomData>?> get() = _rooms

    private val _reviews = MutableLiveData<List<ReviewData>?>()
    val reviews: LiveData<List<ReviewData>?> get() = _reviews

    /**
     * Starts at 0 and changes only when a details response carries a reviewCount.
     */
    private val _numberOfReviews = MutableLiveData<Int?>(0)
    val numberOfReviews: LiveData<Int?> get() = _numberOfReviews

    private val _isLoadingReviews = MutableLiveData<Boolean>(false)
    val isLoadingReviews: LiveData<Boolean> get() = _isLoadingReviews

    private val _isLoadingHotelDetails = MutableLiveData<Boolean>(false)
    val isLoadingHotelDetails: LiveData<Boolean> get() = _isLoadingHotelDetails

    private val _isLoadingRoomContracts = MutableLiveData<Boolean>(false)
    val isLoadingRoomContracts: LiveData<Boolean> get() = _isLoadingRoomContracts

    /**
     * Plain fields, not LiveData, and not written anywhere in this class; their current values are
     * read when callPPNMultiContract starts its request.
     */
    var totalStayPrice: Double? = null
    var rewardMiles: Int? = null

    fun setCheckInDate(date: String) {
        _checkInDate.value = date
    }

    fun setCheckOutDate(date: String) {
        _checkOutDate.value = date
    }

    fun setNumberOfRooms(num: Int) {
        _numberOfRooms.value = num
    }

    fun setNumberOfGuests(num: Int) {
        _numberOfGuests.value = num
    }

    fun setNumberOfNights(num: Int) {
        _numberOfNights.value = num
    }

    /**
     * A missing date is passed on as an empty string rather than null.
     */
    fun getDescriptiveDateRange(): String {
        return ppnGetDescriptiveDateRange(_checkInDate.value ?: "", _checkOutDate.value ?: "")
    }

    fun setLocation(location: PPNATLLocation) {
        _location.value = location
    }

    fun setPPNBundle(bundle: String) {
        _ppnBundle.value = bundle
    }

    /**
     * The photo, bedding and size options go to the multi-contract request and are reused
     * unchanged for every per-room contract request below.
     */
    fun callPPNMultiContract(
        roomPhotos: Int = 1,
        roomBedding: Int = 1,
        roomPhotoSize: String = "large"
    ) {
        // Uses the stored ppnBundle to request the hotel's contracts
        _ppnBundle.value?.let { ppnBundle ->
            viewModelScope.launch {
                // This flag is cleared in getHotelDetails when the details call finishes, or below
                // when no hotel is returned.
                _isLoadingHotelDetails.value = true
                // Suspends the viewModelScope coroutine until the response arrives, so the steps
                // below run only after it.
                val multiContractResponse = MileagePlusAPIV3.ppnMultiContracts(
                    ppnBundle,
                    roomPhotos,
                    roomBedding,
                    roomPhotoSize,
                    totalStayPrice,
                    rewardMiles
                ).await()
                
                // Any null level in the response chain, or an empty hotel list, gives null and
                // leads to the failure path at the end.
                val firstHotel = multiContractResponse.response
                    ?.resultsWrapper?.results?.hotelData?.firstOrNull()
                
                if (firstHotel != null) {
                    // Update hotel data
                    _hotel.value = firstHotel
                    
                    // Track events
                    Track.triggerEvent(
                        mapOf(
                            "e1" to 30,
                            "e2" to firstHotel.id,
                            "e3" to firstHotel.name,
                            "e4" to _checkInDate.value,
                            "e5" to _checkOutDate.value,
                            "e6" to _numberOfRooms.value,
                            "e7" to _numberOfGuests.value
                        )
                    )
                    
                    qmSendEvent(104, firstHotel.name ?: "")
                    qmSendEvent(137, firstHotel.name ?: "")
                    qmSendEvent(138, ProgramTypeV3.Priceline.type)
                    
                    // Load hotel details and reviews for the selected hotel
                    getHotelDetails()
                    // The details and reviews loads both read _hotel, so they must come after the
                    // assignment above. Each launches its own coroutine and runs alongside the
                    // room contract requests.
                    getHotelReviews()
                    
                    val roomData = firstHotel.roomData
                    if (roomData != null) {
                        // The error is set here, but isLoadingHotelDetails is still cleared by the
                        // details load already started.
                        if (roomData.isEmpty()) {
                            _exception.value = MPAPIServiceException(
                                "901", "MPX", getStr(
                                    R.string.ppn_error_empty_room_data
                                )
                            )
                        } else {
                            // Fetch a contract for each room individually
                            _isLoadingRoomContracts.value = true
                            // One slot per room index, so results keep the original room order
                            // even though responses arrive in any order. Slots left null are
                            // dropped when the list is published.
                            val roomsContract: MutableList<RoomData?> = MutableList(roomData.size) { null }
                            val roomCount = roomData.size
                            // Counts finished room requests. It is only incremented inside
                            // coroutines on Dispatchers.Main, one per completed request.
                            var counter: Int = 0
                            val coroutines = arrayListOf<Deferred<*>>()
                            roomData.forEachIndexed { index, detail ->
                                val price = detail.retailPricePerNightDouble()
                                val miles = detail.rewardMilesInt()
                                val rateCode = detail.ratePlanCode() ?: ""
                                val roomSqFt = detail.roomSquareFootage ?: 0.0
                                val roomTitle = detail.title ?: ""
                                val totalStayPrice = detail.totalDouble()
                                val bundle = detail.ppnBundle()
                                
                                // Each room's request is started on Dispatchers.IO in its own
                                // scope, so all rooms are requested in parallel rather than one
                                // after another.
                                val thisContract = CoroutineScope(Dispatchers.IO).async {
                                    MileagePlusAPIV3.ppnContract(
                                        bundle.orEmpty(),
                                        roomPhotos,
                                        roomBedding,
                                        roomPhotoSize,
                                        price,
                                        miles,
                                        rateCode,
                                        roomSqFt,
                                        roomTitle,
                                        totalStayPrice
                                    ).await()
                                }
                                coroutines.add(thisContract)
                                // The completion handler switches to the main dispatcher because
                                // LiveData.value may only be set on the main thread.
                                thisContract.invokeOnCompletion {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // The deferred has already completed here, so await
                                        // returns its result without waiting.
                                        val roomContract = thisContract.await()
                                        val firstRoom = roomContract.response
                                            ?.resultsWrapper?.results?.hotelData?.firstOrNull()
                                            ?.roomData?.firstOrNull()
                                        // If a room's response has no room data, its slot stays
                                        // null.
                                        if (firstRoom != null) {
                                            roomsContract[index] = firstRoom
                                        }
                                        // Now that we got a response for the current Contract data, increment the counter
                                        // We need counter to process whenever all the calls to get Room Contract data are done. (For below line)
                                        counter++
                                        // This check: (counter == roomData.size) means we got responses for all the Contract API calls
                                        if (counter == roomCount) {
                                            // Example: with 3 rooms whose responses finish in the
                                            // order of index 2, then 0, then 1, counter reaches 3
                                            // on the last one. The rooms are then published in
                                            // index order 0, 1, 2, keeping only the non-null ones.
                                            mplog("roomsContract: ${roomsContract.filterNotNull().size} rooms")
                                            // If every room response came back without room data,
                                            // the empty-room error is reported instead of an empty
                                            // list.
                                            if (roomsContract.filterNotNull().isEmpty()) {
                                                _exception.value = MPAPIServiceException("901", "MPX", getStr(R.string.ppn_error_empty_room_data))
                                            } else {
                                                _rooms.value = roomsContract.filterNotNull()
                                                qmSendEvent(125, (_rooms.value?.size ?: 0).toString())
                                            }
                                            // Cleared only after all room responses are counted,
                                            // whether rooms or an error were published.
                                            _isLoadingRoomContracts.value = false
                                        } else {
                                            mplog("Currently processed $counter/${roomCount} rooms so wait...")
                                        }
                                    }
                                }
                            }
                        }
                        // Once a hotel with non-null roomData is handled, this skips the logging
                        // and exception code below. A hotel with null roomData falls through to
                        // it.
                        return@launch
                    }
                }

                // If we get here, either the request failed or there's not enough data
                if (firstHotel == null) {
                    // With no hotel, getHotelDetails is never called, so the flag it would clear
                    // must be cleared here.
                    _isLoadingHotelDetails.value = false
                }
                mplog("MultiContract exception: ${GSON.toJson(multiContractResponse)}")
                mplog("exception: ${multiContractResponse.exception}")
                // The exception LiveData changes only when the response carries an exception. A
                // response that has neither a hotel nor an exception leaves the previous value in
                // place.
                multiContractResponse.exception?.let {
                    mplog("setting exception to $it")
                    _exception.value = it
                }
            }
        }
    }
    
    /**
     * Does nothing until _hotel holds a hotel with an id. Only callPPNMultiContract calls it,
     * after setting _hotel.
     */
    private fun getHotelDetails() {
        _hotel.value?.id?.let { hotelId ->
            viewModelScope.launch {
                val hotelDetailsResponse = MileagePlusAPIV3.ppnHotelDetails(hotelId).await().response
                val hotelData = hotelDetailsResponse?.hotelData()
                if (hotelData != null) {
                    // Each field overwrites its LiveData only when present, so values from an
                    // earlier load stay when a later response omits them.
                    hotelData.amenityData?.let { _amenities.value = it }
                    hotelData.reviewCount?.let { _numberOfReviews.value = it }
                    hotelData.checkInTime?.let { _checkInTime.value = it }
                    hotelData.checkOutTime?.let { _checkOutTime.value = it }
                }
                // Cleared after every completed details call, even when hotelData was null.
                _isLoadingHotelDetails.value = false
            }

        }
    }

    /**
     * Public, but without a loaded hotel id it launches nothing and the loading flag is left
     * unchanged.
     */
    fun getHotelReviews() {
        _hotel.value?.id?.let { hotelId ->
            viewModelScope.launch {
                _isLoadingReviews.value = true
                val hotelReviewsApiResponse = MileagePlusAPIV3.ppnGetReviews(hotelId).await()
                val hotelReviewsResponse = hotelReviewsApiResponse.response
                val reviews = hotelReviewsResponse?.getHotelReviews?.results?.reviewData
                // When the response has no review list, earlier reviews stay published and the raw
                // response is only logged.
                if (reviews != null) {
                    _reviews.value = reviews
                } else {
                    mplog("GetHotelReviews exception: ${GSON.toJson(hotelReviewsApiResponse)}")
                }
                _isLoadingReviews.value = false
            }

        }
    }
    
    /**
     * Built once when the view model is created. The factory reads the hotel id each time Paging
     * creates a new PPNReviewsDataSource, so a source created before a hotel is set receives an
     * empty id. The config's page size and the data source's own size argument are both 10.
     * cachedIn keeps loaded pages in viewModelScope, so collectors share them for the view model's
     * lifetime.
     */
    val reviewsPager: Flow<PagingData<ReviewData>> = Pager(
        config = PagingConfig(
            pageSize = 10
        ),
        pagingSourceFactory = {
            PPNReviewsDataSource(
                _hotel.value?.id ?: "",
                10
            )
        }
    ).flow.cachedIn(viewModelScope)
}
