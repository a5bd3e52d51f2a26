/*
 * Holds the state of a completed reservation details screen as LiveData that observers can read
 * but not change: stay dates, room and guest counts, the selected hotel and room, the booking
 * response, and the guest's contact fields. Each field is a private MutableLiveData that only the
 * setters here write to, and each is exposed through a read-only LiveData. The first and last name
 * are filled in from Prefs when the ViewModel is built. setPPNBookResponse is the one method that
 * updates several fields together, taking the hotel and room from the response.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obtenor.mpx.app.extension.hotelData
import com.obtenor.mpx.app.extension.roomData
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.helper.todayLocalYYYYMMDD
import com.obtenor.mpx.app.helper.tomorrowLocalYYYYMMDD
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse

class PPNCompletedReservationDetailsViewModel : ViewModel() {

    /**
     * Both dates are read once, at construction, from todayLocalYYYYMMDD and
     * tomorrowLocalYYYYMMDD. Unless the setters change them, they describe a one-night stay
     * starting today.
     */
    private val _checkInDate = MutableLiveData(todayLocalYYYYMMDD)
    val checkInDate: LiveData<String> = _checkInDate
    private val _checkOutDate = MutableLiveData(tomorrowLocalYYYYMMDD)
    val checkOutDate: LiveData<String> = _checkOutDate
    private val _numberOfRooms = MutableLiveData(1)
    val numberOfRooms: LiveData<Int> = _numberOfRooms
    private val _numberOfGuests = MutableLiveData(1)
    val numberOfGuests: LiveData<Int> = _numberOfGuests
    private val _hotel = MutableLiveData<HotelData5>()
    val hotel: LiveData<HotelData5> = _hotel
    private val _roomData = MutableLiveData<RoomData>()
    val roomData: LiveData<RoomData> = _roomData
    private val _ppnBookResponse = MutableLiveData<PPNBookResponse>()
    val ppnBookResponse: LiveData<PPNBookResponse> = _ppnBookResponse
    private val _exception = MutableLiveData<MPAPIServiceException>()
    val exception: LiveData<MPAPIServiceException> = _exception
    private val _firstName = MutableLiveData("")
    val firstName: LiveData<String> = _firstName
    private val _lastName = MutableLiveData("")
    val lastName: LiveData<String> = _lastName
    private val _phoneNumber = MutableLiveData("")
    val phoneNumber: LiveData<String> = _phoneNumber
    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    /**
     * This replaces the empty-string defaults with the stored name. The phone number is not stored
     * in Prefs, so it stays empty until setPhoneNumber is called.
     */
    init {
        _firstName.value = Prefs.firstName
        _lastName.value = Prefs.lastName
    }

    /**
     * Every setter assigns through .value, which LiveData only allows on the main thread.
     */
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

    fun setRoomData(room: RoomData) {
        _roomData.value = room
    }

    fun setHotel(hotel: HotelData5) {
        _hotel.value = hotel
    }

    fun setFirstName(fn: String){
        _firstName.value = fn
    }

    fun setLastName(ln: String){
        _lastName.value = ln
    }

    fun setPhoneNumber(num: String){
        _phoneNumber.value = num
    }

    /**
     * Both dates start with a value and the setters take non-null strings. The empty-string
     * fallback therefore only satisfies the nullable type of LiveData.value.
     */
    fun getDescriptiveDateRange(): String{
        return ppnGetDescriptiveDateRange(checkInDate.value ?: "", checkOutDate.value ?: "")
    }

    /**
     * Any hotel or room set earlier through setHotel or setRoomData is replaced here. Observers of
     * ppnBookResponse are notified before hotel and roomData change.
     */
    fun setPPNBookResponse(response: PPNBookResponse){
        _ppnBookResponse.value = response
        _hotel.value = response.hotelData()
        _roomData.value = response.roomData()
    }
}
