/*
 * Provides the shared base activity that most screens extend. It handles lifecycle bookkeeping,
 * API error routing, sign-in and re-authentication flows, deep-link parsing, and a few UI helpers.
 * A main-thread coroutine scope is created in onCreate and cancelled in onDestroy. Registration on
 * the Otto bus spans onStart to onStop, so subscriber methods such as OnReAuthCancelEvent only
 * receive events while the activity is started. Deep links are turned into values stored in Prefs
 * (path, merchant name, a pending hotel search), and other screens read them from there. Auth
 * failures reported by the API go through onMPAPIServiceException, which decides whether to
 * re-authenticate, sign out or open a blocking screen.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.lanvotro.instrument.LanvoTro
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.DialogSsoBinding
import com.obtenor.mpx.app.enum_.ErrorEvent
import com.obtenor.mpx.app.enum_.PPNDeepLinkSearchType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.OnReAuthCancelEvent
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.event.ReAuthenticationEventV2
import com.obtenor.mpx.app.extension.epochTimeMSToPurchaseDateStringMMddyyyyhhmmssa
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.ppnDateToUTCMilliseconds
import com.obtenor.mpx.app.extension.showAsBottomSheet
import com.obtenor.mpx.app.extension.toTwoDecimals
import com.obtenor.mpx.app.helper.DialogHelper
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.UserLocation
import com.obtenor.mpx.app.helper.checkPlayServices
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getPPNLocationFromId
import com.obtenor.mpx.app.helper.getPPNLocationFromLatLng
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.sendRegistrationToServer
import com.obtenor.mpx.app.helper.signOut
import com.obtenor.mpx.app.model.api.mpx.DeeplinkQueryParameters
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.priceline.PPNSearch
import com.obtenor.mpx.app.ui.theme.appColorBlack50
import com.obtenor.mpx.app.v3.extension.toPPNDateStr
import com.obtenor.mpx.app.view.compose.OverlayBanner
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

/**
 * Open base class: subclasses override programColor, blockBackPressed and backPressed, and can set
 * registerBusByDefault before onStart to control bus registration.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Guards against registering or unregistering the same instance twice with the bus across
     * repeated onStart/onStop cycles.
     */
    private var isRegisteredToBus = false
    val dialogHelper by lazy { DialogHelper(this) }
    /**
     * Set only inside the userLocation initializer, so it is true exactly when userLocation has
     * been created.
     */
    var isLocationInitalized = false
    /**
     * Created on first access. That access also flips isLocationInitalized, which lets onStop stop
     * updates without building a UserLocation just to stop it.
     */
    val userLocation by lazy {
        isLocationInitalized = true
        UserLocation(this, this)
    }
    /**
     * When false, onStart never registers this activity with the bus and onStop never unregisters
     * it.
     */
    var registerBusByDefault = true
    val glide: RequestManager by lazy { Glide.with(this) }
    /**
     * Evaluated once at construction. setProgramColor parses it with Color.parseColor, so an
     * override must be a string that parseColor accepts, or that call throws
     * IllegalArgumentException.
     */
    open val programColor: String = getProgramColor("MPX")
    /**
     * The SupervisorJob parent of coroutineScope. It is null before onCreate and again after
     * onDestroy.
     */
    var job: Job? = null
    /**
     * Assigned in onCreate. Calling launchCoroutine or validateAccount before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Passed straight to showAsBottomSheet by showInBottomSheet.
     */
    var useBottomSheetUiWrap = false

    /**
     * True between onResume and onPause.
     */
    var isActivityVisible = false

    /**
     * When true, the back callback swallows every back press and nothing happens.
     */
    open val blockBackPressed = false

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A SupervisorJob lets one failed child coroutine finish without cancelling its siblings
        // or the scope. Combined with Dispatchers.Main, every launch in this scope starts on the
        // UI thread unless it names another dispatcher.
        job = SupervisorJob()
        coroutineScope = CoroutineScope(Dispatchers.Main + job!!)

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least STARTED.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!blockBackPressed) {
                    // Disabling this callback first is what lets backPressed call
                    // onBackPressedDispatcher.onBackPressed without re-entering this handler in a
                    // loop. The dispatcher then falls through to other callbacks or the default
                    // action. The callback is re-enabled afterwards so the next press is
                    // intercepted again.
                    isEnabled = false
                    backPressed()
                    isEnabled = true
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // setHideOverlayWindows exists only from API 31 (S). On those versions it hides non-system
        // overlay windows while this window is shown. The flag is set again on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.setHideOverlayWindows(true)
        }

        isActivityVisible = true
    }

    override fun onStart() {
        super.onStart()
        // Registers only if not already registered and default registration is on. A failure is
        // logged and the flag stays false, so the next onStart tries again.
        if (!isRegisteredToBus && registerBusByDefault) {
            try {
                bus.register(this)
                isRegisteredToBus = true
            } catch (e: Exception) {
                mplog("Exception during event bus registration: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Unregisters before super.onStop, mirroring onStart. A failure is logged and leaves
     * isRegisteredToBus true.
     */
    override fun onStop() {
        if (isRegisteredToBus && registerBusByDefault) {
            try {
                bus.unregister(this)
                isRegisteredToBus = false
            } catch (e: Exception) {
                mplog("Exception during event bus unregistration: ${e.localizedMessage}")
            }
        }
        // Stops location updates only if userLocation was ever accessed.
        if (isLocationInitalized) {
            userLocation.stopLocationUpdates()
        }
        super.onStop()

    }

    override fun onPause() {
        super.onPause()
        isActivityVisible = false
    }

    override fun onDestroy() {
        dialogHelper.hideDialog()
        job?.cancel()
        job = null
        // Cancelling coroutineScope cancels every coroutine started through launchCoroutine or
        // validateAccount. Work launched in GlobalScope, such as onPostLogin and the last-purchase
        // check, is not affected.
        coroutineScope.cancel()

        super.onDestroy()

    }

    /**
     * Launches block on the activity scope, so by default it runs on the main thread and is
     * cancelled in onDestroy.
     */
    protected fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job {
        return coroutineScope.launch(block = block)
    }

    /**
     * Returns true when the exception was handled here by navigating away or re-authenticating. It
     * returns false for a null exception, an inactive activity, an unmapped code or an error that
     * falls into the else branch. Callers use false to show their own message.
     */
    fun onMPAPIServiceException(exception: MPAPIServiceException?): Boolean {
        exception?.let { ex ->
            if (this@BaseActivity.isActive) {
                mplog("*** onMPAPIServiceException: ${GSON.toJson(ex)}")
                // Looks up the error by the value of ex.location + ex.code. When no ErrorEvent
                // matches, the lookup gives null and the method returns false.
                val error = ErrorEvent.getErrorByCode(ex.location + ex.code)
                error?.let {
                    when (it) {
                        // A missing or expired online code is recoverable without signing out, so
                        // the user is sent through reAuthenticate.
                        ErrorEvent.EXPIRED_ONLINE_AUTH_CODE, ErrorEvent.NO_ONLINE_AUTH_CODE -> {
                            reAuthenticate()
                            return true
                        }

                        // Invalid codes, or an expired offline code, end the session. The user is
                        // signed out if still signed in, the login screen is started with
                        // CLEAR_TOP, and this activity finishes.
                        ErrorEvent.INVALID_ONLINE_AUTH_CODE, ErrorEvent.INVALID_OFFLINE_AUTH_CODE,
                        ErrorEvent.EXPIRED_OFFLINE_AUTH_CODE  -> {
                            mplog("[Invalid auth code] Kick the user out to the login screen")
                            if (isSignedIn()) {
                                signOut(false)
                            }
                            startActivity(intentFor<SSOLoginActivity>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            finish()
                            return true
                        }

                        // Starts the blocking screen without finishing this activity.
                        ErrorEvent.CREW_SYSTEM_DISABLED -> {
                            startActivity<AppDisabledActivity>()
                            return true
                        }

                        ErrorEvent.EXPIRED_SID -> {
                            startActivity<UpdateRequiredActivity>()
                            return true
                        }

                        else -> {
                            mplog("[Uncaught ErrorEvent] ${it.code}: title: ${it.title.orEmpty()}  message: ${it.message}")
                        }
                    }
                }
            }
        }
        // Also reached after the else branch only logs the error.
        return false
    }

    /**
     * Logs only whether each auth code exists, never its value. If a member ID is stored, it opens
     * the SSO modal in re-auth mode; otherwise it falls back to the sign-out dialog. Nothing
     * happens when the activity is not active.
     */
    fun reAuthenticate() {
        mplog("*** reAuthenticate: " +
                "Prefs.memberID: ${Prefs.memberID} " +
                "onlineAuthCode: ${if (Prefs.onlineAuthCode != null) "[redacted]" else null} " +
                "offlineAuthCode: ${if (Prefs.offlineAuthCode != null) "[redacted]" else null}")
        if (this@BaseActivity.isActive) {
            if (Prefs.memberID != null) {

                showSSOWebViewModal(true, null)
            } else {
                goToLoginActivity()
            }
        }
    }

    /**
     * Signs out and opens the login screen only after the user taps OK. This activity is not
     * finished, so it stays on the back stack under the login screen.
     */
    fun goToLoginActivity(
        title: String = "Re-authentication required",
        message: String = getString(R.string.reauthenticate_description),
    ) {
        dialogHelper.showOkDialog(title, message) {
            signOut(false)
            startActivity<SSOLoginActivity>()
        }
    }

    /**
     * Fetches the FCM registration token for this device and sends it to the server
     */

    fun fcmRegister() {
        // checkPlayServices is called twice, once for the log line and once for the guard. Without
        // Play Services, no token is requested.
        mplog("fcmRegister: ${checkPlayServices(this)}")
        if (checkPlayServices(this)) {
            // The callback runs asynchronously. A failed task is logged and dropped; a success
            // passes the token to sendRegistrationToServer.
            Firebase.messaging.token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    mplog("Fetching FCM registration token failed -> ${task.exception}")
                    return@addOnCompleteListener
                }

                val token = task.result
                mplog("[Activity] New FCM token: $token")
                sendRegistrationToServer(token)

            }
        }
    }

    /**
     * Offers to look up the result of a stored purchase attempt. It does nothing when
     * Prefs.lastPurchaseAttempt is null.
     */
    fun checkForLastPurchaseAttempt() {
        mplog("*** checkForLastPurchaseAttempt: " +
                " timestamp: ${Prefs.lastPurchaseAttempt}")
        Prefs.lastPurchaseAttempt?.let { lastPurchaseAttempt ->
            val amount = lastPurchaseAttempt.amount
            val timestamp = lastPurchaseAttempt.timestamp
            val transactionid = lastPurchaseAttempt.transactionId
            val isGift: Boolean = lastPurchaseAttempt.isGift
            val merchantIdentifier = lastPurchaseAttempt.merchantIdentifier
            val merchantName = lastPurchaseAttempt.merchantName
            // All four conditions must hold. If any is missing, the attempt is only logged as not
            // found and stays in Prefs.
            if (timestamp > 0 && transactionid != null && merchantIdentifier != null && merchantName != null) {
                Track.triggerEvent(mapOf(
                    "e1" to 20,
                    "e2" to merchantName,
                    "e3" to amount,  // purchase amount
                    "e4" to if (isGift) "isGift" else "",
                    "e9" to transactionid
                ))

                // The stored timestamp is epoch milliseconds, formatted for the prompt and the
                // later result dialog.
                val purchaseDateStr = timestamp.epochTimeMSToPurchaseDateStringMMddyyyyhhmmssa()
                mplog("checkForLastPurchaseAttempt: " +
                        "Previous purchase attempt found at $purchaseDateStr")
                // The amount is shown through toTwoDecimals after a dollar sign; for example, 25.0
                // would read as $25.00 if toTwoDecimals pads to two places.
                dialogHelper.showOkCancelDialog2(getStr(R.string.last_purchase_check_title),
                    "Would you like to go see the result of your last ${if (isGift) "gift " else ""}purchase attempt on $purchaseDateStr for a $${amount.toTwoDecimals()} $merchantName gift card?",
                    "Yes", "No") { confirmed ->
                    if (confirmed) {
                        // Runs in GlobalScope on the main dispatcher, so the lookup keeps going
                        // even if this activity is destroyed.
                        GlobalScope.launch(DISPATCHER_MAIN, block = lastPurchaseAttemptCheck(
                            transactionid, isGift, amount, merchantName,
                            purchaseDateStr, merchantIdentifier))
                    }
                    // Cleared whether the user answers Yes or No, so the prompt is not shown again
                    // for the same attempt.
                    Prefs.lastPurchaseAttempt = null
                }
            } else {
                mplog("checkForLastPurchaseAttempt: NO incomplete purchase attempt found")
            }
        }
    }

    /**
     * Gives the action bar the program color and a flat look. Subclasses may override it.
     */
    open fun setProgramColor() {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(programColor)))
        supportActionBar?.elevation = 0f
    }

    /**
     * Fetches a location when none has been recorded (0) or the last one is more than three hours
     * old. For example, an update four hours ago triggers a fetch, and one two hours ago does not.
     */
    fun checkLocation() {
        if (Prefs.lastLocationUpdated == 0L ||
            (getCurrentEpochTime() - Prefs.lastLocationUpdated) > TIME_MS_IN_HR * 3
        ) {
            mplog("It's been 3 hours since the last location fetch. Get new location!")
            userLocation.getLocation { selectedLocation, _ ->
                mplog("checkLocation.locationCallback $selectedLocation")
            }
        }
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so it is not cancelled with the activity. The
     * Deferred resolves to true only when the profile response has a non-empty memberId. Any
     * exception resolves it to false.
     */
    suspend fun onPostLogin(): Deferred<Boolean> = GlobalScope.async(DISPATCHER_IO) {
        var result = false
        try {
            val token = Prefs.offlineAuthCode
            // All three requests are started before any await, so they run concurrently. Only the
            // profile result is read afterwards; the balance and payment-method calls are awaited
            // only so they complete first.
            val profileDeferred = MileagePlusAPIV3.getProfile(true, token)
            val balanceDeferred = MileagePlusAPIV3.getBalance(offlineAuthCode = token)
            val fopListDeferred = MileagePlusAPIV3.getFOPList(true)
            val response = profileDeferred.await()
            balanceDeferred.await()
            fopListDeferred.await()

            // QM session update
            response.response?.let {
                if(it.mpxAppUserData != null) qmSendEvent(
                    37, if(it.mpxAppUserData!!.newUser) "Y" else "N")
            }
            // The session reset happens after the profile arrives, and before any deep link in the
            // profile is processed.
            LanvoTro.resetSession(true)

            //Check for DeepLink link in response
            response.response?.let {res ->
                res.deepLink?.let { deepLink ->
                    processDeepLink(Uri.parse(deepLink))
                }
            }



            // A null response or a null or empty memberId gives false.
            result = !response.response?.memberId.isNullOrEmpty()
        } catch (e: Exception) {
            // Any failure reports the login as unsuccessful
        }
        result
    }



    /**
     * Parses a deep-link Uri into Prefs values and analytics events. It always returns the four
     * query parameters it read, whether or not the host or path were usable.
     */
    fun processDeepLink(uri: Uri):DeeplinkQueryParameters  {

        val host = uri.host
        val path = uri.path
        // Each field is null when its query parameter is absent.
        val queryParams = DeeplinkQueryParameters(uri.getQueryParameter("userShortToken"), uri.getQueryParameter("sessionID"),
        uri.getQueryParameter("deviceID"), uri.getQueryParameter("ppnSearch"))

        mplog("processDeepLink: host: $host path: $path")
        if (host!=null ){
            // Stored as host followed by path, with no separator added, since the path already
            // starts with a slash.
            Prefs.deeplinkPath = host + path
            // Takes the fourth element of the split path. For example, "/a/b/Some%20Shop" splits
            // into "", "a", "b", "Some%20Shop", giving "Some Shop". Paths with fewer segments
            // store null.
            Prefs.deeplinkMerchantName = path?.split("/")?.getOrNull(3)?.let { enc ->
                URLDecoder.decode(enc, "UTF-8")
            }
           // Deep-link events are sent only when the Uri has a path. Events 29 and 33 and the
           // session timestamp additionally require a sessionID, and event 32 requires a deviceID.
           if (path !=null){
               qmSendEvent(28,Prefs.deeplinkPath ?:"")
               if (queryParams.sessionID != null) {

                   qmSendEvent(29,Prefs.deeplinkPath ?:"")
                   qmSendEvent(33,queryParams.sessionID!!)
                   Prefs.ualSessionTimestamp = getCurrentEpochTime()
               }

               if (queryParams.deviceID != null) {
                   qmSendEvent(32,queryParams.deviceID!!)
               }

               // Hotel search parsing applies only when the host equals ProgramTypeV3.Priceline's
               // type, ignoring case.
               if(host.lowercase() == ProgramTypeV3.Priceline.type.lowercase()){
                   // Expects /action/numericId/eight-digit check-in, followed by up to three
                   // optional numeric segments for nights, rooms and guests, in that order.
                   // matchEntire rejects any path with extra text.
                   val regex = Regex("/([a-zA-Z]+)/([0-9]+)/([0-9]{8})(?:/([0-9]+))?(?:/([0-9]+))?(?:/([0-9]+))?")
                   val matchResult = regex.matchEntire(path)

                   if (matchResult != null) {
                       // Optional groups that did not match destructure to empty strings. Those
                       // give null from toIntOrNull, which then falls back to 1. For example, a
                       // path ending in /3 after the check-in gives nights 3, rooms 1, guests 1.
                       val (action, cityorAirportId, checkIn, nightsStr,roomsStr, guestsStr) = matchResult.destructured
                       mplog("Action: $action")
                       mplog("City/Airport ID: $cityorAirportId")
                       mplog("checkIn: $checkIn")
                       mplog("nightsStr: $nightsStr")
                       mplog("roomsStr: $roomsStr")
                       mplog("guestsStr: $guestsStr")


                       // Nothing is stored when the numeric ID maps to no known location.
                       val ppnLocation = getPPNLocationFromId(cityorAirportId)
                       if (ppnLocation !=null) {
                           // Parses the eight-digit check-in as yyyyMMdd in Locale.US. A parse
                           // failure yields null.
                           val inputDate = SimpleDateFormat("yyyyMMdd", Locale.US).let {
                               var date: Date? = null

                               try {
                                   date = it.parse(checkIn)
                               } catch (e: java.lang.Exception) {
                               }

                               date
                           }

                           val calendar = Calendar.getInstance().apply {
                               time = inputDate
                           }

                           val nights = nightsStr.toIntOrNull() ?: 1
                           val rooms = roomsStr.toIntOrNull() ?: 1
                           val guests = guestsStr.toIntOrNull() ?: 1


                           mplog("Nights: $nights")
                           mplog("Rooms: $rooms")
                           mplog("Guests: $guests")

                           // Calculate the check-out date

                           calendar.add(Calendar.DATE, nights)
                           // Check-out is check-in plus the number of nights, computed on the same
                           // calendar.
                           val checkOutDate = calendar.time

                           val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                           val checkInStr = outputFormat.format(inputDate)
                           val checkOutStr = outputFormat.format(checkOutDate)


                           // Output the results
                           mplog("Check-In Date: $checkInStr")
                           mplog("Check-Out Date: $checkOutStr")

                           // These fallbacks are replaced by checkInStr and checkOutStr whenever
                           // those are non-null.
                           var checkInDate = Date().toPPNDateStr()
                           calendar.add(Calendar.DATE, nights)
                           var checkOutDay = calendar.time.toPPNDateStr()
                           if (checkInStr != null)
                               checkInDate = checkInStr
                           if (checkOutStr != null)
                               checkOutDay = checkOutStr

                           // An action not recognised by fromValue falls back to AutoFill.
                           val deeplinkSearchType = (PPNDeepLinkSearchType.fromValue(action) ?: PPNDeepLinkSearchType.AutoFill)
                           Prefs.ppnDeepLinkSearch = PPNSearch(
                               location = ppnLocation,
                               numRooms = rooms,
                               numGuests = guests,
                               checkIn = checkInDate,
                               checkOut = checkOutDay,
                               deeplinkType = deeplinkSearchType
                           )
                       }
                   } else {
                       mplog("Path does not match the expected format.")
                   }

                   // Runs after the path branch. When both are present and both resolve a
                   // location, the search from ppnSearch overwrites the one just stored.
                   if (queryParams.ppnSearch != null) {
                       val parts = queryParams.ppnSearch!!.split("|")
                       // Requires exactly "latitude|longitude". Any other number of pipe-separated
                       // parts is only logged.
                       if (parts.size == 2) {
                           val latitude = parts[0]
                           val longitude = parts[1]


                           val ppnLocation = getPPNLocationFromLatLng(latitude,longitude)
                           if (ppnLocation !=null) {

                               // The coordinate search uses fixed defaults: check-in today,
                               // check-out tomorrow, one room, one guest, and the default
                               // deeplinkType.
                               var checkInDate = Date().toPPNDateStr()

                               val calendar = Calendar.getInstance()
                               calendar.add(Calendar.DATE, 1)
                               val checkOutDate = calendar.time

                               var checkOutDay = checkOutDate.toPPNDateStr()
                               val rooms = 1
                               val guests = 1


                               Prefs.ppnDeepLinkSearch = PPNSearch(
                                   location = ppnLocation,
                                   numRooms = rooms,
                                   numGuests = guests,
                                   checkIn = checkInDate,
                                   checkOut = checkOutDay,
                               )

                           }
                       } else {
                           mplog("Invalid location data format. Expected format: 'latitude|longitude'")
                       }
                   }

               }

           }

            mplog("processDeepLink deeplink => path: $path " +
                    "host: $host deeplinkPath: ${Prefs.deeplinkPath} " +
                    "query: ${GSON.toJson(queryParams)} deeplinkMerchantName: ${Prefs.deeplinkMerchantName}")
        }
        // Returned even when host is null, in which case nothing was stored in Prefs.
        return queryParams
    }
    /**
     * Wraps the base context with ViewPump, so view inflation in this activity passes through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the Prefs flag is set, all saved state is dropped after super has written it. A
        // recreated activity then restores nothing from this bundle.
        if (Prefs.clearActivityBundleOutState) {
            outState.clear()
        }
    }

    /**
     * Shows the SSO web view in a modal dialog
     */
    fun showSSOWebViewModal(isOnReAuth: Boolean, callback: ((ReAuthenticationEventV2) -> Unit)? = null) {
        try {
            // Builds the SSO modal as a full-width dialog with a semi-transparent backdrop. Its
            // Compose content is ssoWebViewModalBody, which receives the dialog and the optional
            // callback.
            val dialog = Dialog(this, R.style.ModalDialog)

            val binding = DialogSsoBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)

            // Give the dialog's views the activity's lifecycle, view model store and saved state owners
            val lifecycleOwner = this.window.decorView.findViewTreeLifecycleOwner()
            // A Dialog window has its own decor view with no view-tree owners, and ComposeView
            // looks them up there. Copying them from the activity's decor view supplies them. If
            // the lookup returns null or an owner lacking these interfaces, the casts throw and
            // the catch below only logs.
            binding.root.setViewTreeLifecycleOwner(lifecycleOwner)
            binding.root.setViewTreeViewModelStoreOwner(lifecycleOwner as ViewModelStoreOwner)
            binding.root.setViewTreeSavedStateRegistryOwner(lifecycleOwner as SavedStateRegistryOwner)

            dialog.apply {
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window?.setBackgroundDrawable(ColorDrawable(appColorBlack50.toArgb()))
                // this here is the Dialog from apply, so the composable can dismiss its own
                // dialog.
                binding.composeView.setContent {
                    ssoWebViewModalBody(isOnReAuth, this, callback)
                }

                show()
            }
            // Any progress indicator is hidden only after the modal is shown successfully.
            dialogHelper.hideProgress()
        }
        catch (ex: Exception) {
            mplog("*** SSO dialog did not show [Exception] ${ex.localizedMessage}")
        }

    }

    /**
     * Asks for confirmation. On yes, it signs out, opens login with CLEAR_TOP and finishes this
     * activity. On no, nothing happens.
     */
    fun ssoSignOut() {
        dialogHelper.showOkCancelDialog2(
            message = "Are you sure you want to sign out?"
        ) { confirmed: Boolean ->
            if (confirmed) {
                signOut()
                startActivity(intentFor<SSOLoginActivity>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
        }
    }

    /**
     * The result arrives only through the bus, as a ReAuthenticationEvent. Success carries the
     * response and its deviceAuthenticated flag; failure carries the exception.
     */
    fun validateAccount(memberID: String? = null, password: String, saveData: Boolean = true) {
        // An explicit memberID takes precedence over the stored one. If both are null, nothing
        // happens and no event is posted.
        val memberId = memberID ?: Prefs.memberID
        if (memberId != null) {
            // Launched in coroutineScope so onDestroy cancels this sign-in if the activity is destroyed first.
            coroutineScope.launch(DISPATCHER_MAIN) {
                dialogHelper.showProgress(message = "Signing in")
                hideKeyboard(this@BaseActivity)
                val validateAccountDeferred = MileagePlusAPIV3.validateAccount(memberId, password, saveData)
                val validateAccountResponse = validateAccountDeferred.await()
                // If the activity stopped being active while the request was pending, the progress
                // dialog is left as is and no event is posted.
                if (this@BaseActivity.isActive) {
                    dialogHelper.hideProgress()
                    validateAccountResponse.response?.let { response ->
                        bus.post(
                            ReAuthenticationEvent(
                                true,
                                deviceAuthenticated = response.deviceAuthenticated,
                                validateAccount = response
                            )
                        )
                    } ?: run {
                        bus.post(
                            ReAuthenticationEvent(
                                false,
                                exception = validateAccountResponse.exception
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard if asked, then runs the remaining back handling through the dispatcher.
     * It then finishes the activity with the right-slide transition. Overrides that keep the
     * dispatcher call should expect this class's own callback to have been disabled at that
     * moment.
     */
    open fun backPressed(hideKeyboard: Boolean = false) {
        if(hideKeyboard) hideKeyboard(this)
        // Reached from the back callback with that callback disabled, so the dispatcher skips it
        // here.
        onBackPressedDispatcher.onBackPressed()
        finishActivity()
    }

    /**
     * Helper function to set the action bar background color and remove its elevation
     */
    fun setActionBarBackgroundColor(colorHex: String) {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(colorHex)))
        supportActionBar?.elevation = 0f
    }

    /**
     * Pairs finish with the right-in/right-out animations. showLegal opens screens with the
     * left-side pair.
     */
    fun finishActivity() {
        finish()
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
    }

    /**
     * Passes url and title as the extras "legalUrl" and "title".
     */
    fun showLegal(url: String, title: String) {
        startActivity<MPLegalActivity>(
            "legalUrl" to url,
            "title" to title
        )
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    /**
     * Wraps the page in a bottom sheet. useBottomSheetUiWrap is read at call time.
     */
    fun showInBottomSheet(url: String) {

        showAsBottomSheet(
            useBottomSheetUiWrap, content =  showInBottomSheetContent(url))
    }

    /** The page at url, closed by its close button. */
    private fun showInBottomSheetContent(url: String): @Composable (() -> Unit) -> Unit = { hide ->
        OverlayBanner(url, onPageFinished = {}, onCloseButtonClick = hide)
    }

    /** Looks up the stored purchase attempt's result and shows it. */
    private fun lastPurchaseAttemptCheck(
        transactionId: String, isGift: Boolean, amount: Double, merchantName: String,
        purchaseDateStr: String?, merchantIdentifier: String
    ): suspend CoroutineScope.() -> Unit = {
        dialogHelper.showProgress(message = "Checking your last purchase")
        val response = MileagePlusAPIV3.getPurchaseGiftCardStatus(transactionId).await()
        dialogHelper.hideProgress()
        val exception = response.exception
        if (exception == null || !onMPAPIServiceException(exception)) {
            // The status text is chosen in order: the response's result, then its status, then the
            // exception's error text, and finally "unknown". This line is reached only when the
            // exception is null or onMPAPIServiceException did not handle it.
            val status = response.response?.let { it.result ?: it.status } ?: exception?.error() ?: "unknown"
            dialogHelper.showOkDialog(getStr(R.string.last_purchase_check_title),
                "Your ${if (isGift) "gift " else ""}purchase attempt on $purchaseDateStr for a " +
                    "$${amount.toTwoDecimals()} $merchantName gift card ($merchantIdentifier): $status")
        }
    }

    // PPN date range picker
    fun showDateRangePicker(checkIn: String? = null, checkOut: String? = null, onDatesSelected: (Pair<Long, Long>) -> Unit) {

        // Get the current date in UTC milliseconds
        val todayInUtcMilliseconds = MaterialDatePicker.todayInUtcMilliseconds()

        // Calendar in UTC timezone set to today
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // Every bound below is computed on this one UTC calendar, which is mutated step by
            // step.
            timeInMillis = todayInUtcMilliseconds
        }

        // Minimum valid date: today
        val minValidDateInUtcMilliseconds = (utcCalendar.timeInMillis).also {
            // also returns the value read before the add, so the minimum is today and the calendar
            // then moves to tomorrow. The resulting range: start today, default end tomorrow, end
            // eleven months after tomorrow.
            utcCalendar.add(Calendar.DATE, 1) // Add one day
        }

        // Tomorrow, the end of the default selection
        val nextDayInUtcMilliseconds = utcCalendar.timeInMillis

        // Maximum valid date: 11 months after tomorrow
        val maxValidDateInUtcMilliseconds = utcCalendar.apply { add(Calendar.MONTH, 11) }.timeInMillis

        // Create Calendar constraints
        val constraintsBuilder = CalendarConstraints.Builder()
            .setOpenAt(todayInUtcMilliseconds)
            .setStart(minValidDateInUtcMilliseconds)  // Set the start date to minimum valid date
            .setEnd(maxValidDateInUtcMilliseconds)    // Set the end date to maximum valid date


        // Set default selection range
        val defaultSelection = if (checkIn != null && checkOut != null) {
            // Used only when both dates are given; otherwise the selection is today to tomorrow.
            Pair(checkIn?.ppnDateToUTCMilliseconds(), checkOut?.ppnDateToUTCMilliseconds())
        } else {
            // Default range: today to tomorrow
            Pair(minValidDateInUtcMilliseconds, nextDayInUtcMilliseconds)
        }

        // Create and display the date range picker
        val dateRangePicker: MaterialDatePicker<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date")
            .setCalendarConstraints(constraintsBuilder.build())  // Apply the constraints
            .setSelection(defaultSelection)
            .build()

        // The listener is attached after show. It receives the chosen start and end as UTC
        // milliseconds, in the Pair shape given by the picker.
        dateRangePicker.show(supportFragmentManager, "date_range_picker")

        // Handle the positive button click
        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            onDatesSelected(selection)

        }
    }

    /**
     * Called by the bus only while registered (onStart to onStop). It only hides the progress
     * indicator when a re-authentication is cancelled.
     */
    @Subscribe
    fun OnReAuthCancelEvent(event: OnReAuthCancelEvent) {
        mplog("BaseActivity OnReAuthCancelEvent")
        this@BaseActivity.dialogHelper.hideProgress()
    }
}
