/*
 * Holds the state of a hotel search screen as private MutableLiveData fields, each exposed through
 * a read-only LiveData, and changes that state from the init block, plain setters and coroutines
 * that call MileagePlusAPIV3. On creation it restores a pending alert and starts loading
 * reservations, search history and contact-us types. It then fills location, dates, rooms and
 * guests from a stored deep-link search or else from the last search, and may submit a search at
 * once. submitSearch stores its inputs, calls the availability API and puts the reward-earning
 * hotels into both hotels and hotelsOriginal. setSortAndFilterHotels then rebuilds hotels from
 * hotelsOriginal whenever the sort or a filter changes. Every write uses value, so it must happen
 * on the main thread, which is where viewModelScope coroutines run by default.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.PPNCancellationOptionType
import com.obtenor.mpx.app.enum_.PPNDeepLinkSearchType
import com.obtenor.mpx.app.enum_.PPNHotelSortType
import com.obtenor.mpx.app.enum_.PPNHotelStarRatingType
import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.hasRefundableRoom
import com.obtenor.mpx.app.extension.hotelName
import com.obtenor.mpx.app.extension.exists
import com.obtenor.mpx.app.extension.isCanceledOrPast
import com.obtenor.mpx.app.extension.isPastCheckInDate
import com.obtenor.mpx.app.extension.ppnUseLastLocation
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysInBetweenNowAndCheckIn
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange2
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.getDistanceInMilesFromAtlLocation
import com.obtenor.mpx.app.helper.todayLocalYYYYMMDD
import com.obtenor.mpx.app.helper.tomorrowLocalYYYYMMDD
import com.obtenor.mpx.app.helper.getPPNLocationFromCurrentLocation
import com.obtenor.mpx.app.model.PPNSearchViewUiState
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.configdatav3.ContactUsType
import com.obtenor.mpx.app.model.configdatav3.new_.GetConfigDataV3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorTransparent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PPNMainViewModel : ViewModel() {

    private val _searchViewUiState = MutableLiveData(PPNSearchViewUiState())
    val searchViewUiState: LiveData<PPNSearchViewUiState> = _searchViewUiState

    private val _searchBorderColor = MutableLiveData(appColorTransparent)
    val searchBorderColor: LiveData<Color> = _searchBorderColor

    private val _isLoadingSearchHistory = MutableLiveData(false)
    val isLoadingSearchHistory: LiveData<Boolean> = _isLoadingSearchHistory

    private val _isLoadingReservations = MutableLiveData(false)
    val isLoadingReservations: LiveData<Boolean> = _isLoadingReservations

    private val _showBigSearchBox = MutableLiveData(false)
    val showBigSearchBox: LiveData<Boolean> = _showBigSearchBox

    private val _showMapView = MutableLiveData(false)
    val showMapView: LiveData<Boolean> = _showMapView

    private val _exception = MutableLiveData<MPAPIServiceException?>()
    val exception: LiveData<MPAPIServiceException?> = _exception

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    private val _location = MutableLiveData<PPNATLLocation?>(null)
    val location: LiveData<PPNATLLocation?> = _location

    private val _alertMessage = MutableLiveData<String?>(null)
    val alertMessage: LiveData<String?> = _alertMessage

    /**
     * The check-in date starts at todayLocalYYYYMMDD and the check-out date at
     * tomorrowLocalYYYYMMDD, so a fresh screen already holds a one-night stay before any location
     * is chosen.
     */
    private val _checkInDate = MutableLiveData<String?>(todayLocalYYYYMMDD)
    val checkInDate: LiveData<String?> = _checkInDate

    private val _checkOutDate = MutableLiveData<String?>(tomorrowLocalYYYYMMDD)
    val checkOutDate: LiveData<String?> = _checkOutDate

    private val _numberOfRooms = MutableLiveData(1)
    val numberOfRooms: LiveData<Int> = _numberOfRooms

    private val _numberOfGuests = MutableLiveData(1)
    val numberOfGuests: LiveData<Int> = _numberOfGuests

    private val _canSubmitSearch = MutableLiveData(false)
    val canSubmitSearch: LiveData<Boolean> = _canSubmitSearch

    private val _hotels = MutableLiveData<List<HotelData3>?>()
    val hotels: LiveData<List<HotelData3>?> = _hotels

    /**
     * hotelsOriginal is the unsorted, unfiltered base list, and hotels is always rebuilt from it
     * by setSortAndFilterHotels. A list written only to hotels is therefore lost on the next sort
     * or filter change.
     */
    private val _hotelsOriginal = MutableLiveData<List<HotelData3>?>()
    val hotelsOriginal: LiveData<List<HotelData3>?> = _hotelsOriginal

    private val _reservations = MutableLiveData<List<PPNReservation>?>()
    val reservations: LiveData<List<PPNReservation>?> = _reservations

    private val _searchHistory = MutableLiveData<List<HotelSearchHistory>?>()
    val searchHistory: LiveData<List<HotelSearchHistory>?> = _searchHistory

    private val _isLoadingSearchResults = MutableLiveData(false)
    val isLoadingSearchResults: LiveData<Boolean> = _isLoadingSearchResults

    /**
     * The timestamp makes two requests with the same Boolean unequal, so a consumer that reacts
     * only to changed values still sees each show or hide request.
     */
    private val _hideBottomSheet = MutableLiveData<Pair<Boolean, Long>?>()
    val hideBottomSheet: LiveData<Pair<Boolean, Long>?> = _hideBottomSheet

    private val _isSubmittingSupportTicket = MutableLiveData(false)
    val isSubmittingSupportTicket: LiveData<Boolean> = _isSubmittingSupportTicket

    private val _submittedSupportTicket = MutableLiveData(false)
    val submittedSupportTicket: LiveData<Boolean> = _submittedSupportTicket

    private val _didNewSearch = MutableLiveData(false)
    val didNewSearch: LiveData<Boolean> = _didNewSearch

    private val _didSearch = MutableLiveData(false)
    val didSearch: LiveData<Boolean> = _didSearch

    private val _filterTerm = MutableLiveData("")
    val filterTerm: LiveData<String> = _filterTerm

    /**
     * Miles matches the else branch in setSortAndFilterHotels and the value that submitSearch
     * restores after every search that returns a hotel list.
     */
    private val _sortType = MutableLiveData(PPNHotelSortType.Miles)
    val sortType: LiveData<PPNHotelSortType> = _sortType

    private val _starRatingType = MutableLiveData(PPNHotelStarRatingType.All)
    val starRatingType: LiveData<PPNHotelStarRatingType> = _starRatingType

    private val _searchType = MutableLiveData(PPNSearchType.None)
    val searchType: LiveData<PPNSearchType> = _searchType

    private val _cancellationType = MutableLiveData(PPNCancellationOptionType.All)
    val cancellationType: LiveData<PPNCancellationOptionType> = _cancellationType

    private val _supportTicketSuccessMessage = MutableLiveData("")
    val supportTicketSuccessMessage: LiveData<String> = _supportTicketSuccessMessage

    private val _contactUsTypes = MutableLiveData<List<ContactUsType>?>()
    val contactUsTypes: LiveData<List<ContactUsType>?> = _contactUsTypes

    private val _selectedTabIndex = MutableLiveData(0)
    val selectedTabIndex: LiveData<Int> = _selectedTabIndex

    init {
        // The stored alert is copied only when it is non-null, and it is not cleared here, so it
        // is shown again each time this view model is created.
        Prefs.alertMessagePPN?.let {
            _alertMessage.value = it
        }

        // Each of these three calls launches a coroutine and returns at once, so the search
        // restore below does not wait for their results.
        getReservations()
        getSearchHistory()
        getConfigDataV3()

        val deepLinkSearch = Prefs.ppnDeepLinkSearch
        val lastUsedSearch = Prefs.ppnSearch

        // A pending deep-link search takes precedence over the last used search, and the two
        // branches never both run.
        if (deepLinkSearch != null) {
            mplog("USE DEEP LINK PPN LOCATION ${deepLinkSearch.location.name}")
            setSearchType(deepLinkSearch.location.searchType)
            setLocation(deepLinkSearch.location)
            setNumberOfRooms(deepLinkSearch.numRooms)
            setNumberOfGuests(deepLinkSearch.numGuests)
            setCheckInDate(deepLinkSearch.checkIn)
            setCheckOutDate(deepLinkSearch.checkOut)
            // A deep link's search is applied once; later openings fall back to the last search.
            Prefs.ppnDeepLinkSearch = null

            // Only AutoSearch deep links search immediately; any other deep-link type just fills
            // in the form. The values are read back from the LiveData set just above, and a null
            // falls back to 0, which submitSearch rejects.
            if (deepLinkSearch.deeplinkType == PPNDeepLinkSearchType.AutoSearch) {
                submitSearch(
                    numRooms = numberOfRooms.value ?: 0,
                    numGuests = numberOfGuests.value ?: 0,
                    checkIn = checkInDate.value,
                    checkOut = checkOutDate.value,
                    isNewSearch = false
                )
            }
        } else if (lastUsedSearch != null && ppnUseLastLocation()) {
            // This branch runs only when there is no deep link, a last search exists and
            // ppnUseLastLocation() returns true. It always searches right away, with isNewSearch
            // false.
            mplog("USE LAST PPN LOCATION ${lastUsedSearch.location.name}")
            setSearchType(lastUsedSearch.location.searchType)
            setLocation(lastUsedSearch.location)
            setNumberOfRooms(lastUsedSearch.numRooms)
            setNumberOfGuests(lastUsedSearch.numGuests)
            setCheckInDate(lastUsedSearch.checkIn)
            setCheckOutDate(lastUsedSearch.checkOut)
            submitSearch(
                numRooms = numberOfRooms.value ?: 0,
                numGuests = numberOfGuests.value ?: 0,
                checkIn = checkInDate.value,
                checkOut = checkOutDate.value,
                isNewSearch = false
            )

            // viewModelScope runs on Dispatchers.Main.immediate. On the main thread,
            // submitSearch's coroutine has therefore already reached its first await, so any hide
            // request it made comes before this show request and is overridden by it.
            triggerShowBottomSheet()
        }

        // Event 96 is the same code setSelectedTabIndex sends for tab 0 and for any index outside
        // 1 to 3.
        qmSendEvent(96)

        // The submit flag is enabled whenever a location was restored, without running
        // checkCanSubmitSearch on the restored dates or counts.
        if (_location.value != null) {
            setCanSubmitSearch(true)
        }
    }

    /**
     * Does nothing if no location can be derived. The CurrentLocation search type set here makes
     * the non-new search in submitSearch keep the bottom sheet open and skip saving history.
     */
    fun searchCurrentLocation() {
        val location = getPPNLocationFromCurrentLocation()
        if (location != null) {
            setSearchType(PPNSearchType.CurrentLocation)
            setLocation(location)
            setCanSubmitSearch(true)
            submitSearch(
                numRooms = numberOfRooms.value ?: 0,
                numGuests = numberOfGuests.value ?: 0,
                checkIn = checkInDate.value,
                checkOut = checkOutDate.value,
                isNewSearch = false
            )
        }
    }

    fun getConfigDataV3() {
        viewModelScope.launch {
            val configData = getCachedData(GetConfigDataV3::class.java)
            val contactUsTypes = configData?.configData?.contactUsType

            // Only a non-null list replaces the current value, so a missing config or missing
            // contact-us list leaves contactUsTypes as it was (null at first).
            if (contactUsTypes != null)
                _contactUsTypes.value = contactUsTypes
        }
    }

    fun triggerHideBottomSheet() {
        _hideBottomSheet.value = Pair(true, System.currentTimeMillis())
    }

    fun triggerShowBottomSheet() {
        _hideBottomSheet.value = Pair(false, System.currentTimeMillis())
    }

    fun setCheckInDate(date: String) {
        _checkInDate.value = date
    }

    fun setCheckOutDate(date: String) {
        _checkOutDate.value = date
    }

    fun setSelectedTabIndex(index: Int) {
        _selectedTabIndex.value = index
        // Each tab sends its own event code. Tab 1 also reports the number of reservations that
        // are neither canceled nor past, and tab 2 reports the total. For example, with 5
        // reservations of which 2 are canceled, tab 1 sends "3" and tab 2 sends "5". Both send ""
        // while reservations are still null.
        when (index) {
            1 -> {
                qmSendEvent(99)
                qmSendEvent(123, _reservations.value?.count { !it.isCanceledOrPast() }?.toString() ?: "")
            }

            2 -> {
                qmSendEvent(100)
                qmSendEvent(124, _reservations.value?.size?.toString() ?: "")
            }

            3 -> qmSendEvent(101)

            else -> qmSendEvent(96)
        }
    }

    fun setNumberOfRooms(numRooms: Int) {
        _numberOfRooms.value = numRooms
    }

    fun setNumberOfGuests(numGuests: Int) {
        _numberOfGuests.value = numGuests
    }

    fun setLocation(location: PPNATLLocation) {
        _location.value = location
    }

    fun setCanSubmitSearch(canSubmit: Boolean) {
        _canSubmitSearch.value = canSubmit
    }

    fun setShowMap(show: Boolean) {
        _showMapView.value = show
    }

    fun toggleShowMap() {
        // The field starts as false, so the first toggle shows the map.
        _showMapView.value?.let {
            _showMapView.value = !it
        }
    }

    fun setIsLoadingSearchHistory(isLoading: Boolean) {
        _isLoadingSearchHistory.value = isLoading
    }

    fun setIsLoadingReservations(isLoading: Boolean) {
        _isLoadingReservations.value = isLoading
    }

    fun setShowBigSearchBox(showBigSearchBox: Boolean) {
        _showBigSearchBox.value = showBigSearchBox
    }

    fun setSearchHistory(searchHistory: List<HotelSearchHistory>) {
        // The list is stored exactly as given, unlike getSearchHistory, which drops past and
        // non-existing entries first.
        _searchHistory.value = searchHistory

        mplog("${_searchHistory.value?.size ?: 0} search history")
    }

    fun setSearchType(type: PPNSearchType) {
        _searchType.value = type
    }

    fun setSearchBorderColor(color: Color) {
        _searchBorderColor.value = color
    }

    /**
     * A pure check that writes no state. The location needs a cityId or both coordinates, for
     * example cityId null, latitude set and longitude null gives false. The dates must be
     * non-empty, the day count from ppnDaysInBetweenNowAndCheckIn must not be negative, and both
     * counts must be at least 1. submitSearch itself requires both coordinates, so a location with
     * only a cityId passes here but is dropped there.
     */
    fun checkCanSubmitSearch(
        location: PPNATLLocation?,
        checkIn: String?,
        checkOut: String?,
        numberOfRooms: Int,
        numberOfGuests: Int
    ): Boolean {
        if (location == null || (location.cityId == null && (location.latitude == null || location.longitude == null))) {
            return false
        }

        if (checkIn.isNullOrEmpty() || checkOut.isNullOrEmpty() || ppnDaysInBetweenNowAndCheckIn(
                checkIn
            ) < 0 || numberOfRooms <= 0 || numberOfGuests <= 0
        ) {
            return false
        }

        return true
    }

    fun getReservations() {
        viewModelScope.launch {
            setIsLoadingReservations(true)

            // The loading flag is set before the call and cleared after it on both paths below.
            // When the response has no reservation list, the previous list is kept and the whole
            // result is logged as JSON.
            val result = MileagePlusAPIV3.ppnGetReservationsATL().await()
            val reservationsResponse = result.response
            val reservationList = (reservationsResponse?.reservations)
            if (reservationList != null) {
                mplog("returned with ${reservationList.size} reservations")
                // Sorted by created in descending order, so the reservation with the greatest
                // created value comes first.
                _reservations.value = reservationList.sortedByDescending { it.created }
            } else {
                mplog("getReservationsATL ERROR")
                val json = GSON.toJson(result)
                mplog(json)
            }

            setIsLoadingReservations(false)
        }
    }

    fun getSearchHistory(fetchNewData: Boolean = false) {
        viewModelScope.launch {
            setIsLoadingSearchHistory(true)

            // fetchNewData is passed straight to the API call. A missing history list keeps the
            // previous value and logs the result, as in getReservations.
            val result = MileagePlusAPIV3.ppnSearchHistoryATL(fetchNewData).await()
            val searchHistoryResponse = result.response
            val hotelSearchHistory = (searchHistoryResponse?.hotelSearchHistory)
            if (hotelSearchHistory != null) {
                // filter out past check in dates
                _searchHistory.value = hotelSearchHistory.filterNot { it.isPastCheckInDate() }.filter { it.exists() }
            } else {
                mplog("getSearchHistory ERROR")
                val json = GSON.toJson(result)
                mplog(json)
            }

            setIsLoadingSearchHistory(false)
        }
    }

    fun setHotels(hotels: List<HotelData3>) {
        // Both lists are set together so that a later sort or filter starts from this list.
        _hotels.value = hotels
        _hotelsOriginal.value = hotels
    }

    fun setSortType(sortType: PPNHotelSortType) {
        _sortType.value = sortType
        // Each sort or filter setter stores its value and then reruns the whole pipeline from
        // hotelsOriginal, so the filters always combine and never stack on an older result.
        setSortAndFilterHotels()
    }

    fun setFilterTerm(name: String) {
        _filterTerm.value = name
        setSortAndFilterHotels()
    }

    fun setStarRatingFilter(starRatingType: PPNHotelStarRatingType) {
        _starRatingType.value = starRatingType
        setSortAndFilterHotels()
    }

    fun setCancellationFilter(cancellationType: PPNCancellationOptionType) {
        _cancellationType.value = cancellationType
        setSortAndFilterHotels()
    }

    @Suppress("NAME_SHADOWING")
    fun setSortAndFilterHotels() {
        // The sort is applied first and the filters after it. Filtering keeps element order, so
        // the result stays sorted.
        val sortType = _sortType.value
        var filteredAndSorted = _hotelsOriginal.value?.let { hotelsOriginal ->
            when (sortType) {
                // Distance sorting measures from the currently stored location, so it depends on
                // setLocation having run for the search that produced these hotels.
                PPNHotelSortType.Name -> hotelsOriginal.sortedBy { it.hotelName() }
                PPNHotelSortType.StarRating -> hotelsOriginal.sortedByDescending { it.starRating }
                PPNHotelSortType.Distance -> hotelsOriginal.sortedBy {
                    getDistanceInMilesFromAtlLocation(hotel3 = it, atlLocation = _location.value)
                }
                else -> hotelsOriginal.sortedByDescending { it.rewardMiles() }
            }
        }

        // apply rest of filters
        if (_starRatingType.value != PPNHotelStarRatingType.All) {
            // Keeps hotels rated at or above the selected type's value. For example, with a value
            // of 3, a hotel rated 3.5 stays, one rated 2.5 goes, and one with no rating counts as
            // 0.0 and goes.
            filteredAndSorted = filteredAndSorted?.filter { (it.starRating ?: 0.0) >= (_starRatingType.value?.value?.toDouble() ?: 0.0) }
        }

        if (_cancellationType.value != PPNCancellationOptionType.All) {
            // Any cancellation option other than All keeps only hotels that have a refundable
            // room.
            filteredAndSorted = filteredAndSorted?.filter { it.hasRefundableRoom() }
        }

        _filterTerm.value?.let { name ->
            if (name.isNotEmpty()) {
                // The name match is a case-insensitive substring test, and hotels with a null name
                // are dropped while a term is set.
                filteredAndSorted = filteredAndSorted?.filter { it.name?.contains(name, ignoreCase = true) == true }
            }
        }

        // A null base list yields an empty list rather than null.
        _hotels.value = filteredAndSorted ?: emptyList()
    }

    fun getDescriptiveDateRange(): String {
        // A missing date is passed as an empty string; the helper decides how that reads.
        return ppnGetDescriptiveDateRange(_checkInDate.value ?: "", _checkOutDate.value ?: "")
    }

    fun getDescriptiveDateRange2(): String {
        return ppnGetDescriptiveDateRange2(_checkInDate.value ?: "", _checkOutDate.value ?: "")
    }

    fun submitSearch(
        numRooms: Int = 0,
        numGuests: Int = 0,
        checkIn: String?,
        checkOut: String?,
        location: PPNATLLocation? = null,
        isNewSearch: Boolean = true,
    ) {
        // An explicit location argument wins over the stored one. The stored location is updated
        // only after a non-empty result. Any failed guard returns silently, without touching the
        // loading flags.
        val searchLocation = location ?: _location.value ?: return
        val latitude = searchLocation.latitude ?: return
        val longitude = searchLocation.longitude ?: return

        // Rooms and guests default to 0, which this check rejects, so every caller has to pass
        // real counts.
        if (checkIn == null || checkOut == null || numRooms <= 0 || numGuests <= 0) {
            return
        }

        viewModelScope.launch {
            // The accepted inputs are written back to their LiveData so the form shows exactly
            // what was searched.
            _numberOfRooms.value = numRooms
            _numberOfGuests.value = numGuests
            _checkInDate.value = checkIn
            _checkOutDate.value = checkOut

            _isLoadingSearchResults.value = true

            // Only a repeat search by current location leaves didNewSearch and the bottom sheet
            // alone; every other search marks a new search and hides the sheet.
            if (isNewSearch || _searchType.value != PPNSearchType.CurrentLocation) {
                _didNewSearch.value = true
                triggerHideBottomSheet()
            }

            // History is saved only for searches not made by current location whose latitude and
            // longitude strings both differ from the stored Prefs coordinates as strings. If
            // either coordinate matches, nothing is saved.
            val saveHistory = _searchType.value != PPNSearchType.CurrentLocation && latitude != Prefs.latitude.toString() && longitude != Prefs.longitude.toString()

            mplog("saveHistory: $saveHistory location: $searchLocation")

            Track.triggerEvent(
                mapOf(
                    "e1" to 29,
                    "e2" to searchLocation.name,
                    "e3" to checkIn,
                    "e4" to checkOut,
                    "e5" to numRooms,
                    "e6" to numGuests,
                    "e7" to (searchLocation.type.value),
                    "e8" to (searchLocation.cityId ?: searchLocation.airportCode ?: ""),
                    "e9" to (_searchType.value ?: "")
                )
            )

            // Children is fixed at 0 and the sort code is fixed. The resulting list is sorted
            // locally anyway.
            val result = MileagePlusAPIV3.ppnSearchAvailability(
                checkIn = checkIn,
                checkOut = checkOut,
                rooms = numRooms,
                adults = numGuests,
                children = 0,
                latitude = latitude,
                longitude = longitude,
                sortBy = "sr",
                location = searchLocation,
                isNewSearch = isNewSearch,
                saveHistory = saveHistory
            ).await()

            val availability = result.response
            val hotels = availability?.resultsWrapper?.results?.hotelData
            if (hotels != null) {
                qmSendEvent(97, searchLocation.airportName ?: searchLocation.name)
                qmSendEvent(98, hotels.size.toString())

                _didSearch.value = true

                // The sort, name filter and star filter are reset for every returned list, but the
                // cancellation filter is kept and applied again by setSortAndFilterHotels below.
                _sortType.value = PPNHotelSortType.Miles
                _filterTerm.value = ""
                _starRatingType.value = PPNHotelStarRatingType.All

                mplog("${hotels.size} hotels returned")

                if (hotels.isNotEmpty()) {
                    // Hotels with reward miles of zero or less are dropped. If every hotel earns 0
                    // miles, the screen gets an empty list without the no-results error, because
                    // that error depends only on the unfiltered list being empty.
                    val hotelsFiltered = hotels.filter { it.rewardMiles() > 0 }
                    val sortedHotels = hotelsFiltered.sortedByDescending { it.rewardMiles() }

                    setHotels(sortedHotels)
                    setSortAndFilterHotels()
                    setLocation(searchLocation)

                    // Search history is refreshed only after new searches, since restored or
                    // current-location searches are not new.
                    if (isNewSearch) {
                        getSearchHistory()
                    }
                } else {
                    setHotels(emptyList())
                    if (isNewSearch) {
                        _error.value = getStr(R.string.ppn_error_no_results_msg)
                    }
                }
            } else {
                val exception = result.exception
                if (exception != null) {
                    // Location "AT" with code "260" is treated as an empty result. Any other
                    // exception is published, and a result with neither hotels nor an exception
                    // leaves the previous state unchanged.
                    if (exception.location == "AT" && exception.code == "260") {
                        // error 260 is no results returned
                        setHotels(emptyList())
                    } else {
                        _exception.value = exception
                        // @todo: handle exception
                    }
                }
            }

            // The loading flag stays true for one more second after the response is handled.
            delay(1000)

            _isLoadingSearchResults.value = false
        }
    }

    /**
     * The ticket counts as sent only when the status equals "success" in any letter case. Any
     * other status changes only the submitting flag. When the response or its status is missing,
     * the exception message, if any, goes into supportTicketSuccessMessage, the same field used
     * for the success text.
     */
    fun submitSupportTicket(message: String, bookingId: String? = null, contactUsType: ContactUsType) {
        viewModelScope.launch {
            _isSubmittingSupportTicket.value = true

            val result = MileagePlusAPIV3.ppnSubmitSupportTicketATL(message, bookingId, contactUsType).await()
            val ticketResponse = result.response
            val status = ticketResponse?.status

            if (ticketResponse != null && status != null) {
                if (status.lowercase() == "success") {
                    qmSendEvent(102, bookingId ?: "")

                    _submittedSupportTicket.value = true

                    ticketResponse.message?.let {
                        _supportTicketSuccessMessage.value = it
                    }
                }
            } else {
                val exception = result.exception
                if (exception != null) {
                    _supportTicketSuccessMessage.value = exception.message
                }
            }

            // The submitting flag is cleared on every path that reaches this point, whatever the
            // outcome.
            _isSubmittingSupportTicket.value = false
        }
    }
}
