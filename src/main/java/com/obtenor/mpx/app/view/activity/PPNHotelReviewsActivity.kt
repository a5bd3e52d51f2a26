/*
 * Opens a screen that shows the guest reviews for one hotel. The companion builds the launch
 * intent with the hotel and a review count as extras. onCreate sets up the layout, action bar,
 * error observer and Compose content, then passes those extras to PPNHotelReviewsViewModel and
 * asks it to load reviews. The Compose tree reads the view model's LiveData: it shows a spinner
 * until a hotel is present, then a header, a title and either a loading spinner or the review
 * list. Any emitted exception shows a dialog and closes the screen.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnHotelReviewsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNReviews
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelReviews.PPNHotelReviewsTop
import com.obtenor.mpx.app.viewmodel.ppn.PPNHotelReviewsViewModel

class PPNHotelReviewsActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so both bindings must only be touched on the main
     * thread, as onCreate and the click listener do.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(
        layoutInflater
    ) }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPpnHotelReviewsBinding.inflate(
        layoutInflater
    ) }

    /**
     * Fixed to the Priceline program type instead of being read from the intent.
     */
    override val programColor: String = getProgramColor(ProgramTypeV3.Priceline.type)

    private val viewModel: PPNHotelReviewsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        initActionBar()
        initLiveDataObservers()
        setComposableContent()
        // Runs last, so the error observer and the Compose content already exist when the view
        // model receives the hotel and starts loading.
        extractDetails()
    }

    private fun extractDetails() {
        // From API 33 the typed overload is used. Older versions cast with as?, so an extra of
        // another type yields null and setHotel is skipped.
        intent?.let { intent ->
            val hotel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra("ppn_hotel", HotelData::class.java)
                else
                    @Suppress("deprecation")
                    intent.getParcelableExtra<Parcelable>("ppn_hotel") as? HotelData

            hotel?.let { viewModel.setHotel(it) }

            // Defaults to 0 when the extra is absent. Reviews are requested even when no hotel was
            // found.
            val numberOfReviews = intent.getIntExtra("ppnNumberOfReviews", 0)
            viewModel.setNumberOfReviews(numberOfReviews)
            viewModel.getHotelReviews()
        }
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM
            )
            // The custom back-and-title view is stretched to fill the whole action bar.
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.actionBarBackButton.setOnClickListener {
            backPressed()
        }
        bindingActionBar.actionBarTitleLabel.setText(getString(R.string.title_ppn_hotel_reviews))
    }

    private fun initLiveDataObservers() {
        // The exception value itself is ignored. Every emission shows the same fixed message, and
        // pressing OK finishes the activity.
        viewModel.exception.observe(this) { exception ->
            dialogHelper.showOkDialog(
                title = "Error",
                message = "Could not load hotel details. You will be taken back to the previous view.",
                cb = {
                    finishActivity()
                })
        }
    }

    @Suppress("LongMethod")
    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                // Each observeAsState recomposes this block when its LiveData changes, and yields
                // null before the first value arrives.
                val hotel = viewModel.hotel.observeAsState().value
                val reviews = viewModel.reviews.observeAsState().value
                val isLoadingReviews = viewModel.isLoadingReviews.observeAsState().value
                val numberOfReviews = viewModel.numberOfReviews.observeAsState().value

                // Until the view model has a hotel, the whole screen is a single spinner.
                if (hotel != null)
                {
                    Column(
                        modifier =
                            Modifier
                                .verticalScroll(rememberScrollState())
                                .background(appColorWhite)
                                .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =  Alignment.Start
                    ) {
                        PPNHotelReviewsTop(
                            hotel = hotel,
                            numberOfReviews = numberOfReviews ?: 0,
                            modifier = Modifier)
                        Divider()

                        val reviewsTitle = com.obtenor.mpx.app.helper.getStr(R.string.verified_guest_reviews)
                        TextTitle(
                            reviewsTitle,
                            modifier = Modifier.padding(start = 12.dp, top = 12.dp)
                        )

                        // A null loading state counts as not loading, so PPNReviews is shown.
                        if (isLoadingReviews == true)
                            Spinner(modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f))
                        else
                            PPNReviews(
                                viewModel = viewModel,
                                modifier = Modifier.weight(1f)
                            )
                    }
                }
                else Spinner()
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in extractDetails. HotelData is passed as a
         * Parcelable so it can be read back with getParcelableExtra.
         */
        fun intent(context: Context, hotel: HotelData, numberOfReviews: Int): Intent {
            return Intent(context, PPNHotelReviewsActivity::class.java).apply {
                putExtra("ppn_hotel", hotel)
                putExtra("ppnNumberOfReviews", numberOfReviews)
            }
        }
    }
}
