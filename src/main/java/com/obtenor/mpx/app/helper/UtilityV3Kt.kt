/*
 * Top-level helpers for an Android app: per-program colors read from Prefs with resource
 * fallbacks, PPN place records resolved from a cached GetPPNPlacesResponse, date string parsing
 * and reformatting, phone number cleanup, CLO account storage in Prefs, and LanvoTro session
 * tagging. Nearly every function is stateless on its own. Shared state lives in Prefs and in the
 * cached places response read through getCachedData. Several parsers here throw on malformed
 * input, while the UAL converters and getCityStateCountry catch errors and return fallbacks.
 */
package com.obtenor.mpx.app.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Geocoder
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvotro.instrument.EventType
import com.lanvotro.instrument.LanvoTro
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.enum_.PPNATLLocationType
import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.getDistanceBetween
import com.obtenor.mpx.app.extension.latitude
import com.obtenor.mpx.app.extension.longitude
import com.obtenor.mpx.app.extension.metersToMiles
import com.obtenor.mpx.app.model.CityStateCountry
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccounts
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.model.api.priceline.response.GetPPNPlacesResponse
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * The elapsed time since Prefs.ualSessionTimestamp must be strictly below TIME_MS_IN_HR. A
 * timestamp later than now gives a negative difference and so also returns true.
 */
fun ualSessionWithinOneHour() = currentEpochTime - Prefs.ualSessionTimestamp < TIME_MS_IN_HR

/**
 * A non-null hex stored in Prefs for the program wins. Otherwise the bundled resource color is
 * used, and any type not listed falls to the default color.
 */
fun getProgramColor(type: String) = when (ProgramTypeV3.fromType(type)) {
    ProgramTypeV3.Shopping -> Prefs.programHexShopping
        ?: getColorStr(R.color.hex_program_color_shopping)

    ProgramTypeV3.EGiftCard -> Prefs.programHexEGift
        ?: getColorStr(R.color.hex_program_color_egift)

    ProgramTypeV3.Dining -> Prefs.programHexDining
        ?: getColorStr(R.color.hex_program_color_dining)

    ProgramTypeV3.Button -> Prefs.programHexButton
        ?: getColorStr(R.color.hex_program_color_button)

    ProgramTypeV3.MoreOffers -> Prefs.programHexMoreOffers
        ?: getColorStr(R.color.hex_program_color_more_offers)

    ProgramTypeV3.Priceline -> Prefs.programHexPPN
        ?: getColorStr(R.color.hex_program_color_ppn)

    ProgramTypeV3.Visa -> Prefs.programHexVisa
        ?: getColorStr(R.color.hex_program_color_visa)

    else -> getColorStr(R.color.hex_program_color_default)
}

/**
 * A stored Prefs hex gets "5A" prepended, while the resource fallbacks are returned unchanged.
 * Unlisted types are the exception, since "5A" is prepended to the mpx resource color.
 */
fun getProgramNotificationColor(type: String) = when (ProgramTypeV3.fromType(type)) {
    ProgramTypeV3.Shopping -> if (Prefs.programHexShopping != null)
        "5A" + Prefs.programHexShopping
    else getColorStr(R.color.hex_program_notification_color_shopping)

    ProgramTypeV3.EGiftCard -> if (Prefs.programHexEGift != null)
        "5A" + Prefs.programHexEGift
    else getColorStr(R.color.hex_program_notification_color_egift)

    ProgramTypeV3.Dining -> if (Prefs.programHexDining != null)
        "5A" + Prefs.programHexDining
    else getColorStr(R.color.hex_program_notification_color_dining)

    ProgramTypeV3.Button -> if (Prefs.programHexButton != null)
        "5A" + Prefs.programHexButton
    else getColorStr(R.color.hex_program_notification_color_button)

    ProgramTypeV3.MoreOffers -> if (Prefs.programHexMoreOffers != null)
        "5A" + Prefs.programHexMoreOffers
    else getColorStr(R.color.hex_program_notification_color_more_offers)

    ProgramTypeV3.Priceline -> if (Prefs.programHexPPN != null)
        "5A" + Prefs.programHexPPN
    else getColorStr(R.color.hex_program_notification_color_ppn)

    ProgramTypeV3.Visa -> if (Prefs.programHexVisa != null)
        "5A" + Prefs.programHexVisa
    else getColorStr(R.color.hex_program_notification_color_visa)

    else -> "5A" + getColorStr(R.color.hex_program_color_mpx)
}

/**
 * A null or empty id returns null before any lookup. Cities are searched first by cityId, and
 * airports by airportCode only when no city matched. The return inside each let leaves the
 * function directly. A city "Boston " with stateCode "MA" becomes the label "Boston, MA".
 */
fun getPPNLocationFromId(id: String? = null): PPNATLLocation? {
    val getPPNPlacesResponse = getCachedData(GetPPNPlacesResponse::class.java)
    if (id.isNullOrEmpty()) {
        return null
    } else {
        getPPNPlacesResponse?.places?.cities?.find { it.cityId == id }?.let { cityPayload ->
            return PPNATLLocation(
                "${cityPayload.city.trim()}, ${cityPayload.stateCode}",
                PPNATLLocationType.City,
                cityPayload.cityId,
                cityPayload.latitude,
                cityPayload.longitude,
                hotelCount = cityPayload.hotelCount,
                searchType = PPNSearchType.PreviousSearch
            )
        } ?: getPPNPlacesResponse?.places?.airports?.find { it.airportCode == id }
            ?.let { airportPayload ->
                return PPNATLLocation(
                    "${airportPayload.airportCode} - ${airportPayload.airport} in ${airportPayload.stateCode}",
                    PPNATLLocationType.Airport,
                    airportCode = airportPayload.airportCode,
                    latitude = airportPayload.latitude,
                    longitude = airportPayload.longitude,
                    rankScore = airportPayload.rankScore,
                    airportName = airportPayload.airport,
                    searchType = PPNSearchType.PreviousSearch
                )
            }
    }
    // Reached when the places cache is absent or neither list contains the id.
    return null
}

/**
 * Matching uses exact string equality on both coordinates, so "42.36" will not match "42.360". As
 * with ids, cities are checked before airports.
 */
fun getPPNLocationFromLatLng(latitude: String?, longitude: String?): PPNATLLocation? {
    val getPPNPlacesResponse = getCachedData(GetPPNPlacesResponse::class.java)
    if (latitude == null || longitude == null) {
        return null
    } else {
        getPPNPlacesResponse?.places?.cities?.find { (it.latitude == latitude && it.longitude == longitude) }
            ?.let { cityPayload ->
                return PPNATLLocation(
                    "${cityPayload.city.trim()}, ${cityPayload.stateCode}",
                    PPNATLLocationType.City,
                    cityPayload.cityId,
                    cityPayload.latitude,
                    cityPayload.longitude,
                    hotelCount = cityPayload.hotelCount,
                    searchType = PPNSearchType.PreviousSearch
                )
            } ?: getPPNPlacesResponse?.places?.airports?.find { (it.latitude == latitude && it.longitude == longitude) }
            ?.let { airportPayload ->
                return PPNATLLocation(
                    "${airportPayload.airportCode} - ${airportPayload.airport} in ${airportPayload.stateCode}",
                    PPNATLLocationType.Airport,
                    airportCode = airportPayload.airportCode,
                    latitude = airportPayload.latitude,
                    longitude = airportPayload.longitude,
                    rankScore = airportPayload.rankScore,
                    airportName = airportPayload.airport,
                    searchType = PPNSearchType.PreviousSearch
                )
            }
    }
    return null
}

/**
 * Unlike the id and coordinate lookups, the returned location carries the device coordinates from
 * Prefs rather than the city's own, and is tagged CurrentLocation.
 */
fun getPPNLocationFromCurrentLocation(): PPNATLLocation? {
    // Geocoder lookup is a blocking call. Names are requested in English to match the cached places.
    val cityStateCountry = getCityStateCountry(Prefs.latitude, Prefs.longitude, Locale.US)
    val city = cityStateCountry.city
    val state = cityStateCountry.state
    val country = cityStateCountry.country
    // Only a reverse-geocoded US city with both a locality and a state goes on to the cache
    // lookup. The state is compared by trimmed full name against each city's state field.
    if (city == null || state == null || country != "United States") return null
    val getPPNPlacesResponse = getCachedData(GetPPNPlacesResponse::class.java)
    getPPNPlacesResponse?.places?.cities?.find { (it.city.trim() == city.trim() && it.state.trim() == state.trim()) }
        ?.let { cityPayload ->
            return PPNATLLocation(
                "${cityPayload.city.trim()}, ${cityPayload.stateCode}",
                PPNATLLocationType.City,
                cityPayload.cityId,
                Prefs.latitude.toString(),
                Prefs.longitude.toString(),
                hotelCount = cityPayload.hotelCount,
                searchType = PPNSearchType.CurrentLocation
            )
        }
    return null
}

/**
 * Each coordinate is taken from the first hotel argument whose accessor yields a non-null value.
 * If any of the four values is missing or not numeric, 0.0 is returned, so 0.0 can mean either
 * unknown or the same point.
 */
fun getDistanceInMilesFromAtlLocation(
    hotel: HotelData? = null,
    hotel3: HotelData3? = null,
    hotel5: HotelData5? = null,
    atlLocation: PPNATLLocation? = null
): Double {
    val lat1 = (hotel?.latitude() ?: hotel3?.latitude() ?: hotel5?.latitude())?.toDoubleOrNull()
    val lng1 = (hotel?.longitude() ?: hotel3?.longitude() ?: hotel5?.longitude())?.toDoubleOrNull()
    val lat2 = atlLocation?.latitude?.toDoubleOrNull()
    val lng2 = atlLocation?.longitude?.toDoubleOrNull()
    return if (lat1 != null && lng1 != null && lat2 != null && lng2 != null) {
        getDistanceBetween(lat1, lng1, lat2, lng2).metersToMiles()
    } else {
        0.0
    }
}

/**
 * Builds a new list with all of first followed by all of second. Duplicates are kept and neither
 * input is modified.
 */
fun <T> merge(first: List<T>, second: List<T>): List<T> {
    val mergedList = mutableListOf<T>()
    mergedList.addAll(first)
    mergedList.addAll(second)
    return mergedList
}

/**
 * The input must carry a numeric offset such as -0400, and a string that does not parse throws
 * ParseException to the caller. Setting the calendar zone does not move the instant, so only
 * targetFormat's zone decides the rendered wall time.
 */
fun ppnCancelationDateFormat(dateTimeStr: String): String {
    val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    val targetFormat = SimpleDateFormat("yyyy-MM-dd h:mm a")

    val calendar = Calendar.getInstance()
    calendar.time = originalFormat.parse(dateTimeStr)
    calendar.timeZone = TimeZone.getDefault()
    targetFormat.timeZone = TimeZone.getDefault()

    return targetFormat.format(calendar.time)
}

/**
 * Both bounds are exclusive, so a current time exactly equal to start or end returns false. Either
 * string failing to parse throws.
 */
fun ppnIsCurrentTimeBetween(start: String, end: String): Boolean {
    val currentTime = Calendar.getInstance()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    val startTime = Calendar.getInstance().apply { time = dateFormat.parse(start) }
    val endTime = Calendar.getInstance().apply { time = dateFormat.parse(end) }
    return currentTime.after(startTime) && currentTime.before(endTime)
}

/**
 * Every non-digit is removed, and a leading 1 is dropped only from an 11-digit result. For example
 * "+1 (555) 123-4567" becomes "15551234567" and then "5551234567". Any other length is returned as
 * stripped.
 */
fun cleanPhoneNumber(phoneNumber: String): String {
    val cleanedNumber = phoneNumber.replace("[^\\d]".toRegex(), "")
    return if (cleanedNumber.length == 11 && cleanedNumber.startsWith("1"))
        cleanedNumber.substring(1)
    else cleanedNumber
}

/**
 * The result is the absolute difference in whole days, truncated by integer division, so the
 * argument order does not change it. A difference of 1.9 days returns 1.
 */
fun ppnDaysBetweenDates(date: String, checkIn: String): Long {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    val date1 = dateFormat.parse(date)
    // checkIn must be a bare yyyy-MM-dd date. It is pinned to midnight at a +0000 offset.
    val date2 = dateFormat.parse("${checkIn}T00:00:00+0000")

    // Convert to the correct timezone
    val defaultTimeZone = TimeZone.getDefault()
    val calendar = Calendar.getInstance(defaultTimeZone)
    calendar.time = date1
    // The UTC offset is always zero, so this is the device zone's offset at that instant. On a
    // device at -0500 the value is -18,000,000 ms, which shifts date1 five hours earlier before
    // the difference is taken.
    val dateOffset = defaultTimeZone.getOffset(date1.time) - TimeZone.getTimeZone("UTC").getOffset(date1.time)
    calendar.add(Calendar.MILLISECOND, dateOffset)
    val date1Adjusted = calendar.time

    val diffInMillis = date2.time - date1Adjusted.time
    return kotlin.math.abs(diffInMillis) / TIME_MS_IN_DAY
}

/**
 * Only the first dd/MMM/yyyy match is rewritten, and text without a match is returned unchanged.
 * The month abbreviation is parsed in the device locale, so an abbreviation in another language
 * fails to parse and throws.
 */
fun ppnReplaceDate(inputString: String): String {
    val inputFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())
    val outputFormat = SimpleDateFormat("MMM, dd yyyy", Locale.getDefault())

    val regex = "\\d{2}/\\w{3}/\\d{4}".toRegex()
    val matchResult = regex.find(inputString)
    var modifiedString = inputString

    matchResult?.let {
        val dateStr = it.value
        val date = inputFormat.parse(dateStr)
        val formattedDate = outputFormat.format(date)
        modifiedString = modifiedString.replaceFirst(dateStr, formattedDate)
    }
    return modifiedString
}

/**
 * The night bits of uiMode are masked off first, because infix and binds tighter than ==. The
 * result is true only for UI_MODE_NIGHT_YES, and undefined or no-night modes give false.
 */
fun isDarkMode() = APP_CONTEXT.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Only one address is requested. Any exception, or an empty result, yields a triple of nulls.
 */
fun getCityStateCountry(lat: Double, lng: Double, locale: Locale = Locale.getDefault()): CityStateCountry {
    val geocoder = Geocoder(APP_CONTEXT, locale)
    return try {
        val addresses = geocoder.getFromLocation(lat, lng, 1)
        if (addresses.isNullOrEmpty()) {
            CityStateCountry(null, null, null)
        } else {
            val address = addresses[0]
            val city = address.locality
            var state: String? = null
            var country: String? = null
            // Keeps the city even if reading the admin area or the country name fails, leaving
            // those two fields null.
            try {
                state = address.adminArea
                country = address.countryName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CityStateCountry(city, state, country)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CityStateCountry(null, null, null)
    }
}

/**
 * Rounds to the nearest pixel. 16dp at density 2.75 gives 44, and 3dp at density 1.5 gives 4.5,
 * which rounds up to 5.
 */
fun dpToPx(context: Context, dp: Int): Int {
    val density = context.resources.displayMetrics.density
    return (dp * density).roundToInt()
}

/**
 * Returns true only when POST_NOTIFICATIONS is granted to the app context.
 */
fun hasPushNotificationPermission() = ContextCompat.checkSelfPermission(
    APP_CONTEXT,
    Manifest.permission.POST_NOTIFICATIONS
) == PackageManager.PERMISSION_GRANTED

// CLO
fun cloSaveAccount(account: CLOAccount) {
    // Starts a new container when none is stored, and appends without checking for an existing
    // equal account. Assigning the container back stores the updated list through the Prefs
    // setter.
    val cloAccounts = Prefs.cloAccounts ?: CLOAccounts()
    cloAccounts.accounts.add(account)
    Prefs.cloAccounts = cloAccounts
}

/**
 * Removes every stored entry equal to account. The call does nothing when no container has been
 * stored.
 */
fun cloRemoveAccount(account: CLOAccount) {
    Prefs.cloAccounts?.let {
        it.accounts.removeAll { i -> i == account }
        Prefs.cloAccounts = it
    }
}

// dateStr: yyyy-MM-dd'T'HH:mm:ss
fun convertUALDateFormat(dateStr: String?): String {
    // The input is read as America/Chicago wall time and rendered in the device zone, so 14:30
    // becomes 3:30 PM on a device set to US Eastern time. The inner return exits the function
    // directly. A failure returns the input unchanged, or "" for null.
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("America/Chicago")
        val outputFormat = SimpleDateFormat("M/d/yyyy h:mm a", Locale.US)
        outputFormat.timeZone = TimeZone.getDefault()
        return outputFormat.format(inputFormat.parse(dateStr) ?: throw IllegalArgumentException("Invalid date format"))
    } catch (e: Exception) {
        dateStr ?: ""
    }
}

// dateStr: yyyy-MM-dd'T'HH:mm:ss
fun convertUALDateFormat2(dateStr: String?): String {
    // Both formats use the device zone, so the value is only reformatted with no zone shift, and
    // T09:05:00 renders as 9:05 AM. Failures fall back exactly as in convertUALDateFormat.
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("M/d/yyyy h:mm a", Locale.US)
        return outputFormat.format(inputFormat.parse(dateStr) ?: throw IllegalArgumentException("Invalid date format"))
    } catch (e: Exception) {
        dateStr ?: ""
    }
}

/*
This function sets a tag so that LanvoTro can record it along with user's session data.
id - tag ID from LanvoTro portal
value - Tag's text value
eventType - EventType: FirstName / LastName / EmailAddress / PhoneNumber / UserName / Login / Encrypted / None
 */
fun qmSendEvent(id: Int, value: String = "", eventType: EventType? = null) {
    // The event reaches LanvoTro only when Prefs.useQM is set, and a null eventType selects the
    // two-argument sendEvent overload.
    if (Prefs.useQM) {
        mplog("qmSendEvent id: $id value: $value")
        eventType?.let { LanvoTro.sendEvent(id, value, it) } ?: LanvoTro.sendEvent(id, value)
    } else {
        mplog("qmSendEvent => use QM: ${Prefs.useQM} Don't fire event id: $id value: $value")
    }
    // Runs whether or not useQM is set, passing id and value under the keys e1 and e2.
    Track.loadQMTracker(mapOf("e1" to id, "e2" to value))
}

/**
 * Does nothing unless useQM is set. Otherwise it sends id 135 typed as EmailAddress, then 143
 * through qmSendEvent, which also feeds Track.loadQMTracker.
 */
fun qmSetCustomerId(customerId: String) {
    if (Prefs.useQM) {
        LanvoTro.sendEvent(135, customerId, EventType.EmailAddress)
        qmSendEvent(143, customerId)
    }
}

fun qmSetFirstName(firstName: String) {
    if (Prefs.useQM) {
        LanvoTro.sendEvent(132, firstName, EventType.FirstName)
    }
}

fun qmSetLastName(lastName: String) {
    if (Prefs.useQM) {
        LanvoTro.sendEvent(133, lastName, EventType.LastName)
    }
}

/**
 * The same mpId is sent twice: as 134 typed Login, then as 142 typed Encrypted through
 * qmSendEvent.
 */
fun qmSetMPID(mpId: String) {
    if (Prefs.useQM) {
        LanvoTro.sendEvent(134, mpId, EventType.Login)
        qmSendEvent(142, mpId, EventType.Encrypted)
    }
}

/**
 * The view is handed to LanvoTro.maskView only while useQM is set.
 */
fun qmMaskView(view: View) {
    if (Prefs.useQM) {
        LanvoTro.maskView(view)
    }
}
