/*
 * Shows the details of a hotel room reservation and takes payment for it through Google Pay.
 * onCreate reads the room, hotel, dates, times and counts from the launching intent, loads them
 * into a view model built with the room count, and sends analytics events. It then sets up the
 * action bar, the LiveData observers, the Compose screen and the Google Pay availability observer,
 * and every one of these reads the view model, so that view model must already be assigned. A
 * payment starts in requestPayment; a direct success, or a success after resolution, reaches
 * handlePaymentSuccess, which passes the card token to the view model. When the view model posts a
 * booking response, the completion screen opens.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.PaymentData
import com.lanvotro.instrument.EventType
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnReservationDetailsBinding
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.nightlyRate
import com.obtenor.mpx.app.extension.policyData
import com.obtenor.mpx.app.extension.rateData
import com.obtenor.mpx.app.extension.rewardMiles
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.extension.showAsBottomSheet
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.viewmodel.ppn.PPNReservationDetailsViewModel
import com.obtenor.mpx.app.viewmodel.ppn.PPNViewModelFactory
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject

class PPNReservationDetailsActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the intent block; the action bar, the observers, the payment
     * methods and the Compose screen all read it afterwards.
     */
    lateinit var viewModel : PPNReservationDetailsViewModel

    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    
    /**
     * Inflated on first access from the activity's layout inflater, with no synchronization.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPpnReservationDetailsBinding.inflate(layoutInflater) }
    /**
     * Fixed to the color of the Priceline program type, replacing the base activity's value.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.Priceline.type)

    companion object {
        // The extra keys must match the ones onCreate reads. Room and guest counts default to 1
        // here, but onCreate falls back to 0 when an extra is absent.
        fun intent(
            context: Context,
            roomData: RoomData,
            hotel: HotelData,
            checkInDate: String?,
            checkOutDate: String?,
            checkInTime: String?,
            checkOutTime: String?,
            numberOfRooms: Int = 1,
            numberOfGuests: Int = 1
        ): Intent {
            val intent = Intent(context, PPNReservationDetailsActivity::class.java)

            intent.putExtra("roomData", roomData)
            intent.putExtra("ppn_hotel", hotel)
            intent.putExtra("checkInDate", checkInDate)
            intent.putExtra("checkOutDate", checkOutDate)
            intent.putExtra("checkInTime", checkInTime)
            intent.putExtra("checkOutTime", checkOutTime)
            intent.putExtra("numberOfRooms", numberOfRooms)
            intent.putExtra("numberOfGuests", numberOfGuests)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setProgramColor()

        intent?.let {
            // On API 33 and later the typed overload is used; older versions use the untyped call
            // with a safe cast, so a value of the wrong type becomes null instead of throwing.
            @Suppress("DEPRECATION")
            val roomData = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("roomData", RoomData::class.java)
            } else it.getParcelableExtra<android.os.Parcelable>("roomData") as? RoomData

            @Suppress("DEPRECATION")
            val hotel = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("ppn_hotel", HotelData::class.java)
            } else it.getParcelableExtra<android.os.Parcelable>("ppn_hotel") as? HotelData

            val checkInDate = it.getStringExtra("checkInDate")
            val checkOutDate = it.getStringExtra("checkOutDate")
            val checkInTime = it.getStringExtra("checkInTime")
            val checkOutTime = it.getStringExtra("checkOutTime")
            // Missing counts become 0, and the room count goes straight into the view model
            // factory.
            val numberOfRooms = it.getIntExtra("numberOfRooms", 0)
            val numberOfGuests = it.getIntExtra("numberOfGuests", 0)

            // The factory passes the room count to the view model; ViewModelProvider returns the
            // same instance for this activity across configuration changes.
            val viewModelFactory = PPNViewModelFactory(numberOfRooms)
            viewModel = ViewModelProvider(this, viewModelFactory)[PPNReservationDetailsViewModel::class.java]

            // Each setter runs only when its value is present, so missing extras leave the view
            // model's own defaults in place.
            roomData?.let { room ->
                viewModel.setRoomData(room)
                qmSendEvent(130, room.rewardMiles())
                // The refund type is sent as an empty string when the rate data or its refund type
                // is null.
                qmSendEvent(131, room.rateData()?.refundType.orEmpty())
                qmSendEvent(107, room.total().toString(), EventType.CartValue)
            }

            hotel?.let {  hotelData ->
                viewModel.setHotel(hotelData)
                qmSendEvent(106, hotelData.name.orEmpty())
            }

            checkInDate?.let {
                viewModel.setCheckInDate(it)
            }

            checkOutDate?.let {
                viewModel.setCheckOutDate(it)
            }

            checkInTime?.let {
                viewModel.setCheckInTime(it)
            }

            checkOutTime?.let {
                viewModel.setCheckOutTime(it)
            }

            // A promo code saved in preferences, if there is one, is applied to this booking.
            Prefs.ppnPromoCode
                ?.also {
                    viewModel.addPromoCode(it)
                }

            viewModel.setNumberOfGuests(numberOfGuests)

            // Null values fall back to empty strings or 0, so the event map never holds null.
            Track.triggerEvent(
                mapOf(
                    "e1" to 31,
                    "e2" to (roomData?.title ?: ""),
                    "e3" to (checkInDate ?: ""),
                    "e4" to (checkOutDate ?: ""),
                    "e5" to numberOfRooms,
                    "e6" to numberOfGuests,
                    "e7" to (roomData?.nightlyRate() ?: 0), // Nightly price
                    "e8" to (roomData?.total() ?: 0),     // Total price
                    "e9" to (roomData?.rewardMiles() ?: 0),  // Total loyalty points
                    "e10" to (hotel?.id ?: "")
                )
            )
        }

        // These calls come after the intent block because each one reads viewModel.
        initActionBar()

        initLiveDataObservers()

        setComposableContent()

        initGooglePay()
    }

    /**
     * Google Pay card method spec: plain card numbers and 3DS cryptograms on four card networks.
     */
    val allowedPaymentMethods = """
[
  {
    "type": "CARD",
    "parameters": {
      "allowedAuthMethods": ["PAN_ONLY","CRYPTOGRAM_3DS"],
      "allowedCardNetworks": ["AMEX", "DISCOVER", "MASTERCARD", "VISA"]
    }
  }
]
""".trimIndent()

    private fun initActionBar() {
        supportActionBar?.apply {
            // Only the custom view is shown, and it fills the whole action bar in place of the
            // standard title.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.actionBarLeftButton.setOnClickListener {
            // Back is ignored while a purchase is in progress; a null isPurchasing value also
            // blocks it, because null == false is false.
            if (viewModel.isPurchasing.value == false)
                backPressed()
        }

        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_ppn_reservation_details)
    }

    private fun initLiveDataObservers() {
        viewModel.exception.observe(this) {
            // A null exception emits nothing, so clearing the value does not reopen a dialog.
            if (it == null) return@observe
            // The key joins location and code; for example "AT" with 249 gives "AT-249", which
            // shows the error and stays on screen. Any other key, such as "AT-300", closes the
            // activity once OK is tapped.
            when (it.location + "-" + it.code) {
                "AT-249", "AT-269", "AT-274", "AT-275" -> {
                    dialogHelper.showOkDialog("Error", it.message) {}
                }
                else -> {
                    val msg = "${it.message}. You will be taken back to the previous view."
                    dialogHelper.showOkDialog("Error", msg) { finish() }
                }
            }
        }

        // Shows price-update errors without leaving the screen.
        viewModel.error.observe(this) {
            it?.let { updatablePriceAlert ->
                dialogHelper.showOkDialog("Error", updatablePriceAlert)
            }
        }

        viewModel.rateChangedWarning.observe(this) {
            it?.let {
                dialogHelper.showOkDialog(message = it)
            }
        }

        // When a booking succeeds, the response is logged as JSON, the reservation list is flagged
        // for reload, and the completion screen opens with the transaction id (empty if null).
        // This activity is not finished.
        viewModel.ppnBookResponse.observe(this) {
            if (it == null) return@observe
            val json = GSON.toJson(it)
            mplog(json)

            Prefs.apply {
                ppnNeedToReloadReservations = true
            }

            startActivity(PPNReservationCompleteActivity.intent(this, it, viewModel.transactionId.value.orEmpty()))

            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                PPNReservationDetailsActivityComposableContent(this).invoke()
            }
        }
    }

    /**
     * When Google Pay is unavailable, a toast is shown and the button state is left unchanged.
     */
    private fun setGooglePayAvailable(available: Boolean) {
        if (available) {
            viewModel.setShowGooglePayButton(true)
        } else {
            Toast.makeText(
                this,
                "Unfortunately, Google Pay is not available on this device",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. Only RESULT_OK is handled; canceled results, missing data and unparseable payment
     * data are dropped silently.
     */
    private val resolvePaymentForResult = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                RESULT_OK -> {
                    result.data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let(::handlePaymentSuccess)
                    }
                }
            }
        }

    /**
     * Asks the view model for a Google Pay task for the given price in cents. A success goes to
     * handlePaymentSuccess. A resolvable failure launches the system resolution UI, whose result
     * comes back through resolvePaymentForResult. Any other failure opens an error dialog.
     */
    internal fun requestPayment(
        priceCents: Long
    ) {
        // Hides the button while the task is pending so it cannot be tapped again.
        viewModel.setShowGooglePayButton(false)

        val paymentDataRequestJson = viewModel.getLoadPaymentDataTask(priceCents)

        paymentDataRequestJson.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result.let { handlePaymentSuccess(it) }
            } else {
                when (val exception = task.exception) {
                    is ResolvableApiException -> {
                        resolvePaymentForResult.launch(
                            IntentSenderRequest.Builder(exception.resolution).build()
                        )
                    }
                    is ApiException -> {
                        handleError(exception.statusCode, exception.message)
                    }
                    else -> {
                        // Exceptions that are not ApiException are reported with the
                        // internal-error status code.
                        handleError(
                            CommonStatusCodes.INTERNAL_ERROR,
                            "Unexpected non API" +
                                    " exception when trying to deliver the task result to an activity!"
                        )
                    }
                }
            }

            // Re-enables the Google Pay payment button.
            viewModel.setShowGooglePayButton(true)
        }
    }

    /**
     * Reads paymentMethodData.tokenizationData.token from the PaymentData JSON and passes it, with
     * this activity, to viewModel.payWithGooglePay. If any key is missing, a JSONException is
     * caught and no payment is made.
     */
    private fun handlePaymentSuccess(paymentData: PaymentData) {
        mplog("handlePaymentSuccess!!!")

        val paymentInformation: String = paymentData.toJson()

        try {
            val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")

            val paymentToken = paymentMethodData
                .getJSONObject("tokenizationData")
                .getString("token")

            viewModel.payWithGooglePay(this, paymentToken)
        } catch (e: JSONException) {
            // Malformed payment data is ignored.
        }
    }

    private fun initGooglePay() {
        // Each emission is handled, so every false value shows the toast again.
        viewModel.canUseGooglePay.observe(this) { setGooglePayAvailable(it) }
    }

    private fun handleError(statusCode: Int, message: String?) {
        // A null message falls back to the status code; for example, status 7 becomes "Google Pay
        // error 7".
        dialogHelper.showOkDialog("Error", message ?: "Google Pay error $statusCode")
    }

    internal fun showBookingConditions(roomData: RoomData) {
        // The bottom sheet opens only when the room has policy data; otherwise the call does
        // nothing.
        roomData.policyData()?.let { data ->
            showAsBottomSheet(useBottomSheetUiWrap) {
                AppTheme {
                    Box(modifier = Modifier.background(color = Color.White)) {
                        BookingConditionsSheet(policyData = data)
                    }
                }
            }
        }
    }

    /**
     * Opens the policy sheet only when both checkIn and cancellationDetails are non-null; the
     * charge amount and refund type are passed through unchanged.
     */
    internal fun showCancelationPolicy(chargeAmount: Double, refundType: PPNRefundType, checkIn: String? = null, cancellationDetails: List<CancellationDetails>? = null) {
        if (checkIn != null && cancellationDetails != null) {
            showAsBottomSheet(useBottomSheetUiWrap) {
                AppTheme {
                    Box(modifier = Modifier.background(color = Color.White)) {
                        CancelationPolicyContent(chargeAmount, refundType, checkIn, cancellationDetails)
                    }
                }
            }
        }
    }
}
