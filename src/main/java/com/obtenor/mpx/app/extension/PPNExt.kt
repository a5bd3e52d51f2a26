/*
 * Turns nullable hotel search, booking, lookup, cancellation and reservation models into strings,
 * numbers and flags ready for display, using empty strings, zeros or false wherever a nested field
 * is missing. Most accessors read only the first room and its first rate, so each response is
 * treated as one room on one rate plan. Refund decisions run through CancellationDetails: each
 * entry covers a window from dateAfter to dateBefore. A booking counts as refundable when the
 * current time falls inside a window whose refund to the user is positive. A few functions share
 * state through Prefs: amenity matching reads configured id lists, program status writes on/off
 * values, and ppnUseLastLocation reads a stored search plus a timestamp.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.constant.PPN_SEARCH_AVAILABILITY_CACHE_TIME
import com.obtenor.mpx.app.enum_.PPNItineraryStatus
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.enum_.PPNTopAmenityType
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysInBetweenNowAndCheckIn
import com.obtenor.mpx.app.helper.ppnIsCurrentTimeBetween
import com.obtenor.mpx.app.helper.getPPNLocationFromLatLng
import com.obtenor.mpx.app.model.api.priceline.others.AmenityData2
import com.obtenor.mpx.app.model.api.priceline.others.AtlPromo
import com.obtenor.mpx.app.model.api.priceline.others.BedType
import com.obtenor.mpx.app.model.api.priceline.others.BookData
import com.obtenor.mpx.app.model.api.priceline.others.Breakdown2
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.model.api.priceline.others.ContractData
import com.obtenor.mpx.app.model.api.priceline.others.Customer
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData2
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.api.priceline.others.InputData
import com.obtenor.mpx.app.model.api.priceline.others.Itinerary
import com.obtenor.mpx.app.model.api.priceline.others.ItineraryDetails
import com.obtenor.mpx.app.model.api.priceline.others.ItineraryDetails2
import com.obtenor.mpx.app.model.api.priceline.others.MandatoryFeeDetails
import com.obtenor.mpx.app.model.api.priceline.others.PPNBookResults
import com.obtenor.mpx.app.model.api.priceline.others.PPNLookupResult
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.api.priceline.others.PolicyData
import com.obtenor.mpx.app.model.api.priceline.others.Postpaid
import com.obtenor.mpx.app.model.api.priceline.others.Prepaid
import com.obtenor.mpx.app.model.api.priceline.others.PriceDetails
import com.obtenor.mpx.app.model.api.priceline.others.RateData
import com.obtenor.mpx.app.model.api.priceline.others.RefundDetails
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.api.priceline.others.RoomData4
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNCancelResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationDetailsATLResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNHotelDetailsResponse
import com.obtenor.mpx.app.model.api.priceline.response.PPNLookupResponse
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.model.priceline.PPNRefund
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

//region HotelData
fun HotelData.hotelName(): String = name ?: ""
/**
 * Each missing part becomes an empty string, but the newline, comma and spaces stay, so a hotel
 * with only a street gives "street\n,  ". The city goes through toTitleCase and the zip through
 * ppnCleanedZipCode2.
 */
fun HotelData.fullAddress(): String = "${address?.addressLineOne ?: ""}\n${address?.cityName?.toTitleCase() ?: ""}, ${address?.stateCode ?: ""} ${address?.zip?.ppnCleanedZipCode2() ?: ""}"
/**
 * Uses the same fields as fullAddress but on one line, with a comma between the street and the
 * city.
 */
fun HotelData.fullAddressOneLine(): String = "${address?.addressLineOne ?: ""}, ${address?.cityName?.toTitleCase() ?: ""}, ${address?.stateCode ?: ""} ${address?.zip?.ppnCleanedZipCode2() ?: ""}"
fun HotelData.hotelNeighborhood(): String = neighborhood?.name ?: ""

/**
 * Fallback order is the first photoData entry, then the threeHundredSquare thumbnail, then the
 * hundredFiftySquare thumbnail, then the plain thumbnail. It returns null only when all four are
 * absent.
 */
fun HotelData.photo(): String? = photoData?.firstOrNull() ?: thumbnailHq?.threeHundredSquare ?: thumbnailHq?.hundredFiftySquare ?: thumbnail
/**
 * Reads only the first rate of the first room; all other rooms and rates are ignored.
 */
fun HotelData.ppnBundle(): String? = this.roomData?.firstOrNull()?.rateData?.firstOrNull()?.ppnBundle

fun HotelData.refundType(): String? = this.roomData?.firstOrNull()?.rateData?.firstOrNull()?.refundType

fun HotelData.latitude(): String? = geo?.latitude
fun HotelData.longitude(): String? = geo?.longitude
//endregion

fun List<AmenityData2>.hasAmenity(amenityType: PPNTopAmenityType): Boolean {
    // When the configured amenity lists in Prefs are absent, the result is false for every amenity
    // type.
    return Prefs.ppnTopAmenities?.let {
        // Each amenity type maps to its own list of configured amenity ids. A null list becomes
        // empty, so no amenity can match it.
        val amenities: List<String> = when (amenityType) {
            PPNTopAmenityType.Gym -> it.gym ?: listOf()
            PPNTopAmenityType.Pool -> it.pool ?: listOf()
            PPNTopAmenityType.FreeShuttle -> it.freeshuttle ?: listOf()
            PPNTopAmenityType.BusinessCenter -> it.businesscenter ?: listOf()
            PPNTopAmenityType.Wifi -> it.wifi ?: listOf()
            PPNTopAmenityType.FreeParking -> it.freeparking ?: listOf()
            PPNTopAmenityType.Accessible -> it.accessible ?: listOf()
            PPNTopAmenityType.NonSmoking -> it.nonsmoking ?: listOf()
            PPNTopAmenityType.Pets -> it.pets ?: listOf()
        }
        // True when at least one of this hotel's amenities has an id in the configured list. For
        // example, configured ids "a","b" and hotel ids "c","b" give true.
        val hasAmenity = this.find { amenities.contains(it.id) } != null
        if(hasAmenity) {
            // The search is repeated here only so the first matching id can be logged.
            mplog("Has amenity ${amenityType.value} id: ${this.find { amenities.contains(it.id) }?.id}")
        }
        hasAmenity
    } ?: false
}

//region HotelData2
fun HotelData2.starRating(): Any = starRating ?: 0.0
/**
 * Missing ratings, rank, cleanliness and review counts all fall back to zero, so a hotel with no
 * data is indistinguishable from one rated zero.
 */
fun HotelData2.guestRating(): Double = reviewRating ?: 0.0
fun HotelData2.rankScore(): Double = hotelRank?.rankScore ?: 0.0
fun HotelData2.cleanlinessScore(): Any = reviewScoreData?.cleanlinessScore ?: 0.0
fun HotelData2.numOfReviews(): Int = reviewCount ?: 0
//endregion

//region HotelData5
fun HotelData5.hotelName(): String = name ?: ""
/**
 * Same address layout and empty-part behaviour as HotelData.fullAddress, read from HotelData5's
 * address.
 */
fun HotelData5.fullAddress(): String = "${address?.addressLineOne ?: ""}\n${address?.cityName?.toTitleCase() ?: ""}, ${address?.stateCode ?: ""} ${address?.zip?.ppnCleanedZipCode2() ?: ""}"
fun HotelData5.hotelNeighborhood(): String = neighborhood?.name ?: ""

/**
 * Same four-step photo fallback as HotelData.photo.
 */
fun HotelData5.photo(): String? = photoData?.firstOrNull() ?: thumbnailHq?.threeHundredSquare ?: thumbnailHq?.hundredFiftySquare ?: thumbnail
fun HotelData5.ppnBundle(): String? = this.roomData?.firstOrNull()?.rateData?.firstOrNull()?.ppnBundle
fun HotelData5.refundType(): String? = this.roomData?.firstOrNull()?.rateData?.firstOrNull()?.refundType
fun HotelData5.latitude(): String? = geo?.latitude
fun HotelData5.longitude(): String? = geo?.longitude
//endregion

//region HotelData3
fun HotelData3.hotelName(): String = name ?: ""
/**
 * Reads the name of the city object, not the address city name that fullAddress uses.
 */
fun HotelData3.city(): String = city?.name ?: ""
fun HotelData3.fullAddress(): String = "${address?.addressLineOne ?: ""}\n${address?.cityName?.toTitleCase() ?: ""}, ${address?.stateCode ?: ""} ${address?.zip?.ppnCleanedZipCode2() ?: ""}"
/**
 * Unlike HotelData.fullAddressOneLine, a space rather than a comma separates the street from the
 * city.
 */
fun HotelData3.fullAddressOneLine(): String = "${address?.addressLineOne ?: ""} ${address?.cityName?.toTitleCase() ?: ""}, ${address?.stateCode ?: ""} ${address?.zip?.ppnCleanedZipCode2() ?: ""}"
/**
 * Only the street and the title-cased city; the state and zip are left out.
 */
fun HotelData3.fullAddressOneLineMinusStateZip(): String = "${address?.addressLineOne ?: ""} ${address?.cityName?.toTitleCase() ?: ""}"

fun HotelData3.ppnBundle(): String? = this.roomData?.firstOrNull()?.rateData?.firstOrNull()?.ppnBundle
fun HotelData3.rewardMiles(): Int = this.roomData?.firstOrNull()?.rateData?.firstOrNull()?.rewardMiles ?: 0
/**
 * Shared source for the price accessors below: the first rate of the first room, or null.
 */
fun HotelData3.rateData(): RateData? = this.roomData?.firstOrNull()?.rateData?.firstOrNull()
/**
 * A missing rate or price is formatted as 0.0, so this always returns a string.
 */
fun HotelData3.retailPricePerNight(): String = (this.rateData()?.retailPricePerNight ?: 0.0).toTwoDecimalsIfNeeded().formatNumberWithCommas()
fun HotelData3.totalStayPrice(): String = (this.rateData()?.totalStayPrice ?: 0.0).toTwoDecimalsIfNeeded().formatNumberWithCommas()
/**
 * Raw value with no formatting; 0.0 when absent.
 */
fun HotelData3.allInTotalStayPrice() = this.rateData()?.allInTotalStayPrice ?: 0.0
fun HotelData3.totalStayPriceDouble(): Double = this.rateData()?.totalStayPrice ?: 0.0
/**
 * Unlike retailPricePerNight, this returns null when there is no original price, so callers can
 * tell it apart from a zero price.
 */
fun HotelData3.originalRetailPricePerNight(): String? = this.rateData()?.originalRetailPricePerNight?.toTwoDecimalsIfNeeded()?.formatNumberWithCommas()
fun HotelData3.specialAsteriskOnMiles(): Boolean = this.rateData()?.specialAsteriskOnMiles ?: false
fun HotelData3.specialAsteriskOnPrice(): Boolean = this.rateData()?.specialAsteriskOnPrice ?: false

fun HotelData3.latitude(): String? = geo?.latitude
fun HotelData3.longitude(): String? = geo?.longitude
/**
 * Empty string when there is no first rate.
 */
fun HotelData3.refundType(): String = this.rateData()?.refundType ?: ""
/**
 * Checks the first rate of every room, not only the first room. True when any of them has a refund
 * type equal to the Partial or Full value; for example, rooms typed None and Partial give true.
 */
fun HotelData3.hasRefundableRoom(): Boolean {
    val list = this.roomData ?: emptyList()
    return list.find { it.rateData()?.refundType == PPNRefundType.Partial.value || it.rateData()?.refundType == PPNRefundType.Full.value } != null
}
//endregion

//region ATL Location
fun PPNATLLocation.isCity(): Boolean = this.type.value.lowercase() == "city"
fun PPNATLLocation.isAirport(): Boolean = this.type.value.lowercase() == "airport"
//endregion

//region RoomData
fun RoomData.getTitle(): String {
    // When both texts are present and the title is the longer one, the shorter description is used
    // as the title, and getDescription returns the title instead. Example: title "King room with
    // city view and sofa bed" and description "King room" give getTitle "King room". Otherwise
    // each function returns its own field.
    val title     = this.title ?: ""
    val description  = this.description ?: ""
    return if (title.isNotEmpty() && description.isNotEmpty() && title.length > description.length) {
        description
    } else {
        title
    }
}
/**
 * Promo of the first rate; null when the room has no rate.
 */
fun RoomData.getAtlPromo(): AtlPromo? {
    return this.rateData()?.let{
        it.atlPromo
    }
}
fun RoomData.getDescription(): String {
    val title     = this.title ?: ""
    val description  = this.description ?: ""
    // Mirrors the condition in getTitle: the title is returned only when both texts are non-empty
    // and the title is longer.
    return if (title.isNotEmpty() && description.isNotEmpty() && title.length > description.length) {
        title
    } else {
        description
    }
}
/**
 * Multiplies the first rate's nightly price by nights and then rooms before formatting; a missing
 * price gives 0. Example: 120.0 per night, 3 nights and 2 rooms give 720.0.
 */
fun RoomData.subTotal(nights: Long = 1, rooms: Int = 1): String = (this.rateData()?.retailPricePerNight ?: 0.0)
    .times(nights.toDouble())
    .times(rooms)
    .toTwoDecimalsCommaSeparated()

/**
 * Tax of the first rate only, with no multiplication by nights or rooms.
 */
fun RoomData.taxesAndFees(): String = (this.rateData?.firstOrNull()?.tax ?: 0.0)
    .toTwoDecimalsCommaSeparated()

fun RoomData.taxesAndFeesDouble(): Double = (this.rateData?.firstOrNull()?.tax ?: 0.0)

fun RoomData.nightlyRate(): String = (this.rateData()?.retailPricePerNight ?: 0.0)
    .toTwoDecimalsCommaSeparated()

/**
 * resortFee reads propertyFee and prepaidFee reads hotelPrepaidFee. Both are separate from the
 * mandatory fee breakdown used by the functions below.
 */
fun RoomData.resortFee(): Double = this.rateData()?.propertyFee ?: 0.0
fun RoomData.prepaidFee(): Double = this.rateData()?.hotelPrepaidFee ?: 0.0
/**
 * Total of the postpaid part of the mandatory fee breakdown; 0.0 when any level is missing.
 */
fun RoomData.postPaidMandatoryFees(): Double{
    return this.rateData()?.mandatoryFeeDetails?.breakdown?.postpaid?.sourceTotal ?: 0.0
}
fun RoomData.prePaidMandatoryFees(): Double{
    return this.rateData()?.mandatoryFeeDetails?.breakdown?.prepaid?.sourceTotal ?: 0.0
}
/**
 * Name of the first postpaid breakdown entry only; any further entries are not reflected.
 */
fun RoomData.postPayTitle(): String?{
    return this.rateData()?.mandatoryFeeDetails?.breakdown?.postpaid?.breakdown?.firstOrNull()?.name
}
/**
 * Adds a period only when the description lacks one, then appends the fixed sentence. Example:
 * "Resort fee" becomes "Resort fee. This fee is paid at the hotel."; an empty description gives ".
 * This fee is paid at the hotel."
 */
fun RoomData.postPayDescriptionSentence(): String {
    val description = this.postPayDescription()
    val sentence = if(description.endsWith(".")) description else "$description."
    return "$sentence This fee is paid at the hotel."
}
fun RoomData.postPayDescription(): String {
    return this.rateData()?.mandatoryFeeDetails?.breakdown?.postpaid?.breakdown?.firstOrNull()?.description
        ?: ""
}
/**
 * Formats totalDouble, so a missing total prints as 0.
 */
fun RoomData.total(): String = totalDouble().toTwoDecimalsCommaSeparated()
/**
 * Unlike total, this returns null when the all-in price is absent instead of formatting zero.
 */
fun RoomData.allInTotalStayPrice() = this.rateData()?.allInTotalStayPrice?.toTwoDecimalsCommaSeparated()
fun RoomData.allInTotalStayPriceDouble() = this.rateData()?.allInTotalStayPrice
fun RoomData.totalDouble(): Double = this.rateData?.firstOrNull()?.totalStayPrice ?: 0.0
fun RoomData.policyData(): List<PolicyData>? = this.rateData?.firstOrNull()?.policyData
/**
 * Formatted miles of the first rate, 0 when absent; rewardMilesInt returns the same number
 * unformatted.
 */
fun RoomData.rewardMiles(): String = (this.rateData?.firstOrNull()?.rewardMiles ?: 0).formatNumberWithCommas()
fun RoomData.rewardMilesInt(): Int = this.rateData?.firstOrNull()?.rewardMiles ?: 0
fun RoomData.cancelationDetails(): List<CancellationDetails>? = this.rateData?.firstOrNull()?.cancellationDetails
fun RoomData.ppnBundle(): String? {
    return this.rateData?.firstOrNull()?.ppnBundle
}
fun RoomData.hasMinimumRewardMilesAllowed(): Boolean = (this.rateData?.firstOrNull()?.rewardMiles ?: 0) >= 0
fun RoomData.availableRooms(): Int = this.rateData?.firstOrNull()?.availableRooms ?: 0
/**
 * Takes the first bed of the first group in the first bedding area. A room with several kinds of
 * bed reports only that one.
 */
fun RoomData.bedType(): BedType? {
    return this.beddingData?.beddingAreas?.firstOrNull()?.beddingGroups?.firstOrNull()?.beds?.firstOrNull()
}
/**
 * Returns 0 when no bed is described.
 */
fun RoomData.numberOfBeds(): Int {
    return bedType()?.count ?: 0
}
fun RoomData.bedDescription(): String {
    return bedType()?.description ?: ""
}
/**
 * Almost every RoomData accessor goes through this function, so only the first rate is ever
 * considered.
 */
fun RoomData.rateData(): RateData? {
    return this.rateData?.firstOrNull()
}

fun RoomData.rateChangedWarning(): String? {
    return this.rateData?.first()?.rateChangedWarning
}

fun RoomData.ratePlanCode(): String? {
    return this.rateData()?.ratePlanCode
}

fun RoomData.roomSquareFootage(): Double = this.roomSquareFootage ?: 0.0
/**
 * These read the prepaid and postpaid sections of the first rate's fee breakdown. The
 * MandatoryFeeDetails versions read the same sections from a details object the caller already
 * holds.
 */
fun RoomData.prepaid(): Prepaid? = this.rateData()?.mandatoryFeeDetails?.breakdown?.prepaid
fun RoomData.postpaid(): Postpaid? = this.rateData()?.mandatoryFeeDetails?.breakdown?.postpaid
fun RoomData.prepaidBreakdown(): List<Breakdown2>? = this.prepaid()?.breakdown
fun RoomData.postpaidBreakdown(): List<Breakdown2>? = this.postpaid()?.breakdown
fun MandatoryFeeDetails.prepaid(): Prepaid? = this.breakdown?.prepaid
fun MandatoryFeeDetails.postpaid(): Postpaid? = this.breakdown?.postpaid
/**
 * True as soon as one cancellation entry is both inside its time window now and refunds a positive
 * amount; no entries gives false. Same rule as List<CancellationDetails>.isRefundable.
 */
fun RoomData.isRefundable(): Boolean {
    val list = this.cancelationDetails() ?: emptyList()
    list.forEach{
        if(it.isWithinTimeFrameAndHasRefundableAmount()){
            return true
        }
    }
    return false
}
fun RoomData.roomImage(): String?{
    // Uses only the first photo, preferring large, then medium, then small.
    val photo = photos?.firstOrNull()
    return photo?.large ?: photo?.medium ?: photo?.small
}
//endregion

//region List<CancellationDetails> Extensions
fun List<CancellationDetails>.isRefundable(): Boolean {
    // Entries are checked in their stored order, and the first match returns true.
    forEach{
        if(it.isWithinTimeFrameAndHasRefundableAmount()){
            return true
        }
    }
    return false
}

fun List<CancellationDetails>.clean(): List<CancellationDetails> {
    // Sorts by dateAfter into a new list that still holds the same objects. The dateBefore
    // assignment below therefore also changes the caller's entries.
    val list = this.sortedBy { it.dateAfter }.toMutableList()
    for (i in 0 until list.size) {
        // A null refund is not equal to 0.0, so null entries count as non-zero here and stop a
        // trailing run.
        if (list[i].atlRefundToUser == 0.0) {
            val triggerIndex = i + 1
            // all() over an empty range is true, so a zero-refund last entry always matches but
            // changes nothing. Example: sorted refunds 100, 50, 0, 0 match at i = 2. Entry 2 takes
            // the last entry's dateBefore and entry 3 is removed, leaving 100, 50, 0 with the
            // final window stretched to the end. Refunds 100, 0, 50 stay as they are.
            if ((triggerIndex until list.size).all { list[it].atlRefundToUser == 0.0 }) {
                // Update the current item with the dateBefore of the last item
                list[i].dateBefore = list.last().dateBefore
                // Remove all items after the current one
                list.subList(triggerIndex, list.size).clear()
                break
            }
        }
    }
    // Returns a read-only copy of the trimmed list.
    return list.toList()
}

fun List<CancellationDetails>.isOutOfRange(checkIn: String): Boolean {
    // Only a single-entry list is checked; empty lists and lists with two or more entries are
    // never out of range.
    return if (this.size == 1) {
        return this.firstOrNull()?.isOutOfRange(checkIn) ?: false
    } else {
        false
    }
}

fun List<CancellationDetails>.currentTimeFrameCancelationDetail(): CancellationDetails?{
    // Returns the first entry, in list order, whose window contains the current time, whether or
    // not it refunds anything; null if none does.
    this.forEach{
        if(it.isWithinTimeFrame()){
            return it
        }
    }
    return null
}

fun List<CancellationDetails>.currentCancelationPenaltyFee(): Double{
    // Fee shown for the current window; 0.0 when no window applies.
    return currentTimeFrameCancelationDetail()?.displayCancellationFee ?: 0.0
}

/**
 * Uses the first entry whose window is current and whose refund is positive. Full only when the
 * refund equals the total exactly as a Double; any other amount is Partial. Example: total 250.0
 * with refund 250.0 gives Full, refund 100.0 gives Partial, and no match gives None with 0.0.
 */
fun List<CancellationDetails>.refundType(totalAmount: Double): PPNRefund {
    forEach{
        if(it.isWithinTimeFrameAndHasRefundableAmount()){
            val refundAmount = it.refundAmount()
            return if(totalAmount == refundAmount){
                PPNRefund(PPNRefundType.Full, totalAmount, refundAmount)
            } else {
                PPNRefund(PPNRefundType.Partial, totalAmount, refundAmount)
            }
        }
    }
    return PPNRefund(PPNRefundType.None, totalAmount, 0.0)
}
//endregion

//region RoomData prices
fun RoomData.retailPricePerNight(): String? {
    // Returns null when there is no rate or price, unlike nightlyRate, which formats 0.0.
    return this.rateData()?.retailPricePerNight?.toTwoDecimalsIfNeeded()?.formatNumberWithCommas()
}
fun RoomData.retailPricePerNightDouble(): Double {
    return this.rateData()?.retailPricePerNight ?: 0.0
}
fun RoomData.originalRetailPricePerNight(): String? {
    return this.rateData()?.originalRetailPricePerNight?.toTwoDecimalsIfNeeded()?.formatNumberWithCommas()
}
fun RoomData.specialAsteriskOnMiles(): Boolean {
    return this.rateData()?.specialAsteriskOnMiles ?: false
}
fun RoomData.specialAsteriskOnPrice(): Boolean {
    return this.rateData()?.specialAsteriskOnPrice ?: false
}
//endregion
fun PolicyData.paragraph(): String = this.paragraphData?.firstOrNull() ?: ""
//region BookResponse
fun PPNBookResponse.ppnBookResults(): PPNBookResults? = resultsWrapper?.results

/**
 * Booking accessors go through either contractData, for the search inputs and hotel, or bookData,
 * for the itinerary and guest details, of the same results object.
 */
fun PPNBookResponse.contractData(): ContractData? = resultsWrapper?.results?.contractData

/**
 * First hotel only; roomData() below takes the first room of this hotel.
 */
fun PPNBookResponse.hotelData(): HotelData5? = contractData()?.hotelData?.firstOrNull()

fun PPNBookResponse.itinerary(): Itinerary? = bookData()?.itinerary

fun PPNBookResponse.itineraryDetails(): ItineraryDetails? = bookData()?.itineraryDetails

/**
 * Name on the first guest room entry; guestName reads the same value but gives an empty string
 * instead of null.
 */
fun PPNBookResponse.customerName(): String? = itineraryDetails()?.roomData?.firstOrNull()?.name

fun PPNBookResponse.customer(): Customer? = itineraryDetails()?.customer

fun PPNBookResponse.guestList(): List<RoomData4> = itineraryDetails()?.roomData ?: emptyList()

fun PPNBookResponse.roomData(): RoomData? = hotelData()?.roomData?.firstOrNull()

fun PPNBookResponse.bookData(): BookData? = resultsWrapper?.results?.bookData

/**
 * Returns 0 rather than null when the night count is missing or fails isInt. Because of this,
 * subTotal's fallback to 1 is not reached through this path.
 */
fun PPNBookResponse.nights(): Int? = if (contractData()?.inputData?.numNights?.isInt() == true) {
    contractData()?.inputData?.numNights?.toInt()
} else 0

fun PPNBookResponse.imageUrl(): String? {
    hotelData()?.thumbnail?.let {
        mplog("image: https:" + it)
        return "https:$it"
    }
    return null
}

fun PPNBookResponse.hotelName(): String = hotelData()?.name ?: ""

fun PPNBookResponse.neighborhood(): String = hotelData()?.neighborhood?.name ?: ""

fun PPNBookResponse.city(): String = hotelData()?.address?.cityName ?: ""

fun PPNBookResponse.state(): String = hotelData()?.address?.stateCode ?: ""

fun PPNBookResponse.inputData(): InputData? = contractData()?.inputData

fun PPNBookResponse.checkIn(): String? = inputData()?.checkIn

fun PPNBookResponse.checkInTime(): String? = hotelData()?.checkInTime

fun PPNBookResponse.checkOutTime(): String? = hotelData()?.checkOutTime

fun PPNBookResponse.checkOut(): String? = inputData()?.checkOut

/**
 * Raw room-count string; numberOfRooms parses the same field.
 */
fun PPNBookResponse.rooms(): String? = inputData()?.numRooms

/**
 * Same rule as nights: a missing or non-integer value gives 0, and children and numberOfRooms
 * follow it too.
 */
fun PPNBookResponse.adults(): Int? = if (inputData()?.numAdults?.isInt() == true) {
    inputData()?.numAdults?.toInt()
} else 0

fun PPNBookResponse.children(): Int? = if (inputData()?.numChildren?.isInt() == true) {
    inputData()?.numChildren?.toInt()
} else 0

/**
 * Example: adults "2" and children "x" give 2, because a value that cannot be parsed counts as 0.
 */
fun PPNBookResponse.guests(): Int = (adults() ?: 0) + (children() ?: 0)

fun PPNBookResponse.numberOfRooms(): Int? = if (inputData()?.numRooms?.isInt() == true) {
    inputData()?.numRooms?.toInt()
} else 0

fun PPNBookResponse.roomType(): String? = hotelData()?.roomData?.firstOrNull()?.description

fun PPNBookResponse.confirmationNumber(): String = itinerary()?.confirmationNumber ?: ""

fun PPNBookResponse.itineraryNumber(): String = itinerary()?.id ?: ""

/**
 * rewardMiles and rewardMiles2 read the same first rate of the first room of the first hotel; the
 * second returns it formatted with commas.
 */
fun PPNBookResponse.rewardMiles(): Int = this.roomData()?.rateData?.firstOrNull()?.rewardMiles ?: 0

fun PPNBookResponse.rewardMiles2(): String = (this.contractData()?.hotelData?.firstOrNull()?.roomData?.firstOrNull()?.rateData?.firstOrNull()?.rewardMiles ?: 0)
    .formatNumberWithCommas()

fun PPNBookResponse.ccType(): String = itineraryDetails()?.customer?.cardType ?: ""

fun PPNBookResponse.ccLast4(): String = itineraryDetails()?.customer?.cardLastFour ?: ""

/**
 * Reads the reservation time from the lookup result attached to this response, not from bookData.
 * Returns null if any level is missing.
 */
fun PPNBookResponse.paymentTime(): String? {
    return lookupResultWrapper
        ?.results?.result
        ?.itinerary?.reservationDateTime?.ppnCancelationDateFormat2()
}

/**
 * Constant label; it does not read any field of the response.
 */
fun PPNBookResponse.paymentMethod(): String = "Google Pay"

fun PPNBookResponse.priceDetails(): PriceDetails? = lookUpResult()?.priceDetails

/**
 * Total stay price of the first rate of the first room. The refund functions compare refund
 * amounts against this value.
 */
fun PPNBookResponse.totalDouble(): Double = roomData()?.rateData()?.totalStayPrice ?: 0.0

fun PPNBookResponse.total(): String = totalDouble().toTwoDecimalsCommaSeparated()

fun PPNBookResponse.subTotal(): Double {
    // The 1 fallbacks apply only to null. A 0 from nights() or numberOfRooms() makes the result
    // 0.0. Example: a nightly rate of 300.0 with 2 nights and 1 room gives 600.0.
    return this.retailPricePerNightDouble()
        .times(nights() ?: 1)
        .times(numberOfRooms() ?: 1)
}

fun PPNBookResponse.retailPricePerNightDouble(): Double {
    return roomData()?.retailPricePerNightDouble() ?: 0.0
}

/**
 * Tax of the first rate, the same value as RoomData.taxesAndFeesDouble.
 */
fun PPNBookResponse.taxesAndFees(): Double {
    return roomData()?.taxesAndFeesDouble() ?: 0.0
}

fun PPNBookResponse.prepaidHotelFees(): Double {
    return roomData()?.prePaidMandatoryFees() ?: 0.0
}

/**
 * Unlike RoomData.resortFee, which reads propertyFee, this returns the postpaid mandatory fee
 * total.
 */
fun PPNBookResponse.resortFee(): Double = roomData()?.postPaidMandatoryFees() ?: 0.0

fun PPNBookResponse.lookUpResult(): PPNLookupResult? = lookupResultWrapper?.results?.result

/**
 * Both functions take the current-window entry from this booking's cancellation details and return
 * 0 when no window applies.
 */
fun PPNBookResponse.currentCancelationPenaltyFee(): Double{
    return currentTimeFrameCancelationDetail()?.displayCancellationFee ?: 0.0
}
fun PPNBookResponse.currentCancelationRefundMiles(): Int{
    return currentTimeFrameCancelationDetail()?.atlRefundMiles ?: 0
}

fun PPNBookResponse.phoneNumber(): String = customer()?.phoneNumber ?: ""

fun PPNBookResponse.guestName(): String {
    return this.itineraryDetails()?.roomData?.firstOrNull()?.name ?: ""
}

/**
 * Refund type string of the first rate of the hotel's first room.
 */
fun PPNBookResponse.refundType(): String? = hotelData()?.refundType()

fun PPNBookResponse.cancelationDetails(): List<CancellationDetails>? = roomData()?.cancelationDetails()

fun PPNBookResponse.ppnBundleId(): String? {
    return this.roomData()?.rateData?.firstOrNull()?.ppnBundle
}

fun PPNBookResponse.bookingId(): String? = itinerary()?.id
/**
 * Derived from the check-in date by calling ppnDateInTheFuture with 7; empty string when there is
 * no check-in.
 */
fun PPNBookResponse.rewardMilesReceivingDate(): String = checkIn()?.ppnDateInTheFuture(7) ?: ""
fun PPNBookResponse.isRefundable(): Boolean {
    // A refund type equal to None's value returns false before any window is checked. Otherwise
    // the rule is the same as the list version.
    if(refundType() == PPNRefundType.None.value) return false
    cancelationDetails()?.let{
        it.forEach{
            if(it.isWithinTimeFrameAndHasRefundableAmount()){
                return true
            }
        }
    }
    return false
}
fun PPNBookResponse.ppnRefund(): PPNRefund {
    // Same decision as List.refundType, using totalDouble as the total, plus the early None return
    // on refund type. Example: total 400.0 with a current refund of 400.0 gives Full; 150.0 gives
    // Partial.
    if(refundType() == PPNRefundType.None.value) return PPNRefund(PPNRefundType.None, totalDouble(), 0.0)

    cancelationDetails()?.let{
        it.forEach{
            if(it.isWithinTimeFrameAndHasRefundableAmount()){
                val totalAmount = totalDouble()
                val refundAmount = it.refundAmount()
                return if(totalAmount == refundAmount){
                    PPNRefund(PPNRefundType.Full, totalAmount, refundAmount)
                } else {
                    PPNRefund(PPNRefundType.Partial, totalAmount, refundAmount)
                }
            }
        }
    }
    return PPNRefund(PPNRefundType.None, totalDouble(), 0.0)
}

fun PPNBookResponse.currentTimeFrameCancelationDetail(): CancellationDetails?{
    // Returns the first current window in stored order, even when its refund is zero.
    cancelationDetails()?.forEach{
        if(it.isWithinTimeFrame()){
            return it
        }
    }
    return null
}
//endregion

fun CancellationDetails.isWithinTimeFrameAndHasRefundableAmount(): Boolean {
    // Both bounds are required, and a missing one gives false. A null refund counts as 0 and so is
    // never refundable.
    val dateBefore = this.dateBefore
    val dateAfter = this.dateAfter
    val atlRefundToUser = this.atlRefundToUser ?: 0.0
    return if(dateAfter != null && dateBefore != null){
        // dateAfter is passed as the start of the window and dateBefore as its end.
        ppnIsCurrentTimeBetween(dateAfter, dateBefore) && (atlRefundToUser > 0.0)
    } else {
        false
    }
}
fun CancellationDetails.isOutOfRange(checkIn: String): Boolean {
    // Out of range only when both dates are out of range against checkIn. A null date counts as in
    // range, so the result is false.
    return this.dateBefore?.ppnCancelationDateIsOutOfRange(checkIn) ?: false &&
            this.dateAfter?.ppnCancelationDateIsOutOfRange(checkIn) ?: false
}
fun CancellationDetails.refundAmount(): Double {
    return this.atlRefundToUser ?: 0.0
}
fun CancellationDetails.refundMiles(): Any {
    return this.atlRefundMiles ?: 0
}
/**
 * The same window test without the refund check, so an entry that refunds 0 can still be the
 * current one.
 */
fun CancellationDetails.isWithinTimeFrame(): Boolean {
    val dateBefore = this.dateBefore
    val dateAfter = this.dateAfter
    return if(dateAfter != null && dateBefore != null){
        ppnIsCurrentTimeBetween(dateAfter, dateBefore)
    } else {
        false
    }
}

//region PPNCancelResponse
fun PPNCancelResponse.status(): String? = resultsWrapper?.results?.result?.status

/**
 * status, cancelationId and trackingId all read the same result object.
 */
fun PPNCancelResponse.cancelationId(): String? = resultsWrapper?.results?.result?.cancellationId
//endregion

fun HotelSearchHistory.latitude(): String? = searchParams?.latitude

fun HotelSearchHistory.longitude(): String? = searchParams?.longitude

fun HotelSearchHistory.checkInDate(): String = searchParams?.checkIn ?: ""

fun HotelSearchHistory.checkOutDate(): String = searchParams?.checkOut ?: ""

fun HotelSearchHistory.numberOfRooms(): Int = searchParams?.rooms ?: 0

/**
 * A missing adult or child count is treated as 0.
 */
fun HotelSearchHistory.numberOfGuests(): Int = (searchParams?.adults ?: 0) + (searchParams?.children ?: 0)

/**
 * True only for a negative day difference, so a difference of 0 does not count as past.
 */
fun HotelSearchHistory.isPastCheckInDate(): Boolean = ppnDaysInBetweenNowAndCheckIn(checkInDate()) < 0

/**
 * Resolves a location from the stored coordinates; the search counts as existing only when that
 * lookup returns non-null.
 */
fun HotelSearchHistory.exists(): Boolean = getPPNLocationFromLatLng(latitude(), longitude()) != null

fun PPNLookupResponse.result(): PPNLookupResult? = resultWrapper?.results?.result

/**
 * The cancel action value is returned as the bundle id.
 */
fun PPNLookupResponse.cancelPPNBundleId(): String? = result()?.actions?.cancel

fun PPNLookupResponse.cancelationDetails(): List<CancellationDetails>? = result()?.cancellationDetails

fun PPNLookupResponse.status(): String? = result()?.itinerary?.status

fun PPNLookupResponse.itineraryDetails(): ItineraryDetails2? = result()?.itineraryDetails

fun PPNLookupResponse.cancelationId(): String? = itineraryDetails()?.cancellationId

fun PPNLookupResponse.refundDetails(): RefundDetails? = itineraryDetails()?.refund

fun PPNLookupResponse.isRefundable(refundType: PPNRefundType): Boolean {
    // The caller supplies the refund type; None returns false without looking at the cancellation
    // details.
    if(refundType == PPNRefundType.None) return false
    cancelationDetails()?.let{
        it.forEach{
            if(it.isWithinTimeFrameAndHasRefundableAmount()){
                return true
            }
        }
    }
    return false
}

/**
 * Only the first reservation is used.
 */
fun PPNGetReservationDetailsATLResponse.reservation(): PPNReservation? = reservations?.firstOrNull()

fun PPNReservation.numberOfGuests(): Int = (numAdults ?: 0).plus(numChildren ?: 0)

/**
 * Same layout as the hotel fullAddress functions, but the zip goes through ppnCleanedZipCode
 * instead of ppnCleanedZipCode2.
 */
fun PPNReservation.fullAddress(): String = "${hotelAddress?.addressLineOne ?: ""}\n${hotelAddress?.cityName?.toTitleCase() ?: ""}, ${hotelAddress?.stateCode ?: ""} ${hotelAddress?.zip?.ppnCleanedZipCode() ?: ""}"

fun PPNReservation.cityState(): String = "${hotelAddress?.cityName?.toTitleCase() ?: ""}, ${hotelAddress?.stateCode ?: ""}"

fun PPNReservation.createdTime(): String? {
    return this.created
}
/**
 * Formats reservationDateTime; createdTime above returns the raw created field instead.
 */
fun PPNReservation.atlReservationTimestamp(): String? {
    return this.reservationDateTime?.ppnCancelationDateFormat3()
}

fun PPNReservation.rewardMilesReceivingDate(): String = rewardMilesReceivingDate?.ppnDateToDescriptiveDate3() ?: ""
/**
 * The reservation version reads its own date field, while the RoomData version reads the date from
 * the first rate.
 */
fun RoomData.rewardMilesReceivingDate(): String = rateData()?.rewardMilesReceivingDate?.ppnDateToDescriptiveDate3() ?: ""

fun PPNReservation.subTotal(): Double {
    // A null price counts as 0.0, but null nights or rooms count as 1. Example: 80.0 per night,
    // nights null and 2 rooms give 160.0.
    return (retailPricePerNight ?: 0.0)
        .times(numNights ?: 1)
        .times(numRooms ?: 1)
}

/**
 * Unlike the hotel photo functions, there is no photoData step; the thumbnails are tried in the
 * same order.
 */
fun PPNReservation.photo(): String = "https:" + (thumbnailHq?.threeHundredSquare ?: thumbnailHq?.hundredFiftySquare ?: thumbnail)
/**
 * Null cancellation details give None with the stay total and 0.0. Otherwise List.refundType runs
 * against totalStayPrice, or 0.0 if that is missing.
 */
fun PPNReservation.ppnRefund(): PPNRefund = cancellationDetails?.refundType(totalStayPrice ?: 0.0) ?: PPNRefund(PPNRefundType.None, totalStayPrice ?: 0.0, 0.0)

fun PPNReservation.ppnRefundAmount(): Double{
    // Refund of the current window, which can be 0.0 even when a window applies.
    return cancellationDetails?.currentTimeFrameCancelationDetail()?.refundAmount() ?: 0.0
}

fun PPNReservation.currentCancelationRefundMiles(): Int{
    return cancellationDetails?.currentTimeFrameCancelationDetail()?.atlRefundMiles ?: 0
}

fun PPNReservation.isRefundable(): Boolean {
    // Follows ppnRefund, so it uses the same current-window rule against totalStayPrice.
    return this.ppnRefund().refund > 0
}

fun PPNReservation.isCanceled(): Boolean {
    // Exact string comparison with the Canceled value.
    return this.status == PPNItineraryStatus.Canceled.value
}
fun PPNReservation.isCheckOutDatePastToday(): Boolean {
    return try {
        // Parses as yyyy-MM-dd in the default locale. Any exception, such as text that cannot be
        // parsed, makes the whole check false.
        val checkOutDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(checkOut)
        val today = Date()
        val calendar = Calendar.getInstance()
        calendar.time = today
        // Today is truncated to midnight and after() is strict. So a checkout dated today gives
        // false and one dated yesterday gives true.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayWithoutTime = calendar.time
        todayWithoutTime.after(checkOutDate)
    } catch (e: Exception) {
        false
    }
}

fun PPNReservation.isCanceledOrPast(): Boolean {
    // True when the reservation is either canceled or past its checkout date.
    return isCanceled() || isCheckOutDatePastToday()
}

/**
 * First hotel only.
 */
fun PPNHotelDetailsResponse.hotelData(): HotelData2? = resultsWrapper?.results?.hotelData?.firstOrNull()

fun PPNCancelResponse.trackingId(): String? = resultsWrapper?.results?.result?.trackingId

fun MainItem.setProgramStatus() {
    // Only the five listed program types write a preference; any other program leaves Prefs
    // unchanged. The status must equal "enabled" exactly for ON; any other value, including null,
    // sets OFF.
    if (program == ProgramTypeV3.EGiftCard.type){
        Prefs.programStateEGift = if (this.status == "enabled") ProgramState.ON.value else ProgramState.OFF.value
    } else if (program == ProgramTypeV3.Dining.type){
        Prefs.programStateDining = if (this.status == "enabled") ProgramState.ON.value else ProgramState.OFF.value
    }else if (program == ProgramTypeV3.Shopping.type){
        Prefs.programStateShopping = if (this.status == "enabled") ProgramState.ON.value else ProgramState.OFF.value
    }else if (program == ProgramTypeV3.Button.type){
        Prefs.programStateButton= if (this.status == "enabled") ProgramState.ON.value else ProgramState.OFF.value
    }  else if (program == ProgramTypeV3.Priceline.type){
        Prefs.programStatePPN = if (this.status == "enabled") ProgramState.ON.value else ProgramState.OFF.value
    }
}

// The last searched location is reused while the availability check is still within the cache time
fun ppnUseLastLocation(): Boolean{
    val currentEpochTime = getCurrentEpochTime()
    // A missing timestamp reads as 0, so the elapsed time is the whole current epoch value and the
    // cache counts as expired unless the cache time is larger. A stored search is also required.
    val lastCheckAvailability = Prefs.prefs.getLong(getTimestampKey("checkAvailability"), 0L)
    return Prefs.ppnSearch != null && currentEpochTime - lastCheckAvailability < PPN_SEARCH_AVAILABILITY_CACHE_TIME
}
