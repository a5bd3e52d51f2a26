/*
 * Shows one completed hotel reservation and lets the user cancel it. onCreate reads the booking id
 * from the launch intent and hands it to the view model to load the details. It then wires the
 * action bar, the LiveData observers and the Compose content. The composable content calls back
 * into the internal show methods, which open bottom sheets. A cancel request made in a sheet goes
 * to the view model, and a successful response ends the screen with a result for the caller.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnReservationCompleteBinding
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.showAsBottomSheet
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.model.api.priceline.others.PolicyData
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.ppn.screens.cancelation.PPNCancelationView
import com.obtenor.mpx.app.view.compose.ppn.screens.cancelation.PPNCancelationView2
import com.obtenor.mpx.app.viewmodel.ppn.PPNReservationCompleteViewModel
import kotlin.LazyThreadSafetyMode
import org.jetbrains.anko.intentFor

class PPNCompletedReservationDetailsActivity : BaseActivity() {

    /**
     * Inflated on first access without locking; in the code here it is only touched from onCreate
     * and view callbacks on the main thread.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPpnReservationCompleteBinding.inflate(layoutInflater)
    }

    /**
     * Fixed at construction from the program type, not from the loaded reservation, so it is ready
     * before onCreate runs.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.Priceline.type)
    internal val viewModel: PPNReservationCompleteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        // The key must match the one written by intent(); with a missing or null id no load is
        // requested.
        intent?.getStringExtra("booking_id")?.let { bookingId ->
            viewModel.apply {
                setPPNBookingId(bookingId)
                getReservationDetails(bookingId)
            }
        }

        // Observers are attached after the fetch starts; LiveData hands an observer the latest
        // value once it is registered, so an early result is not lost.
        initActionBar()
        initLiveDataObservers()
        setComposableContent()
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        bindingActionBar.actionBarLeftButton.setOnClickListener {
            // Ignores the tap while a cancellation is in progress; a null flag also blocks it,
            // because null == false is false.
            if (viewModel.isCancelingReservation.value == false)
                backPressed()
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_ppn_completed_reservation_details)
    }

    private fun initLiveDataObservers() {
        // A non-null response means the cancel succeeded: the reservations list is flagged for
        // reload, RESULT_OK is returned with ppnDidCancelReservation for the caller, and the
        // screen slides out.
        viewModel.ppnCancelResponse.observe(this) { response ->
            response?.let {
                Prefs.ppnNeedToReloadReservations = true
                val data = Intent().apply {
                    putExtra("ppnDidCancelReservation", true)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
                overridePendingTransition(
                    R.anim.activity_right_in,
                    R.anim.activity_right_out
                )
            }
        }
        viewModel.exception.observe(this) { ex ->
            val code = "${ex.location}-${ex.code}"
            // For these two codes the screen stays open after the dialog and a tracking event logs
            // the booking id and error details; any other error closes the activity once OK is
            // tapped.
            if (code == "AT-262" || code == "AT-260") {
                dialogHelper.showOkDialog("Error", ex.message)
                Track.triggerEvent(
                    mapOf(
                        "e1" to 38,
                        "e2" to viewModel.bookingId.value,
                        "e3" to ex.message,
                        "e4" to ex.location,
                        "e5" to ex.code,
                        "e6" to ex.message,
                    )
                )
            } else {
                dialogHelper.showOkDialog("Error", " ${ex.message}.") {
                    finishActivity()
                }
            }
        }
    }

    private fun goToPPNMainActivity() {
        startActivity(intentFor<PPNMainActivity>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        overridePendingTransition(
            R.anim.activity_right_in,
            R.anim.activity_right_out
        )
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            // The content object is given this activity so its buttons can reach the internal show
            // methods below.
            AppTheme(false) {
                PPNCompletedReservationDetailsActivityComposableContent(this)()
            }
        }
    }

    // Actions

    internal fun showBookingConditions(policyData: List<PolicyData>? = null) {
        // A null list opens nothing; an empty list still opens the sheet.
        policyData?.let {
            showAsBottomSheet(useBottomSheetUiWrap) {
                BookingConditionsSheet(policyData = policyData)
            }
        }
    }

    internal fun showCancelationPolicy(
        chargeAmount: Double,
        refundType: PPNRefundType,
        checkIn: String? = null,
        cancellationDetails: List<CancellationDetails>? = null
    ) {
        // Both check-in and cancellation details are required; if either is null the call does
        // nothing.
        if (checkIn != null && cancellationDetails != null) {
            showAsBottomSheet(useBottomSheetUiWrap) { onDismiss ->
                AppTheme(false) {
                    CancelationPolicyContent(chargeAmount, refundType, checkIn, cancellationDetails)
                }
            }
        }
    }

    private fun showCancelationView(refundType: PPNRefundType, checkIn: String? = null) {
        checkIn?.let {
            showAsBottomSheet(useBottomSheetUiWrap) { onDismiss ->
                PPNCancelationView(refundType, checkIn, viewModel, onCloseClick = onDismiss, onCancelReservationClick = { viewModel.cancelReservation() })
            }
        }
    }

    internal fun showCancelationConfirmationView(reservation: PPNReservation) {
        // Always opens; choosing cancel calls viewModel.cancelReservation, and the
        // ppnCancelResponse observer then finishes the screen on success, while closing just
        // dismisses the sheet.
        showAsBottomSheet(useBottomSheetUiWrap) { onDismiss ->
            AppTheme(false) {
                PPNCancelationView2(reservation, viewModel, onCloseClick = onDismiss, onCancelReservationClick = { viewModel.cancelReservation() })
            }
        }
    }

    companion object {
        /**
         * Builds the launch intent; a null id is stored as a null extra, so onCreate skips
         * loading.
         */
        fun intent(context: Context, ppnBookingId: String?) =
            Intent(context, PPNCompletedReservationDetailsActivity::class.java).apply {
                putExtra("booking_id", ppnBookingId)
            }
    }
}
