/*
 * Shows the details of one offer passed in through the launching Intent and reports back to the
 * caller whether it was enrolled and which offer id was shown. onCreate sets up the layout, action
 * bar and view model observers, then hands the parcelled offer to the view model, whose LiveData
 * the Compose content observes. The content is composed only after an online check on the IO
 * dispatcher succeeds; otherwise a dialog lets the user run the check again. Both the action-bar
 * button and the system back callback (when not blocked) end in backPressed, which puts onEnrolled
 * and the offer id into the result before finishing.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityCloUalOfferDetailBinding
import com.obtenor.mpx.app.enum_.IndicatorType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.imagesOffers
import com.obtenor.mpx.app.extension.isEnrolled
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.getColorStr
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.ui.theme.AppColorGrayLight
import com.obtenor.mpx.app.ui.theme.AppColorPPNRed
import com.obtenor.mpx.app.ui.theme.AppColorProgramColorMoreOffers
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.cloual.main.offers.CLOUALOfferTop
import com.obtenor.mpx.app.view.compose.modules.ImageGallery
import com.obtenor.mpx.app.viewmodel.clo.CLOUALOfferDetailViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CLOUALOfferDetailActivity : BaseActivity() {
    companion object {
        /**
         * Stores the offer under the "CLOOffer" key that onCreate reads back; with a null offer,
         * onCreate skips setOffer and onEnrolled stays false.
         */
        fun intent(context: Context, offer: CLOOffer?): Intent {
            val intent = Intent(context, CLOUALOfferDetailActivity::class.java)
            intent.putExtra("CLOOffer", offer)
            return intent
        }
    }
    /**
     * Seeded from the offer's enrolled state in onCreate and set to true by the enroll callback,
     * then returned as "CLODidEnrollInOffer", so an offer already enrolled on entry also reports
     * true.
     */
    var onEnrolled = false
    override val programColor: String = getProgramColor(ProgramTypeV3.MoreOffers.type)
    /**
     * LazyThreadSafetyMode.NONE drops locking, so each binding must first be touched from one
     * thread; onCreate touches both before initialize starts any coroutine.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCloUalOfferDetailBinding.inflate(layoutInflater) }

    val viewModel: CLOUALOfferDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root must be attached before initialize, because setComposableContent later fills
        // binding.composeView inside this layout.
        setContentView(binding.root)
        setProgramColor()
        initActionBar()
        initialize()
        // Both observers are tied to this activity's lifecycle and ignore null values, so clearing
        // a message in the view model shows nothing.
        viewModel.messageToast.observe(this) { it?.let { toast(it) } }
        viewModel.error.observe(this) { it?.let { dialogHelper.showOkDialog("Error", it) } }

        intent?.let {
            // From API 33 the typed getParcelableExtra is used; older versions read an untyped
            // Parcelable and the safe cast turns any other type into null, which skips the offer
            // setup below.
            val offer = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra("CLOOffer", CLOMpxOffer::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("CLOOffer") as? CLOMpxOffer
            }
            offer?.let {
                viewModel.setOffer(it)
                onEnrolled = it.isEnrolled()
            }

        }
        // The callback is created enabled and stays enabled, so it catches every system back
        // press; when blockBackPressed is not false the press is simply dropped.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (blockBackPressed == false) {
                        backPressed()
                    }
                }
            }
        )

    }

    private fun initActionBar() {
        supportActionBar?.apply {
            setActionBarBackgroundColor(getColorStr(R.color.hex_program_color_more_offers))
            // Showing only the custom view hides the default title and home icon, leaving the
            // inflated title bar to fill the whole action bar.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.apply {
            // Gives the left button the same exit path as system back, but without the
            // blockBackPressed check.
            actionBarLeftButton.setOnClickListener()  { backPressed() }
            actionBarTitleLabel.text = getString(R.string.title_offer_details)
        }
    }

    fun initialize() {
        // isOnline runs on the IO dispatcher while await suspends this main-dispatcher coroutine,
        // so the result is handled and the UI touched back on the main dispatcher.
        GlobalScope.launch(DISPATCHER_MAIN) {
            val isOnline = GlobalScope.async(DISPATCHER_IO) {
                isOnline()
            }
            if (isOnline.await()) {
                setComposableContent()

            } else {

                dialogHelper.showOkCancelDialog(title = "Device is offline",
                                                message = "Please make sure your device is online and try again.",
                                                okay = "Retry",
                                                cancel = "Cancel") {
                    // Calling initialize again starts a fresh coroutine and check; the screen
                    // stays empty until a check succeeds.
                    initialize()
                }
            }
        }
    }

    private fun setComposableContent() {
        // Each observeAsState call recomposes this tree whenever its LiveData changes, so
        // enrolment progress and unenrolment state update the screen without manual refreshes.
        binding.composeView.setContent {
            AppTheme(false) {
                val offer = viewModel.offer.observeAsState().value
                val offerIdEnrolling = viewModel.offerIdEnrolling.observeAsState().value
                val offerTerms: String? = offer?.offerTerms
                val isUnEnrolling = viewModel.isUnEnrolling.observeAsState().value

                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .background(AppColorWhite)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // An empty list is used while the offer is null, so the gallery still occupies
                    // its 200 dp height.
                    val imageOffers = offer?.imagesOffers() ?: emptyList()
                    ImageGallery(
                        imageOffers,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        ContentScale.Crop,
                        IndicatorType.Dots,
                        AppColorProgramColorMoreOffers,
                        AppColorWhite,
                        false
                    )
                    // Receives the offer and offerIdEnrolling from the observed state, so this
                    // section redraws when either value in the view model changes.
                    CLOUALOfferTop(
                        offer = offer,
                        offerIdEnrolling = offerIdEnrolling,
                        onEnrollClicked = { id ->
                            // An offer that was not enrolled on entry is reported back as newly enrolled
                            offer?.apply {
                                if (isEnrolled())  {
                                } else {
                                    onEnrolled = true
                                }
                            }
                        }
                    )

                    // isNullOrEmpty hides the section for both null and "" terms, and its contract
                    // smart-casts offerTerms to String for the Text below.
                    if (!offerTerms.isNullOrEmpty()) {
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                               verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(text = getStr(R.string.clo_offer_terms), style = MaterialTheme.typography.h3)
                            Text(text = offerTerms, style = MaterialTheme.typography.body1)
                        }
                    }

                    // The remove button appears only for an enrolled offer; the == true check also
                    // smart-casts offer to non-null, so offer.offerId needs no null handling
                    // inside.
                    if (offer?.isEnrolled() == true) {
                        Box(
                            modifier = Modifier
                                .width(250.dp)
                                .height(70.dp)
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 15.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The button is always enabled, so repeated taps each call
                            // unenrollOffer; the view model's isUnEnrolling state only controls
                            // the spinner.
                            Button(
                                onClick = {
                                    viewModel.unenrollOffer(offer.offerId)
                                },
                                    modifier = Modifier.fillMaxSize(),
                                    enabled = true,
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = AppColorPPNRed,
                                        contentColor = AppColorWhite,
                                        disabledBackgroundColor = AppColorGrayLight,
                                        disabledContentColor = AppColorWhite
                                    ),
                                    contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                                ) {
                                    Text(
                                        text = "Remove Offer",
                                        style = MaterialTheme.typography.h5
                                    )
                                }
                            // The Box centres both children, so the spinner is drawn on top of the
                            // button; a null or false state hides it.
                            if (isUnEnrolling == true) {
                                Spinner()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun backPressed(hideKeyboard: Boolean) {
        // RESULT_OK is always set, even when nothing changed, so the caller has to read the extras
        // to tell whether an enrolment happened.
        val intent = Intent()
        intent.putExtra("CLODidEnrollInOffer", onEnrolled)
        val offer = viewModel.offer.value
        // The id is read from the view model's current offer and is null if no offer was ever set.
        intent.putExtra("CLOOfferId", offer?.offerId)
        setResult(Activity.RESULT_OK, intent);
        finish()
        // Called after finish so the right-side slide animation is used when this activity closes.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
    }


}
