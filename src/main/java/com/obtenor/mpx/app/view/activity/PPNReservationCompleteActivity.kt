/*
 * Shows the confirmation screen after a hotel booking. It reads the booking response and a
 * transaction id from the launching intent, passes them to the view model, and renders the screen
 * in a Compose view. onCreate sets the content view before it sets up the action bar, observers
 * and Compose content. The Compose content calls back into the internal methods here to open legal
 * pages, show booking conditions and return home. The system back action goes to the main activity
 * instead of the previous screen.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import com.lanvotro.instrument.EventType
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnReservationCompleteBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.showAsBottomSheet
import com.obtenor.mpx.app.extension.bookingId
import com.obtenor.mpx.app.extension.policyData
import com.obtenor.mpx.app.extension.refundType
import com.obtenor.mpx.app.extension.rewardMiles2
import com.obtenor.mpx.app.extension.roomData
import com.obtenor.mpx.app.extension.total
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.viewmodel.ppn.PPNReservationCompleteViewModel
import org.jetbrains.anko.intentFor

class PPNReservationCompleteActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys must match the ones read in onCreate. The response is read back with
         * getParcelableExtra, so PPNBookResponse has to be Parcelable.
         */
        fun intent(context: Context,  ppnBookResponse: PPNBookResponse, transactionId: String) =
            Intent(context, PPNReservationCompleteActivity::class.java).apply {
                putExtra("ppnBookResponse", ppnBookResponse)
                putExtra("transactionID", transactionId)
            }
    }

    /**
     * NONE mode skips locking, so these bindings must only be touched from the main thread.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPpnReservationCompleteBinding.inflate(layoutInflater) }

    override val programColor = getProgramColor(ProgramTypeV3.Priceline.type)

    val viewModel: PPNReservationCompleteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setProgramColor()

        intent?.let { intent ->
            val ppnBookResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("ppnBookResponse", PPNBookResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("ppnBookResponse") as? PPNBookResponse
            }

            // When the response is absent, no events are sent and nothing is loaded. The view
            // model receives the response first, and reservation details are fetched only when a
            // booking id is present.
            ppnBookResponse?.run {
                qmSendEvent(108,  total().toString(), EventType.Conversion)
                qmSendEvent(126, rewardMiles2().toString())
                qmSendEvent(127, refundType().orEmpty())

                viewModel.setPPNBookResponse(this)
                bookingId()?.let {
                    viewModel.getReservationDetails(it)
                }
            }

            // The result view is reported only when a transaction id was passed in.
            intent.getStringExtra("transactionID")?.let { transactionID ->
                viewModel.callBookV2ResultViewed(transactionID)
            }
        }

        initActionBar()
        initLiveDataObservers()
        setComposableContent()

        // The callback is registered with this activity as its owner, so it is removed when the
        // activity is destroyed. System back opens the main activity instead of returning into the
        // booking flow.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToMainActivity()
            }
        })
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            ))
        }
        bindingActionBar.actionBarLeftButton.setOnClickListener {
            backPressed()
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_ppn_reservation_complete)
    }

    private fun initLiveDataObservers() {
        // Each exception the view model emits is shown in an OK dialog titled "Error", using the
        // exception's message.
        viewModel.exception.observe(this) {
            dialogHelper.showOkDialog("Error", it.message)
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                // The activity is passed in so the content can call the internal methods below.
                PPNReservationCompleteActivityContent(this)
            }
        }
    }

    internal fun showTermsAndConditions() = showLegal(
        "https://assets.rewards-app.example/v2/legals/hotel-deals_termsandconditions.html",
        getStr(R.string.mileageplus_hotel_deals_terms_and_conditions)
    )

    internal fun showPrivacyPolicy() = showLegal(
        "https://assets.rewards-app.example/v2/legals/hotel-deals_privacypolicy.html",
        getString(R.string.mp_privacy_policy)
    )

    internal fun goToMainActivity() {
        // If the main activity is already running in the task, CLEAR_TOP closes every activity
        // above it. That removes this screen and the booking flow from the back stack.
        startActivity(intentFor<MainActivityV3>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
    }

    internal fun showBookingConditions(roomData: RoomData?) {
        roomData?.let {
            // No sheet is shown when roomData is null or has no policy data.
            val policyData = it.policyData() ?: return
            showAsBottomSheet(useBottomSheetUiWrap) {
                BookingConditionsSheet(policyData = policyData)
            }
        }
    }
}
