/*
 * Hosts the hotel search screen: it reads deeplink extras, sets up the custom action bar, checks
 * connectivity off the main thread and only then sets the Compose content. PPNMainScreen gets the
 * activity itself, so its clicks come back through the public listener and bottom-sheet methods,
 * which write search state into PPNMainViewModel. Results from activities started through
 * activityLauncher flow into onIntentResult, which can set the location, refresh search history or
 * reload reservations. Exceptions and error messages published by the view model are shown as OK
 * dialogs.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnMainBinding
import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.showAsBottomSheet
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.extension.allInTotalStayPrice
import com.obtenor.mpx.app.extension.ppnBundle
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.latitude
import com.obtenor.mpx.app.extension.longitude
import com.obtenor.mpx.app.extension.checkInDate
import com.obtenor.mpx.app.extension.checkOutDate
import com.obtenor.mpx.app.extension.numberOfGuests
import com.obtenor.mpx.app.extension.numberOfRooms
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.getColorStr
import com.obtenor.mpx.app.helper.ppnDaysInBetweenNowAndCheckIn
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getPPNLocationFromLatLng
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.ui.theme.appColorBlueBright
import com.obtenor.mpx.app.ui.theme.appColorTransparent
import com.obtenor.mpx.app.v3.extension.toPPNDateStr
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel
import java.util.Date
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PPNMainActivity : BaseActivity() {

    /**
     * NONE skips lazy's locking; the binding is first created when onCreate and initActionBar read
     * it on the main thread.
     */
    private val bindingActionBar by lazy(NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(NONE) { ActivityPpnMainBinding.inflate(layoutInflater) }
    val viewModel by viewModels<PPNMainViewModel>()

    override val programColor: String = getProgramColor(ProgramTypeV3.Priceline.type)

    var deeplink: String = ""
    var pathType: String = ""

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; only RESULT_OK results reach onIntentResult, and any other
     * result code is dropped.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onIntentResult(result.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qmSendEvent(95)

        // Missing extras become empty strings, so both fields stay non-null.
        deeplink = intent.getStringExtra("deeplink") ?: ""
        pathType = intent.getStringExtra("deepLinkPathType") ?: ""

        mplog("PPN deeplink: $deeplink path type: $pathType")

        setContentView(binding.root)
        // The content view must be set before the action bar is styled, and initialize may leave
        // the screen without Compose content while offline.
        setProgramColor()
        initActionBar()
        initialize()

        // Observers use this activity as lifecycle owner, so dialogs are only delivered while it
        // is active.
        initLiveDataObservers()
    }

    private fun initLiveDataObservers() {

        viewModel.exception.observe(this) { exception ->
            if (exception == null) return@observe

            // Location and code are joined with a dash, e.g. location "AT" with code 295 gives
            // "AT-295" and the title "Search failed"; any other pair gets "Error".
            if ((exception.location + "-" + exception.code) == "AT-295") {
                dialogHelper.showOkDialog(title = "Search failed", message = exception.message)
            } else {
                dialogHelper.showOkDialog(title = "Error", message = exception.message)
            }
        }

        viewModel.error.observe(this) { error -> if (error != null) dialogHelper.showOkDialog(title = "Error", message = error) }
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            setActionBarBackgroundColor(getColorStr(R.color.hex_program_color_ppn))
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.apply {
            actionBarBackButton.setOnClickListener { backPressed() }
            actionBarTitleLabel.text = getString(R.string.title_ppn_hotels)
        }
    }

    fun initialize() {

        GlobalScope.launch(DISPATCHER_MAIN) {

            // The connectivity check runs on the IO dispatcher, and await suspends the
            // main-dispatcher coroutine rather than blocking the UI thread.
            val isOnline = GlobalScope.async(DISPATCHER_IO) { isOnline() }.await()

            if (isOnline) {
                setComposableContent()
            } else {
                // Retry calls initialize again, repeating the check; Cancel leaves the Compose
                // view empty.
                dialogHelper.showOkCancelDialog(title = "Device is offline", message = "Please make sure your device is online and try again.", okay = "Retry", cancel = "Cancel") {
                    initialize()
                }
            }
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                PPNMainScreen(activity = this@PPNMainActivity)
            }
        }
    }

    // region Listeners
    fun onDatesSelected(dateRange: androidx.core.util.Pair<Long, Long>) {

        // The range picker returns epoch milliseconds as nullable values; if either end is null
        // the selection is ignored.
        val checkInDate = dateRange.first
        val checkOutDate = dateRange.second

        if (checkInDate != null && checkOutDate != null) {

            val checkInDateStr = Date(checkInDate).toPPNDateStr()
            val checkOutDateStr = Date(checkOutDate).toPPNDateStr()

            mplog("=== Dates selected ===")
            mplog("Check-in date: $checkInDateStr")
            mplog("Check-out date: $checkOutDateStr")

            val daysInBetween = ppnDaysInBetweenNowAndCheckIn(checkInDateStr)

            // A negative day count rejects the selection with a toast and leaves both stored dates
            // unchanged; zero or more stores both.
            if (daysInBetween < 0) {
                Toast.makeText(this@PPNMainActivity, "Invalid check-in date", Toast.LENGTH_LONG).show()
            } else {
                viewModel.setCheckInDate(checkInDateStr)
                viewModel.setCheckOutDate(checkOutDateStr)
            }
        }
    }

    fun onHotelItemClick(item: HotelData3) {

        // A null bundle means the click does nothing.
        val bundle = item.ppnBundle()

        if (bundle != null) {
            // Rooms and guests fall back to 1 when their LiveData has no value yet; dates and
            // location are passed as they are, possibly null.
            startActivity(PPNHotelDetailsActivity.intent(this, bundle, viewModel.checkInDate.value, viewModel.checkOutDate.value, viewModel.numberOfRooms.value ?: 1, viewModel.numberOfGuests.value ?: 1, viewModel.location.value, item.allInTotalStayPrice(), item.rewardMiles()))
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

    fun goToCompletedReservationDetailsActivity(bookingId: String?) {
        if (bookingId != null) {
            // Started through activityLauncher so a cancellation there returns
            // ppnDidCancelReservation to onIntentResult; a null bookingId opens nothing.
            val intent = Intent(this, PPNCompletedReservationDetailsActivity::class.java)
            intent.putExtra("booking_id", bookingId)
            activityLauncher.launch(intent)
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

    fun onClickSearchHistoryItem(item: HotelSearchHistory) {

        // If no location can be built from the stored coordinates, a toast is shown and the view
        // model is left as it was.
        val location: PPNATLLocation? = getPPNLocationFromLatLng(item.latitude(), item.longitude())

        if (location != null) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                viewModel.setSearchType(type = PPNSearchType.PreviousSearch)
                viewModel.setLocation(location)
                viewModel.setCheckInDate(item.checkInDate())
                viewModel.setCheckOutDate(item.checkOutDate())
                viewModel.setNumberOfGuests(item.numberOfGuests())
                viewModel.setNumberOfRooms(item.numberOfRooms())
                // Every field of the previous search is restored first, so the search can be
                // submitted at once.
                viewModel.setCanSubmitSearch(true)
                // The border turns bright blue for 300 ms, then goes transparent, briefly
                // highlighting the refilled search box; delay suspends without blocking the UI
                // thread.
                viewModel.setSearchBorderColor(appColorBlueBright)
                delay(300)
                viewModel.setSearchBorderColor(appColorTransparent)
            }
        } else {
            toast("Could not retrieve from search history.")
        }
    }
    // endregion

    // region BottomSheet
    fun showSortAndFilterView() {
        showAsBottomSheet(useBottomSheetUiWrap) { sheetAction ->
            AppTheme(false) {
                // SortAndFilterContent is constructed and then invoked, unlike the other two
                // sheets, which call a composable function or Content().
                SortAndFilterContent(this@PPNMainActivity, sheetAction)()
            }
        }
    }

    fun showSortView() {
        showAsBottomSheet(useBottomSheetUiWrap) { sheetAction ->
            AppTheme(false) {
                SortViewContent(this@PPNMainActivity, sheetAction)
            }
        }
    }

    private fun showFilterView() {
        showAsBottomSheet(useBottomSheetUiWrap) { sheetAction ->
            AppTheme(false) {
                FilterViewContent(this@PPNMainActivity, sheetAction).Content()
            }
        }
    }
    // endregion

    private fun onIntentResult(data: Intent?) {

        // From API 33 the typed overload is used; on older versions the untyped extra is cast with
        // as?, so a value of another type yields null.
        val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data?.getParcelableExtra("ppn_location", PPNATLLocation::class.java) else data?.getParcelableExtra<Parcelable>("ppn_location") as? PPNATLLocation

        if (location != null) {

            mplog("Got location: ${location.name}")

            val useCurrentLocation = data?.getBooleanExtra("ppn_use_current_location", false) ?: false

            mplog("PPN USER MY CURRENT LOCATION = $useCurrentLocation")

            // The search type is only changed for the current-location flag; otherwise the earlier
            // search type is kept.
            if (useCurrentLocation) {
                viewModel.setSearchType(type = PPNSearchType.CurrentLocation)
            }

            viewModel.setLocation(location)
            viewModel.setCanSubmitSearch(true)
        }

        // The three result flags are checked independently, so one result can set the location,
        // refresh history and reload reservations together.
        val doSearchFromIntentLocation = data?.getBooleanExtra("ppnDidNewSearch", false) ?: false

        if (doSearchFromIntentLocation) {
            // fetchNewData = true asks the view model to fetch the history again instead of
            // reusing what it holds.
            viewModel.getSearchHistory(fetchNewData = true)
        }

        val didCancelReservation = data?.getBooleanExtra("ppnDidCancelReservation", false) ?: false

        if (didCancelReservation) {
            // The toast appears before the reservations are reloaded.
            toast("This reservation was successfully canceled.")
            viewModel.getReservations()
        }
    }
}
