/*
 * Shows one hotel's details and rooms in Compose content backed by PPNHotelDetailsViewModel, with
 * search parameters passed in as intent extras. The companion's intent builder writes the extras
 * that onCreate reads back into the view model, once the layout, action bar, error observer and
 * Compose content are set up. Each resume closes any open bottom sheet and calls
 * callPPNMultiContract again. The nested action classes are callables that the Compose content
 * invokes to route room, amenity, policy, cancellation and review taps back to activity methods.
 * These methods open bottom sheets or start the reservation and reviews screens.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnHotelDetailsBinding
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.cancelationDetails
import com.obtenor.mpx.app.extension.hideBottomSheet
import com.obtenor.mpx.app.extension.policyData
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.showAsBottomSheet
import com.obtenor.mpx.app.extension.toHex
import com.obtenor.mpx.app.extension.totalDouble
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.priceline.others.AmenityData2
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.viewmodel.ppn.PPNHotelDetailsViewModel
import kotlin.LazyThreadSafetyMode

class PPNHotelDetailsActivity : BaseActivity() {
    companion object {
        private const val EXTRA_PPN_BUNDLE = "ppn_bundle"
        private const val EXTRA_CHECK_IN_DATE = "checkInDate"
        private const val EXTRA_CHECK_OUT_DATE = "checkOutDate"
        private const val EXTRA_NUMBER_OF_ROOMS = "numberOfRooms"
        private const val EXTRA_NUMBER_OF_GUESTS = "numberOfGuests"
        private const val EXTRA_ATL_LOCATION = "atlLocation"
        private const val EXTRA_ALL_IN_TOTAL_STAY_PRICE = "all_in_total_stay_price"
        private const val EXTRA_REWARD_MILES = "reward_miles"

        /**
         * Uses the same keys that onCreate reads. A null price or reward ends up read as 0 there
         * and is then ignored.
         */
        fun intent(
            context: Context,
            ppnBundle: String?,
            checkInDate: String?,
            checkOutDate: String?,
            numberOfRooms: Int = 1,
            numberOfGuests: Int = 1,
            atlLocation: PPNATLLocation?,
            allInTotalStayPrice: Double? = null,
            rewardMiles: Int? = null
        ): Intent {
            val intent = Intent(context, PPNHotelDetailsActivity::class.java)
            intent.putExtra(EXTRA_PPN_BUNDLE, ppnBundle)
            intent.putExtra(EXTRA_CHECK_IN_DATE, checkInDate)
            intent.putExtra(EXTRA_CHECK_OUT_DATE, checkOutDate)
            intent.putExtra(EXTRA_NUMBER_OF_ROOMS, numberOfRooms)
            intent.putExtra(EXTRA_NUMBER_OF_GUESTS, numberOfGuests)
            intent.putExtra(EXTRA_ATL_LOCATION, atlLocation)
            intent.putExtra(EXTRA_ALL_IN_TOTAL_STAY_PRICE, allInTotalStayPrice)
            intent.putExtra(EXTRA_REWARD_MILES, rewardMiles)
            return intent
        }
    }

    /**
     * NONE skips lazy locking, so both bindings must be touched only from the main thread; the
     * first access inflates the layout.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPpnHotelDetailsBinding.inflate(layoutInflater) }

    /**
     * Fixed to the Priceline program color; setProgramColor in onCreate relies on it.
     */
    override val programColor = getProgramColor(ProgramTypeV3.Priceline.type)

    /**
     * Scoped to the activity, so loaded state survives configuration changes.
     */
    internal val viewModel by viewModels<PPNHotelDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be set before initActionBar, the observers and setComposableContent use
        // the views.
        setContentView(binding.root)
        setProgramColor()
        initActionBar()
        initLiveDataObservers()
        setComposableContent()
        // Runs on every onCreate, including recreation, so extras are pushed into the view model
        // again.
        intent?.let {
            it.getStringExtra(EXTRA_PPN_BUNDLE)?.let { bundle -> viewModel.setPPNBundle(bundle) }
            it.getStringExtra(EXTRA_CHECK_IN_DATE)?.let { checkInDate -> viewModel.setCheckInDate(checkInDate) }
            it.getStringExtra(EXTRA_CHECK_OUT_DATE)?.let { checkOutDate -> viewModel.setCheckOutDate(checkOutDate) }
            // Missing counts become 0 here, unlike the builder's default of 1.
            viewModel.setNumberOfRooms(it.getIntExtra(EXTRA_NUMBER_OF_ROOMS, 0))
            viewModel.setNumberOfGuests(it.getIntExtra(EXTRA_NUMBER_OF_GUESTS, 0))
            // Only positive values overwrite the view model's values, so a price of 0.0 or a
            // missing extra leaves totalStayPrice as it was. The literal keys equal the constants.
            it.getDoubleExtra("all_in_total_stay_price", 0.0).let { price -> if (price > 0.0) viewModel.totalStayPrice = price }
            it.getIntExtra("reward_miles", 0).let { reward -> if (reward > 0) viewModel.rewardMiles = reward }
            // From API 33 the typed getter returns a PPNATLLocation or null.
            val atlLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(EXTRA_ATL_LOCATION, PPNATLLocation::class.java)
            } else {
                // Older APIs: ignore an extra of any other type instead of failing
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>(EXTRA_ATL_LOCATION) as? PPNATLLocation
            }
            atlLocation?.let { location -> viewModel.setLocation(location) }
        }

        // Clears the stored promo code each time this screen is created.
        mplog("Remove PPN promo code")
        Prefs.ppnPromoCode = null
    }

    override fun onResume() {
        super.onResume()
        // Dismisses any bottom sheet still showing when the user returns to this screen, before
        // the view model call runs again.
        hideBottomSheet()
        viewModel.callPPNMultiContract()
    }

    private fun initActionBar() {
        supportActionBar?.let {
            // The bgOverride extra is never set by the intent builder; when it is absent, the
            // Priceline color in hex is used.
            setActionBarBackgroundColor((intent.getStringExtra("bgOverride") ?: ProgramTypeV3.Priceline.color.toHex()))
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_ppn_hotel_details)
    }

    private fun initLiveDataObservers() {
        // A null value means there is no error. Any exception shows an OK dialog whose callback
        // finishes the activity, so one failed load closes the screen.
        viewModel.exception.observe(this) { e ->
            if (e == null) return@observe
            dialogHelper.showOkDialog("Error loading hotel details", e.message, null, true) { finishActivity() }
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                // Passes the activity so the Compose content can call its internal methods and
                // build the action classes below.
                HotelDetailsContent(this@PPNHotelDetailsActivity)
            }
        }
    }

    internal fun goToReservationDetails(roomData: RoomData) {
        // Does nothing until the hotel has loaded. Missing room and guest counts fall back to 1,
        // while the dates and times are passed through even if null.
        viewModel.hotel.value?.let { hotelData ->
            val checkInDate = viewModel.checkInDate.value
            val checkOutDate = viewModel.checkOutDate.value
            val checkInTime = viewModel.checkInTime.value
            val checkOutTime = viewModel.checkOutTime.value
            val numberOfRooms = viewModel.numberOfRooms.value ?: 1
            val numberOfGuests = viewModel.numberOfGuests.value ?: 1

            startActivity(PPNReservationDetailsActivity.intent(this, roomData, hotelData, checkInDate, checkOutDate, checkInTime, checkOutTime, numberOfRooms, numberOfGuests))
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

    /**
     * A null list opens no sheet.
     */
    internal fun showFullAmenities(amenities: List<AmenityData2>?) {
        amenities?.let {
            showAsBottomSheet(useBottomSheetUiWrap) {
                FullAmenitiesContent(amenities)
            }
        }
    }

    /**
     * Captures the amenity list when created, so a later click shows that list even if the view
     * model has changed.
     */
    internal class AmenitiesAction(
        private val activity: PPNHotelDetailsActivity,
        private val amenities: List<AmenityData2>
    ) : () -> Unit {
        override fun invoke() {
            activity.showFullAmenities(amenities)
        }
    }

    /**
     * Opens a sheet only when the room has cancellation details.
     */
    private fun showRoomNonRefundable(roomData: RoomData) {
        roomData.cancelationDetails()?.let { details ->
            showAsBottomSheet(useBottomSheetUiWrap) {
                CancellationDetailsContent(details)
            }
        }
    }

    /**
     * Sends event 105 before navigating to the reservation screen for the chosen room.
     */
    internal class RoomSelectAction(private val activity: PPNHotelDetailsActivity) : Function1<RoomData, Unit> {
        override fun invoke(roomData: RoomData) {
            qmSendEvent(105)
            activity.goToReservationDetails(roomData)
        }
    }

    /**
     * Opens nothing when the room has no policy data. The sheet content gets the action that
     * showAsBottomSheet provides, along with the activity.
     */
    internal fun showRoomPolicy(roomData: RoomData) {
        roomData.policyData()?.let {
            showAsBottomSheet(useBottomSheetUiWrap) { action ->
                AppTheme(false) {
                    RoomPolicyContent(action, this@PPNHotelDetailsActivity, it)
                }
            }
        }
    }

    internal class RoomPolicyAction(private val activity: PPNHotelDetailsActivity) : Function1<RoomData, Unit> {
        override fun invoke(roomData: RoomData) {
            activity.showRoomPolicy(roomData)
        }
    }

    /**
     * Both cancellationDetails and checkIn must be non-null. For example, if checkIn is null
     * because no check-in date was set, no sheet appears.
     */
    internal fun showCancelationPolicy(chargeAmount: Double, refundType: PPNRefundType, checkIn: String? = null, cancellationDetails: List<CancellationDetails>? = null) {
        cancellationDetails?.let {
            if (checkIn != null) {
                showAsBottomSheet(useBottomSheetUiWrap) {
                    CancelationPolicyContent(chargeAmount, refundType, checkIn, cancellationDetails)
                }
            }
        }
    }

    internal class CancelationAction(
        private val activity: PPNHotelDetailsActivity,
        private val hotel: HotelData
    ) : Function1<RoomData, Unit> {
        /**
         * Uses the room's total as the charge and the hotel's refund type. It reads the check-in
         * date from the view model at click time, not when the action is built.
         */
        override fun invoke(roomData: RoomData) {
            roomData.cancelationDetails()?.let {
                activity.showCancelationPolicy(
                    roomData.totalDouble(),
                    PPNRefundType.findBy(hotel.refundType()),
                    activity.viewModel.checkInDate.value,
                    it
                )
            }
        }
    }

    internal class ReviewsAction(
        private val activity: PPNHotelDetailsActivity,
        private val numberOfReviews: Int?,
        private val hotel: HotelData
    ) : () -> Unit {
        override fun invoke() {
            // A null review count is sent to the reviews screen as 0.
            activity.startActivity(PPNHotelReviewsActivity.intent(activity, hotel, numberOfReviews ?: 0))
            activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }
}
