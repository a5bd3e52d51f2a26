/*
 * Top-level helpers for an Android app. They cover Play Services checks and in-app review, timing
 * checks against stored timestamps, date text and night counts for check-in and check-out strings,
 * device identity, card-brand icon and pattern lookups, null-guard helpers, and intents for the
 * browser, dialer, email and store. Most state lives in Prefs, which these functions read and
 * write; signOut wipes it but keeps location and one install flag. Network work runs either on
 * GlobalScope coroutines or directly through OkHttp. loadAppConfigurations blocks its caller and
 * copies the feature switches it fetches into Prefs. Each date helper builds its own
 * SimpleDateFormat per call, so no formatter is shared between threads.
 */
package com.obtenor.mpx.app.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager

import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.obtenor.mpx.app.MPXApplication.Companion.applicationContext
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.JSON_CONFIGURATION
import com.obtenor.mpx.app.constant.MANUFACTURER
import com.obtenor.mpx.app.constant.MODEL
import com.obtenor.mpx.app.constant.OS
import com.obtenor.mpx.app.constant.PLAY_SERVICES_RESOLUTION_REQUEST
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN
import com.obtenor.mpx.app.enum_.CardType
import com.obtenor.mpx.app.enum_.CarteraBrandIdType
import com.obtenor.mpx.app.enum_.EventType
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.mergeReduce
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate
import com.obtenor.mpx.app.extension.removeCachedData
import com.obtenor.mpx.app.model.AppConfigurations
import com.obtenor.mpx.app.model.Dimensions
import com.obtenor.mpx.app.sns.AWSSNSManager

import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.jetbrains.anko.windowManager

/**
 * Returns true only when Play Services reports SUCCESS. For an error the user can resolve, it
 * shows the system error dialog, which needs an Activity, so the context is cast and a
 * non-Activity context throws ClassCastException. Other errors are only logged, and both failure
 * paths return false.
 */
fun checkPlayServices(context: Context) : Boolean {
    val googleAPI = GoogleApiAvailability.getInstance()
    val result = googleAPI.isGooglePlayServicesAvailable(context)

    if (result != ConnectionResult.SUCCESS) {
        when {
            // getErrorDialog may return null, hence the safe call before show.
            googleAPI.isUserResolvableError(result) -> googleAPI.getErrorDialog(
                context as Activity,
                result,
                PLAY_SERVICES_RESOLUTION_REQUEST
            )?.show()
        else -> mplog("This device is not supported.")
        }
        return false
    }
    return true
}

/**
 * Asks Play Core for a ReviewInfo, then launches the review flow with it. Each outcome sends a
 * tracking event with e1 700 and its own e2: 1 when ReviewInfo arrives, 2 when the flow ends, 3
 * when the request fails, 4 when Play Services is missing. The try only covers code that runs
 * before the listeners fire.
 */
@Suppress("DEPRECATION")
fun showInAppReview(context: Context, activity: Activity) {
    try {
        if (checkPlayServices(context)) {
            mplog("*********  SHOW IN APP REVIEW  *********")
            val manager = ReviewManagerFactory.create(context)
            manager.let {
                val request = it.requestReviewFlow()
                request.addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo = request.result
                        mplog("review request is successful")
                        Track.triggerEvent(mapOf("e1" to 700, "e2" to 1))
                        // launchReviewFlow needs the ReviewInfo from the completed request, so it
                        // can only run inside this listener; the activity hosts the review UI.
                        val flow = manager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener { _ ->
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                            mplog("The App Review flow has finished. Continue with the app flow!")
                            // Fires whatever the user did, so e2 2 only marks that the flow ended.
                            Track.triggerEvent(mapOf("e1" to 700, "e2" to 2))
                        }
                    } else {
                        // There was some problem, continue regardless of the result.
                        mplog("[ERROR] showInAppReview failed - get review info request failed.")
                        Track.triggerEvent(mapOf("e1" to 700, "e2" to 3))
                    }
                }
            }
        } else {
            Track.triggerEvent(mapOf("e1" to 700, "e2" to 4))
        }
    } catch (e: Exception) {
        mplog("[EXCEPTION] showInAppReview failed.")
    }
}

/**
 * Persist registration to third-party AWS SNS server.
 */
fun sendRegistrationToServer(token:String) {

    // Runs on the IO dispatcher in GlobalScope, so it outlives any screen, and its Deferred is
    // dropped. sentTokenToServer is set only if registerWithAWSSNS returns without throwing; an
    // exception stays inside the discarded Deferred and the flag keeps its old value.
    GlobalScope.async(DISPATCHER_IO) {
        mplog("SNS: SEND TOKEN TO AWS!!! token: $token")
        AWSSNSManager.registerWithAWSSNS(token)
        Prefs.sentTokenToServer=true
    }
}

fun diningEvent(type: EventType, merchantId: String) {
    mplog("[DINING EVENT] Type: ${type.value}  Merchant id: $merchantId")
    // Fire-and-forget on GlobalScope's default dispatcher; the caller never learns whether the
    // event was delivered.
    GlobalScope.launch { MileagePlusAPIV3.diningTriggerEvent(type.value, merchantId) }
}

/**
 * Wraps a GET_CONTENT request for any image type, limited to local content, in a chooser titled
 * with title, so the user picks the source app each time.
 */
fun getImagePickerIntent(title: String) : Intent {
    val getIntent = Intent(Intent.ACTION_GET_CONTENT)
    getIntent.type = "image/*"
    getIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    return Intent.createChooser(getIntent, title)
}

/**
 * A new session is needed when no timestamp was ever stored (0), when more than 30 minutes have
 * passed since it, or when the session id is null or empty. Example: last stamp 10:00, now 10:31
 * gives 31 > 30, so true; at exactly 30 minutes the strict > gives false.
 */
fun needsNewSession(): Boolean = Prefs.lastTimestamp == 0L ||
        (getCurrentEpochTime() - Prefs.lastTimestamp > TIME_MS_IN_MIN * 30) ||
        Prefs.sessionUid.isNullOrEmptyData()

/**
 * Same 30-minute rule as needsNewSession, but on its own timestamp and with no id check.
 */
fun needsNewButtonSSO(): Boolean = Prefs.lastButtonSSOTimestamp == 0L ||
        (getCurrentEpochTime() - Prefs.lastButtonSSOTimestamp > TIME_MS_IN_MIN * 30)

/**
 * The banner may show if it was never dismissed (0) or if more than 2592000000 ms have passed
 * since the last dismissal; that is 30 × 24 × 60 × 60 × 1000, i.e. 30 days.
 */
fun carteraCanDisplayYellowBanner(): Boolean =
    Prefs.lastCarteraDismissedYellowBanner == 0L || (getCurrentEpochTime() - Prefs.lastCarteraDismissedYellowBanner) > 2592000000L

/**
 * Uses the device's default zone and locale; this text is also the log timestamp and the "t" field
 * of trackEvent.
 */
fun getLocalTimeFormatedMMddyyyyHHmmss(): String {
    val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
    val date = Date()
    return dateFormat.format(date)
}

fun getTodayLocalYYYYMMDD(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date = Date()
    return dateFormat.format(date)
}

fun getTomorrowLocalYYYYMMDD(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val cal = Calendar.getInstance()
    cal.time=Date()
    // Calendar.add rolls the month and year over, so the last day of a year yields the first day
    // of the next.
    cal.add(Calendar.DATE, 1)
    return dateFormat.format(cal.time)
}

fun getLocalTimeFormatedMMdd(): String {
    val dateFormat = SimpleDateFormat("MM/dd")
    val date = Date()
    return dateFormat.format(date)
}

fun getLocalTimehhmma(): String {
    // Locale.US fixes the marker as AM/PM whatever the device language, giving text shaped like
    // "03:07PM".
    val dateFormat = SimpleDateFormat("hh:mma", Locale.US)
    val date = Date()
    return dateFormat.format(date)
}

fun getLocalTimeFormattedMdyyyy(): String {
    val dateFormat = SimpleDateFormat("M/d/yyyy")
    val date = Date()
    return dateFormat.format(date)
}

/**
 * Random UUID in upper case; it is the fallback device id and the per-event "r" value in
 * trackEvent.
 */
fun generateUUID(): String = UUID.randomUUID().toString().uppercase()

fun getCurrentEpochTime(): Long = System.currentTimeMillis()

fun logCurrentTime(msg: String = "") {
    // An empty msg yields a leading space before the time; otherwise the text is "msg: time".
    mplog("${if (msg.isEmpty()) "" else "$msg:"} ${getLocalTimeFormatedMMddyyyyHHmmss()}")
}


/**
 * Returns "Tonight (1 night)" only when check-in is today in the default zone and the stay is
 * exactly one night. Otherwise both dates go through ppnDateToDescriptiveDate with a night count,
 * plural only above 1, so 0 nights reads "(0 night)". Any exception falls back to the raw "checkIn
 * - checkOut".
 */
fun ppnGetDescriptiveDateRange(ppnCheckIn: String, ppnCheckOut: String): String {
    try {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.parse(ppnCheckIn)
        val strDate = format.format(Date())
        val nights = ppnDaysInBetween(ppnCheckIn, ppnCheckOut)
        // format(parse(checkIn)) normalises the input, so an unpadded date still equals today's
        // padded "yyyy-MM-dd" text.
        return if (format.format(date) == strDate && nights == 1L)
            "Tonight ($nights night)" else
            "${ppnCheckIn.ppnDateToDescriptiveDate()} - ${ppnCheckOut.ppnDateToDescriptiveDate()} ($nights night${if (nights>1) "s" else ""})"
    } catch (e: Exception) { }
    return "$ppnCheckIn - $ppnCheckOut"
}

/**
 * Builds the text itself. In the same month the shape is "weekday, month d1-d2 (n nights)", using
 * the check-in weekday and short month names. Across months it is "weekday, month d1-month d2 (n
 * nights)". The today-and-one-night case and the exception fallback match
 * ppnGetDescriptiveDateRange, but the fallback has no spaces around the dash.
 */
fun ppnGetDescriptiveDateRange2(ppnCheckIn: String, ppnCheckOut: String): String {
    try {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.parse(ppnCheckIn)
        val date2 = format.parse(ppnCheckOut)
        val strDate = format.format(Date())
        val calendar1 = Calendar.getInstance()
        calendar1.time = date
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        // Only the month field is compared, not the year, so the same month in different years
        // takes the same-month branch.
        val sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
        val nights = ppnDaysInBetween(ppnCheckIn, ppnCheckOut)
        return if (format.format(date) == strDate && nights == 1L) "Tonight ($nights night)"
        else if (sameMonth) {
            val month = calendar1.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
            val checkInDate = calendar1.get(Calendar.DATE)
            val checkOutDate = calendar2.get(Calendar.DATE)
            "${calendar1.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())}, " +
                    "${month} ${checkInDate}-${checkOutDate} ($nights night${if (nights>1) "s" else ""})"
        } else {
            val checkIn = "${calendar1.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())}, " +
                    "${calendar1.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())} ${calendar1.get(Calendar.DATE)}"
            val checkOut = "${calendar2.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())} ${calendar2.get(Calendar.DATE)}"
            "$checkIn-$checkOut ($nights night${if (nights>1) "s" else ""})"
        }
    } catch (e: Exception) { }
    return "${ppnCheckIn}-$ppnCheckOut"
}

fun ppnDaysInBetween(ppnCheckIn: String?, ppnCheckOut: String?): Long {
    var diff: Long = 0
    if (ppnCheckIn != null && ppnCheckOut != null) {
        try {
            // Both dates parse in UTC, so the gap is a whole number of days with no
            // daylight-saving shift. abs makes argument order irrelevant, and the conversion
            // truncates. Example: the 10th to the 13th is 259200000 ms, which gives 3. Null input
            // or a parse failure returns 0.
            val utcFormat = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            val startDate = utcFormat.parse(ppnCheckIn)
            val endDate = utcFormat.parse(ppnCheckOut)
            diff = abs(endDate.time - startDate.time)
            diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (e: Exception) { }
    }
    return diff
}

fun ppnDaysInBetweenNowAndCheckIn(ppnCheckIn: String?): Long {
    var diff: Long = 0
    if (ppnCheckIn != null) {
        try {
            // Check-in parses as local midnight and is compared with the current instant, and the
            // conversion truncates toward zero. At 18:00, tomorrow is 6 h away and gives 0, the
            // day after is 30 h away and gives 1, and today gives 0. Earlier dates are negative;
            // null or unparsable input gives 0.
            val startDate = SimpleDateFormat("yyyy-MM-dd").parse(ppnCheckIn)
            val endDate = Date()
            diff = startDate.time - endDate.time
            diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (e: Exception) { }
    }
    return diff
}

fun ppnDaysInBetweenNowAndCancelationPeriodTime(ppnCancelationPeriodTime: String?): Long? {
    var diff: Long? = null
    try {
        if (!ppnCancelationPeriodTime.isNullOrEmpty()) {
            // The Z pattern expects a numeric offset such as -0800. Null, empty or unparsable
            // input returns null; otherwise the result is whole days until that instant, truncated
            // toward zero and negative once it has passed.
            val startDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(ppnCancelationPeriodTime)
            val endDate = Date()
            diff = startDate.time - endDate.time
            diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        }
    } catch (e: Exception) {

    }
    return diff
}

fun getLocalTimePPNTimeFormat(): String {
    // Produces the same text as getTodayLocalYYYYMMDD.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date = Date()
    return dateFormat.format(date)
}

/**
 * Picks one of two CarteraBrandIdType values according to a membership flag in Prefs.
 */
fun getCarteraBrandId() = if(Prefs.isChaseMember) CarteraBrandIdType.ChaseCardMember.value else CarteraBrandIdType.NotAChaseCardMember.value

/**
 * Calls factory once and discards its result, so it only serves the factory's side effects.
 */
fun <T> instanceOf(factory: () -> T) {
    factory.invoke()
}

@SuppressLint("HardwareIds")
fun getAndroidId() = Settings.Secure.getString(applicationContext().contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Returns the stored id when present. Otherwise it reads ANDROID_ID, stores it and returns it; if
 * that read throws, a new UUID is stored instead. Either way, later calls return the stored value.
 */
fun getDeviceIdMPX(): String {
    mplog("*************  getDeviceId  ***********")
    mplog("deviceId: ${Prefs.deviceId}")
    Prefs.deviceId?.let {
        return it
    }
    return try {
        getAndroidId().also {
            Prefs.deviceId = it
            mplog("=== getDeviceId: ${Prefs.deviceId}")
        }
    } catch (e: Exception) {
        generateUUID().also {
            Prefs.deviceId = it
        }
    }
}

/**
 * Manufacturer and model joined by one space.
 */
fun getDeviceName(): String = "$MANUFACTURER $MODEL"

fun generateRandom(max: Int): Int {
    // Uniform in [0, max). max must be positive or nextInt throws IllegalArgumentException; each
    // call creates a new SecureRandom.
    return SecureRandom().nextInt(max)
}

/**
 * A value in [0, 999999998] as unpadded text, so its length varies.
 */
fun randStr() = generateRandom(999999999).toString()

fun saveLocation(location: Location) {
    Prefs.latitude = location.latitude
    Prefs.longitude = location.longitude
    // The epoch-ms stamp lets callers judge how old the stored fix is.
    Prefs.lastLocationUpdated = getCurrentEpochTime()
}

/**
 * Either coordinate being exactly 0.0 counts as no location, so a real fix on the equator or prime
 * meridian reads as missing.
 */
fun hasLocation(): Boolean = Prefs.latitude != 0.0 && Prefs.longitude != 0.0

/**
 * The identifier is inserted as-is, with no URL encoding, before ".png".
 */
fun getMerchantLogoUrl(merchantIdentifier: String) = "https://assets.rewards-app.example/v1/assets/$merchantIdentifier.png"

fun getStringResource(res: Int): String = applicationContext().getString(res) ?: ""

/**
 * These three checks share one rule: equals with ignoreCase compares case-insensitively, and a
 * null identifier gives false.
 */
fun isWalmart(identifier: String?) = identifier.equals("Walmart", true)

fun isAmazon(identifier: String?) = identifier.equals("AMAZON", true)

fun isStarbucks(identifier: String?) = identifier.equals("STARBUCKS", true)

/**
 * Only empty or whitespace-only text is rejected; there are no length or character rules.
 */
fun isValidUsername(username: String): Boolean = !username.isBlank()

fun isValidPassword(password: String): Boolean = !password.isBlank()

fun getDrawableRes(drawableRes: Int): Drawable? = ContextCompat.getDrawable(applicationContext(), drawableRes)

/**
 * getStr resolves through APP_CONTEXT, while getStringResource goes through applicationContext().
 */
fun getStr(res: Int): String = APP_CONTEXT.getString(res)

fun getColorStr(res: Int): String = APP_CONTEXT.getString(res)

/**
 * Example: apiName "profile" gives "timestamp_profile".
 */
fun getTimestampKey(apiName: String) = "timestamp_$apiName"

// Hide keyboard for any activity
fun hideKeyboard(activity: Activity) {
    mplog("hide keyboard")
    try {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus

        // The token comes from the focused view, so with nothing focused null is passed. Any
        // exception, including a failed cast, is ignored.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    } catch (ex: Exception) {
        // ignored
    }
}


/**
 * The no-argument canAuthenticate is used. Only BIOMETRIC_SUCCESS counts, so missing hardware or
 * no enrolled biometrics give false.
 */
fun isBiometricAuthenticationSupported() = BiometricManager.from(applicationContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

/**
 * Needs both the offline auth code and the customer id to be non-null and non-empty.
 */
fun isSignedIn() = !Prefs.offlineAuthCode.isNullOrEmptyData() && !Prefs.customerId.isNullOrEmptyData()

/**
 * Cleanup cached data
 */
fun signOut(isOnLogout: Boolean = true, noProfileData: Boolean = false) {
    // An explicit logout sends qm event 42 and tracking e1 3. A forced sign-out puts its reason in
    // e2 instead: getProfileV2Error when noProfileData, else ExpiredOfflineAuthCode.
    if (isOnLogout) {
        qmSendEvent(42)
        Track.triggerEvent(mapOf("e1" to 3))
    } else {
        Track.triggerEvent(
            mapOf(
                "e1" to 3,
                "e2" to if (noProfileData) {
                    "getProfileV2Error"
                } else {
                    "ExpiredOfflineAuthCode"
                }
            )
        )
    }
    // These three values are read before removeAll and written back after it, so location and the
    // install flag survive sign-out; every other Prefs value is lost.
    val lat = Prefs.latitude
    val lon = Prefs.longitude
    val appInstallationLogged = Prefs.appInstallationLogged

    Prefs.removeAll()

    // Restore
    Prefs.latitude = lat
    Prefs.longitude = lon
    Prefs.appInstallationLogged = appInstallationLogged

    // Remove cached image view data
    removeCachedData()
    // The cache is cleared asynchronously, so signOut returns before Glide's disk cache is empty.
    clearImageCache()
}

/**
 * Converts a number from a French String to a double
 * @param num number as a String
 * @return number as a double
 */
fun getInternationalStringToDouble(num: String): Double {
    // A point after the last comma marks US grouping, so "1,234.5" gives 1234.5. Any other comma
    // sends the text through French parsing, where the comma is the decimal separator: "12,5"
    // gives 12.5.
    if(num.contains(",") && num.lastIndexOf(".") > num.lastIndexOf(",")){
        return num.replace(",","").toDouble()
    }else if(num.contains(",")){
        val numberFormat = NumberFormat.getInstance(Locale.FRANCE)
        try {
            // NumberFormat.parse(String) reads the longest leading number and ignores the rest. It
            // throws ParseException only when the text does not start with a number.
            return numberFormat.parse(num).toDouble()
        } catch (e: ParseException) {
            e.printStackTrace()
            return num.replace(",","").toDouble()
        }
    }else {
        return num.toDouble()
    }

}

fun getInternationalStringToFloat(num: String): Float {
    return getInternationalStringToDouble(num).toFloat()
}

fun getUserAge(year: Int, month: Int, day: Int): String {
    val dob: Calendar = Calendar.getInstance()
    val today: Calendar = Calendar.getInstance()

    // Calendar.set takes a zero-based month, so 0 is January.
    dob.set(year, month, day)

    // Age is the year difference, minus one when today's day of year comes before the birth
    // date's. Example: born on day 200 of year Y, today is day 150 of Y+30, so the result is 29.
    var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

    if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
        age--
    }

    return age.toString()
}

fun getDayOfWeek(): String {
    val inputDate = Calendar.getInstance().time

    // Get the Day of the Week from the date above.
    // This uses ENGLISH but you can use any other Locale.
    return SimpleDateFormat("EE", Locale.ENGLISH).format(inputDate.time)
}

fun getColorRes(res: Int): Int = ContextCompat.getColor(applicationContext(), res)

/**
 * Save to file
 */
fun saveToFile(fileName: String, content: String) {
    try {
        // fileName is used as a path unchanged; writeText replaces any existing content in UTF-8,
        // and failures are silent.
        File(fileName).writeText(content)
    } catch (e: Exception) {
        // Ignored
    }
}

/**
 * Read to file
 */
fun readFile(fileName: String): String? {
    var data: String? = null
    try {
        // Any failure, such as a missing file, leaves data null.
        data = File(fileName).readText(Charsets.UTF_8)
    } catch (e: Exception) {
        // Ignored
    }
    return data
}

/**
 * Compares with the exact CardType value strings; null or an unknown value gives the blank card
 * icon.
 */
fun getFOPIconResource(fop: String?) = when (fop) {
    CardType.VISA.value -> R.drawable.cc_visa
    CardType.MASTERCARD.value -> R.drawable.cc_mc
    CardType.AMEX.value -> R.drawable.cc_amex
    CardType.DISCOVER.value -> R.drawable.cc_discover
    else -> R.drawable.card_blank
}

/**
 * Same mapping as getFOPIconResource but with the smaller drawables.
 */
fun getFOPIconResourceSmall(fop: String?) = when (fop) {
    CardType.VISA.value -> R.drawable.card_visa
    CardType.MASTERCARD.value -> R.drawable.card_mc
    CardType.AMEX.value -> R.drawable.card_amex
    CardType.DISCOVER.value -> R.drawable.card_discover
    else -> R.drawable.card_blank
}

/**
 * Only the first letter is checked, case-insensitively, so any type starting with M, A, V or D
 * gets that brand's icon.
 */
fun getFOPIconResourceFromCardTypeFirstCharacter(cardType: String) = when {
    cardType.startsWith("V",true) -> R.drawable.card_visa
    cardType.startsWith("M",true) -> R.drawable.card_mc //MasterCard, MassCard
    cardType.startsWith("A",true) -> R.drawable.card_amex
    cardType.startsWith("D",true) -> R.drawable.card_discover
    else -> R.drawable.card_blank
}

/**
 * Null or unknown values get the generic "Card" label.
 */
fun getFOPTypeDisplayName(fop: String?) = when (fop) {
    CardType.VISA.value -> "Visa"
    CardType.MASTERCARD.value -> "MasterCard"
    CardType.AMEX.value -> "AmEx"
    CardType.DISCOVER.value -> "Discover"
    else -> "Card"
}

/**
 * Each pattern checks the brand prefix and needs at least seven digits in total, so a partly typed
 * number can match. Example: "4123456" matches Visa. Unknown types get null, meaning no pattern.
 */
fun getFOPPatternMap(fop: String?) = when (fop) {
    CardType.VISA.value -> "^4[0-9]{6,}$"
    CardType.MASTERCARD.value -> "^5[1-5][0-9]{5,}$"
    CardType.AMEX.value -> "^3[47][0-9]{5,}$"
    CardType.DISCOVER.value -> "^6(?:011|5[0-9]{2})[0-9]{3,}$"
    else -> null
}

fun getDeviceDimensions(context: Context): Dimensions {
    val displayMetrics = DisplayMetrics()
    // Width and height are in pixels, read through the anko windowManager extension from the
    // default display.
    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return Dimensions(
        displayMetrics.widthPixels,
        displayMetrics.heightPixels
    )
}

/**
 * Runs code only when every argument is non-null and drops its result. Being inline, a return
 * inside code returns from the caller.
 */
inline fun <A: Any, B: Any, R: Any> ifLet(a: A?, b: B?, code: (A, B) -> R) {
    if (a != null && b != null) {
        code(a, b)
    }
}

inline fun <A: Any, B: Any, C: Any, R: Any> ifLet(a: A?, b: B?, c: C?, code: (A, B, C) -> R) {
    if (a != null && b != null && c != null) {
        code(a, b, c)
    }
}

inline fun <A: Any, B: Any, C: Any, D: Any, R: Any> ifLet(a: A?, b: B?, c: C?, d: D?, code: (A, B, C, D) -> R) {
    if (a != null && b != null && c != null && d != null) {
        code(a, b, c, d)
    }
}

/**
 * Returns block's result, or null when any argument is null. A block that itself returns null
 * can't be told apart from a missing argument.
 */
fun <T1: Any, T2: Any, R: Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1: Any, T2: Any, T3: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, T5: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null
}

/** strip new line breaks and carriage returns from log messages */
fun sanitizeLogMessage(msg: String): String {
    // Removes the breaks outright, so "a\nb" becomes "ab" with no space.
    return msg.replace("\n", "").replace("\r", "")
}

fun getCarrierName(): String? =
    (applicationContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName

/**
 * Reads the int versionCode field and returns -1 on any exception.
 */
fun getVersionCode(): Int {
    return try {
        applicationContext().packageManager
            .getPackageInfo(applicationContext().packageName, 0).versionCode
    } catch (e: java.lang.Exception) {
        -1
    }
}

/**
 * Any? because success returns the versionName String while failure returns the Int -1, so callers
 * must handle both types.
 */
fun getVersionName(): Any? {
    return try {
        applicationContext().packageManager
            .getPackageInfo(applicationContext().packageName, 0).versionName
    } catch (e: java.lang.Exception) {
        -1
    }
}

fun loadAppConfigurations(): AppConfigurations? {
    try {
        var appConfig: AppConfigurations? = null
        // execute runs the request on the calling thread, so the main thread is not allowed;
        // Android throws NetworkOnMainThreadException there. Only IOException is caught, so a Gson
        // parse exception escapes to the caller.
        val response = OkHttpClient().newCall(
            Request.Builder()
                .url(JSON_CONFIGURATION)
                .build()
        ).execute()
        // string() reads and closes the body. A missing or empty body leaves appConfig null and
        // Prefs untouched.
        val json = response.body?.string()
        json?.let {
            if (it.isNotEmpty()) {
                appConfig = GSON.fromJson(it, AppConfigurations::class.java)
                // Each switch missing from the config falls back to its own default: all and eGift
                // ON, visa REMOVE, dining, shopping and button OFF.
                Prefs.programStateAll =
                    appConfig?.mpxV2?.switches?.all ?: ProgramState.ON.value

                Prefs.programStateEGift =
                    appConfig?.mpxV2?.switches?.eGift ?: ProgramState.ON.value

                Prefs.programStateVisa =
                    appConfig?.mpxV2?.switches?.visa ?: ProgramState.REMOVE.value

                Prefs.programStateDining =
                    appConfig?.mpxV2?.switches?.dining ?: ProgramState.OFF.value

                Prefs.programStateShopping =
                    appConfig?.mpxV2?.switches?.shopping ?: ProgramState.OFF.value

                Prefs.programStateButton =
                    appConfig?.mpxV2?.switches?.button ?: ProgramState.OFF.value

                // Visa Bonus
                appConfig?.mpxV2?.visaBonus?.let {
                    // Bonus fields are copied only when visaBonus is present; otherwise the
                    // earlier Prefs values stay.
                    Prefs.visaBonusAmount = it.bonusAmount
                    Prefs.visaBonusHeader = it.bonusHeader
                    Prefs.visaBonusText = it.bonusText
                }

                mplog("appConfig: ${appConfig?.mpxV2?.currentBuild}")
            }
        }
        return appConfig
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
}

fun trackEvent(event: String, params: Map<String, Any>? = null) {
    // Common context fields, as strings except OS: "NA" stands in for a missing customer or
    // session id, and the membership flag becomes "1" or "0". "r" is a fresh UUID per call, and
    // "t" is local time.
    val map = hashMapOf<String, Any>(
        "ch" to (if (Prefs.isChaseMember) 1 else 0).toString(),
        "u" to (Prefs.customerId ?: "NA"),
        "s" to (Prefs.sessionUid ?: "NA"),
        "m" to Prefs.memberLevel.toString(),
        "t" to getLocalTimeFormatedMMddyyyyHHmmss(),
        "r" to generateUUID(),
        "b" to getVersionCode().toString(),
        "o" to OS,
        "d" to getDeviceName(),
        "lat" to Prefs.latitude.toString(),
        "lon" to Prefs.longitude.toString()
    )

    // Caller params go through mergeReduce into the base map.
    params?.let {
        map.mergeReduce(it)
    }
}

@Suppress("DEPRECATION")
fun isOnline(): Boolean {
    val manager = APP_CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On API 23+ the active network must have both INTERNET and VALIDATED, so a network whose
    // connectivity the system has not verified, such as one behind a captive portal, gives false.
    // Older versions only check isConnected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        manager.activeNetwork?.let { activeNetwork ->
            manager.getNetworkCapabilities(activeNetwork)?.let {
                if (it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && it.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    )
                ) {
                    return true
                }
            }
        }
    } else {
        manager.activeNetworkInfo?.let {
            if (it.isConnected) return true
        }
    }
    return false
}


/**
 * Returns a Deferred at once. enqueue runs the request on OkHttp's own threads, so the try only
 * covers building and enqueuing, and network errors arrive in onFailure. onResponse closes the
 * response without reading it.
 */
fun loadJson() = GlobalScope.async(DISPATCHER_IO) {
    try {
        val request = Request.Builder()
            .url("http://www.dining-data.example/mpxv2/MPDining_Enroll_Data.json")
            .build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Opens a URL in andriod default browser
 * @param urlToLoad The url to open in browser
 */
fun loadInBrowser(context: Context, urlToLoad: String) {
    try {
        // Only ActivityNotFoundException is caught, for when no app handles the URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToLoad))
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        mplog("[EXCEPTION] loadInBrowser activity not found.")
    }
}

fun callPhoneNumber(context: Context, phoneNo: String) {
    // phoneNo must already be a URI such as "tel:…", since Uri.parse adds no scheme. ACTION_DIAL
    // opens the dialer without placing a call, and nothing catches a missing dialer app.
    val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(phoneNo))
    context.startActivity(callIntent)
}

fun sendEmail(context: Context, email: String) {
    val selectorIntent = Intent(Intent.ACTION_SENDTO)
    // email must be a full "mailto:" URI; ACTION_SENDTO limits handlers to apps for that scheme.
    selectorIntent.data = Uri.parse(email)
    context.startActivity(selectorIntent)
}

fun tryStartActivity(context: Context, intent: Intent): Boolean {
    return try {
        // Returns false only for ActivityNotFoundException; other exceptions propagate.
        context.startActivity(intent)
        true
    } catch (activityNotFound: ActivityNotFoundException) {
        // no activity can handle the intent
        false
    }
}

/**
 * Opens google play store app page
 */
fun loadAppStore(context: Context, appID: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // Tries the store app's market scheme first, then the web page; the second attempt's result is
    // ignored.
    intent.data = Uri.parse("market://details?id=$appID")
    if (tryStartActivity(context, intent).not()) {
        // if market failed, use google play website
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appID")
        tryStartActivity(context, intent)
    }
}

/**
 * Clear cached images
 */
fun clearImageCache() {
    try {
        // Glide's clearDiskCache must not run on the main thread, hence the inner IO async. The
        // try only covers starting the coroutines, not the clearing itself.
        GlobalScope.launch {
            GlobalScope.async(DISPATCHER_IO) {
                Glide.get(applicationContext()).clearDiskCache()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = getStr(R.string.channel_name)
        val description = getStr(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("com_obtenor_mpx_v2_sns_channel", name, importance).apply {
            setDescription(description)
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager = APP_CONTEXT.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}

/**
 * Values 1 to 4 map to price labels; any other value gives "".
 */
fun getDiningPriceRangeType(priceRange: Int) = when {
    priceRange == 1 -> "Under $10"
    priceRange == 2 -> "Under $20"
    priceRange == 3 -> "Under $30"
    priceRange == 4 -> "Over $30"
    else -> ""
}


//*******************    MPLOGS Methods       ***********************

// Logging is a no-op.

fun largeLog(tag: String, content: String) {
}

fun largeLogShow(tag: String, content: String) {
}

fun mplog(msg: String) {
}

fun mplogshow(msg: String) {
}
