/*
 * Shows the details of one card-linked offer and reports back whether the user enrolled in it.
 * onCreate inflates the view binding, styles the action bar and starts an online check, then
 * copies the offer and API response from the launching intent into the view model. Once the device
 * is online, Compose content observes the view model's offer, PNR data and enrolled cards, and
 * draws a gallery, a top section and a pager. Both system back and the action bar button end in
 * backPressed, which sets a result with the enrollment flag and offer id before finishing. The
 * companion's intent builder uses the same extra keys that onCreate reads.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityCloOfferDetailBinding
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getColorStr
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo.others.CLOPnrTemp
import com.obtenor.mpx.app.model.api.clo.response.CLODemoApiResponse
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.ui.theme.appColorProgramColorMoreOffers
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.clo.screens.offerDetails.CLOOfferDetailsViewPager
import com.obtenor.mpx.app.view.compose.clo.shared.CLOOfferTop
import com.obtenor.mpx.app.view.compose.modules.ImageGallery
import com.obtenor.mpx.app.viewmodel.clo.CLOOfferDetailViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class CLOOfferDetailActivity: BaseActivity() {
    override val programColor = getProgramColor(ProgramTypeV3.MoreOffers.type)
    /**
     * Lazy without synchronization; both bindings are first touched from onCreate on the main
     * thread.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCloOfferDetailBinding.inflate(layoutInflater) }
    internal val viewModel: CLOOfferDetailViewModel by viewModels()
    /**
     * Starts from the incoming offer's enrolled flag, with null read as false, so an offer that
     * arrives already enrolled also reports true. The top section's callback can set it to true,
     * and backPressed returns it as the result.
     */
    var onEnrolled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initActionBar and initialize, because the compose view used later lives
        // in this binding.
        setContentView(binding.root)

        setProgramColor()
        initActionBar()
        // The content reads the view model through LiveData, so values set below are still shown
        // if they arrive after the content is composed.
        initialize()

        intent?.let { data ->
            val offer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                data.getParcelableExtra("CLOOffer", CLOOffer::class.java)
            else
                data.getParcelableExtra("CLOOffer") as? CLOOffer
            // With no offer extra, the view model's offer stays unset and onEnrolled stays false.
            offer?.let {
                viewModel.setOffer(it)
                onEnrolled = it.enrolled ?: false
            }

            val cloApiResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                data.getParcelableExtra("CLODemoApiResponse", CLODemoApiResponse::class.java)
            else
                data.getParcelableExtra("CLODemoApiResponse") as? CLODemoApiResponse
            // A missing response is skipped, and the view model keeps whatever it held before.
            cloApiResponse?.let {
                viewModel.setCLOApiResponse(it)
            }
        }

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed. While blockBackPressed is true, system back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!blockBackPressed) backPressed()
            }
        })
    }

    private fun initActionBar() {
        supportActionBar?.let {
            setActionBarBackgroundColor(getColorStr(R.color.hex_program_color_more_offers))
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
            )
        }

        // The action bar button calls backPressed directly, so it returns the same result as
        // system back.
        bindingActionBar.actionBarLeftButton.setOnClickListener { backPressed() }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_offer_details)
    }

    // Shows the offer content when online, otherwise offers to retry.
    internal fun initialize() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // The connectivity check runs on the IO dispatcher and is awaited, so the branch below
            // runs back on the main dispatcher.
            val isOnline = GlobalScope.async(DISPATCHER_IO) {
                isOnline()
            }.await()
            // The dialog callback calls initialize again, so each retry runs a new check and
            // builds the content only when that check passes.
            if (isOnline) setComposableContent()
            else dialogHelper.showOkCancelDialog("Device is offline", "Please make sure your device is online and try again.",
                "Retry", "Cancel", cb = { initialize() })
        }
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                // observeAsState yields null until each LiveData has a value, which is why the
                // calls below fall back to empty defaults.
                val offer = viewModel.offer.observeAsState().value
                val pnrData = viewModel.pnrData.observeAsState().value
                val recommendations = viewModel.enrolledCards.observeAsState().value

                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .background(appColorWhite)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null offer gives an empty image list.
                    ImageGallery(
                        images = offer?.images ?: listOf(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        contentScale = ContentScale.Crop,
                        indicatorType = IndicatorType.Dots,
                        activeColor = appColorProgramColorMoreOffers,
                        inactiveColor = appColorWhite,
                        false
                    )
                    CLOOfferTop(offer, {
                        // Only an explicit false counts: an offer whose enrolled flag is null or
                        // true leaves onEnrolled unchanged.
                        if (offer?.enrolled == false){
                            onEnrolled = true
                        }
                    })

                    // The pager gets the screen height, so it has a bounded size inside the
                    // scrolling Column below the gallery and top section.
                    CLOOfferDetailsViewPager(offer, pnrData ?: CLOPnrTemp(), recommendations ?: emptyList(), Modifier.height(LocalConfiguration.current.screenHeightDp.dp))
                }
            }
        }
    }

    /**
     * The result is set before finish so that the caller receives it. The offer id extra is null
     * when no offer was set.
     */
    override fun backPressed(hideKeyboard: Boolean) {
        val intent = Intent()
        intent.putExtra("CLODidEnrollInOffer", onEnrolled)
        intent.putExtra("CLOOfferId", viewModel.offer.value?.id)
        setResult(RESULT_OK, intent)

        finish()
        // Applies the slide animation pair to the closing transition.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
    }
     companion object {
         /**
          * A null offer or response is still stored under its key. When onCreate reads it back, it
          * gets null and skips that value.
          */
         fun intent(context: Context, offer: CLOOffer?, cloApiResponse: CLODemoApiResponse?): Intent
             = Intent(context, CLOOfferDetailActivity::class.java).apply {
                 putExtra("CLOOffer", offer)
                 putExtra("CLODemoApiResponse", cloApiResponse)
             }
     }
}
