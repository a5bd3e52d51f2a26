/*
 * Shows a dining merchant's header, rating breakdown and list of reviews, all read from parcelable
 * extras on the launching intent. onCreate installs the inflated binding as content, puts a custom
 * back-and-title view in the action bar, then fills the review list and the merchant section. The
 * reviews field is replaced by a copy of the received reviews before the lazily built adapter is
 * first read, so the adapter wraps that copy. Each rating category shows a label and a star image
 * whose width scales with the rating out of five.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.DiningMerchantReviewsAdapter
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningReviewsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.getDiningEarnRate
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.toDensityPixel
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.DiningReview
import com.obtenor.mpx.app.model.api.dining.response.DiningGetReviews
import kotlin.LazyThreadSafetyMode

class DiningReviewsActivity : BaseActivity() {

    var merchant: DiningMerchant? = null
    var diningGetReviews: DiningGetReviews? = null
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningReviewsBinding.inflate(layoutInflater) }
    /**
     * Computed once when the activity is constructed, from the Dining program type rather than
     * from any intent data.
     */
    override val programColor = getProgramColor(ProgramTypeV3.Dining.type)
    private var reviews = mutableListOf<DiningReview>()
    /**
     * The lazy block reads the reviews field on first access, so the adapter holds whatever list
     * that field refers to at that moment; reassigning the field after the adapter is built would
     * not change what it displays.
     */
    private val adapter by lazy { DiningMerchantReviewsAdapter(reviews) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be the content view before any of its child views are populated below.
        setContentView(binding.root)
        setProgramColor()

        // Either extra is null if the intent lacks that key; every later use goes through safe
        // calls, so a missing extra only leaves parts of the screen unfilled.
        merchant = intent.getParcelableExtra("diningMerchant")
        diningGetReviews = intent.getParcelableExtra("diningGetReviews")

        supportActionBar?.apply {
            // Assigning displayOptions replaces all flags, so only the custom view is shown, not
            // the default title.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(
                bindingActionBar.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        bindingActionBar.apply {
            // Falls back to a fixed title when no merchant was passed or it has no name.
            actionBarTitleLabel.text = merchant?.name ?: "Merchant details"
            actionBarBackButton.setOnClickListener { backPressed() }
        }

        binding.apply {
            // Reviews
            diningGetReviews?.reviews?.toMutableList()?.let {
                reviews = it

                recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@DiningReviewsActivity)
                    adapter = this@DiningReviewsActivity.adapter
                    addItemDecoration(
                        DividerItemDecoration(
                            this@DiningReviewsActivity,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                }
            }

            merchant?.let { eachMerchant ->
                nameLabel.text = eachMerchant.name
                logoImage.loadImage("${eachMerchant.imageBaseUrl}/${eachMerchant.logoImage}")
                // The earn rate comes from getDiningEarnRate(), not from the merchant object.
                includedEarnRateContainer.amountLabel.text = getDiningEarnRate().toString()
                // Ratings
                includedRatingsContainer.apply {
                    // The label shows the original overallRating value and the response count,
                    // defaulting the count to 0. fromHtml renders the b tags as bold.
                    eachMerchant.rating?.overallRating?.toDouble()?.let { overallRating ->
                        overallRatingLabel.text =
                            "<b>${eachMerchant.rating?.overallRating}</b> out of <b>${eachMerchant.rating?.numberOfRatings ?: 0}</b> responses".fromHtml()
                        // Example: a rating of 4 gives 0.8, then 0.8 × 63.16 = 50.528, truncated
                        // to 50 before toDensityPixel. A rating of 5 gives 63, and values above 5
                        // give wider images.
                        val progressRelativePercent = overallRating / 5
                        overallStarRatingBackImage.layoutParams.width =
                            (progressRelativePercent * 63.16).toInt().toDensityPixel()
                        overallStarRatingBackImage.requestLayout()
                    }

                    // Food, service, cleanliness and value ratings repeat the overall scaling; a
                    // null category leaves its label and image width as laid out in XML.
                    eachMerchant.rating?.foodRating?.toDouble()?.let {
                        foodRatingLabel.text = "$it"
                        val progressRelativePercent = it / 5
                        foodStarRatingBackImage.layoutParams.width =
                            (progressRelativePercent * 63.16).toInt().toDensityPixel()
                        foodStarRatingBackImage.requestLayout()
                    }

                    eachMerchant.rating?.serviceRating?.toDouble()?.let {
                        serviceRatingLabel.text = "$it"
                        val progressRelativePercent = it / 5
                        serviceStarRatingBackImage.layoutParams.width =
                            (progressRelativePercent * 63.16).toInt().toDensityPixel()
                        serviceStarRatingBackImage.requestLayout()
                    }

                    eachMerchant.rating?.cleanlinessRating?.toDouble()?.let {
                        cleanlinessRatingLabel.text = "$it"
                        val progressRelativePercent = it / 5
                        cleanlinessStarRatingBackImage.layoutParams.width =
                            (progressRelativePercent * 63.16).toInt().toDensityPixel()
                        cleanlinessStarRatingBackImage.requestLayout()
                    }

                    eachMerchant.rating?.valueRating?.toDouble()?.let {
                        valueRatingLabel.text = "$it"
                        val progressRelativePercent = it / 5
                        valueStarRatingBackImage.layoutParams.width =
                            (progressRelativePercent * 63.16).toInt().toDensityPixel()
                        valueStarRatingBackImage.requestLayout()
                    }
                }
            }
        }

        // Logs 0 when the reviews extra or its list is absent.
        mplog("Received: ${diningGetReviews?.reviews?.size ?: 0} reviews")
    }
}
