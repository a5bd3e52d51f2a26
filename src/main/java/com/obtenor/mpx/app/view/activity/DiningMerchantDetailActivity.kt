/*
 * Shows one dining merchant from the DiningMerchant parcel in the launching intent: name, photos,
 * ratings, price, benefits calendar, hours, address, map pin, phone and features. onCreate fills
 * every view in one pass from that merchant, then starts a main-dispatcher coroutine that fetches
 * reviews and, when there are any, wires the reviews button to open DiningReviewsActivity. The
 * favorite button reads and updates the isFavorite field through setFavorite and setAsFavorite.
 * That field is the only state shared between the initial cache lookup and later add or remove
 * calls.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.DiningBenefitsCalendarAdapter
import com.obtenor.mpx.app.adapter.DiningMerchantDetailFeaturesAdapter
import com.obtenor.mpx.app.adapter.ImagePagerAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActivityDiningMerchantDetailBinding
import com.obtenor.mpx.app.enum_.EventType
import com.obtenor.mpx.app.enum_.ImageScaleType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getCuisineType
import com.obtenor.mpx.app.extension.getBenefitToday
import com.obtenor.mpx.app.extension.getDiningEarnRate
import com.obtenor.mpx.app.extension.getHoursToday
import com.obtenor.mpx.app.extension.hasBenefitToday
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.metersToMiles
import com.obtenor.mpx.app.extension.toDensityPixel
import com.obtenor.mpx.app.extension.toOneDecimalExactly
import com.obtenor.mpx.app.extension.getDistanceTo
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.diningEvent
import com.obtenor.mpx.app.helper.getDiningPriceRangeType
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.MapLocation
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.dining.Benefit
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.DiningMerchantFeature
import com.obtenor.mpx.app.model.api.dining.DiningMerchantHours
import com.obtenor.mpx.app.model.api.dining.response.DiningGetReviews
import com.obtenor.mpx.app.view.fragment.MapFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiningMerchantDetailActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same attached views; the unsynchronized lazy mode fits because access
     * stays on the UI thread here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDiningMerchantDetailBinding.inflate(layoutInflater)
    }

    private var mapFragment: MapFragment? = null
    var merchant: DiningMerchant? = null
    var diningGetReviews: DiningGetReviews? = null

    /**
     * Mirrors the icon currently shown; setAsFavorite reads it to choose between adding and
     * deleting, and only setFavorite writes it.
     */
    private var isFavorite = false
    /**
     * These lists are replaced wholesale in onCreate, not filled in place; the lazy adapters below
     * only capture them on first access, which happens after the replacement.
     */
    private var features = mutableListOf<DiningMerchantFeature>()
    private var benefitDays = mutableListOf<Benefit>()
    private var benefitHours = mutableListOf<DiningMerchantHours>()

    /**
     * Built on first access at the recycler setup, after benefitDays and benefitHours have been
     * reassigned, so it receives the trimmed merchant lists rather than the initial empty ones.
     */
    private val benefitsCalendarAdapter by lazy {
        DiningBenefitsCalendarAdapter(benefitDays, benefitHours)
    }

    private val adapter by lazy {
        DiningMerchantDetailFeaturesAdapter(features)
    }

    /**
     * The two extra keys are used both to read this screen's input and to pass the merchant and
     * reviews on to DiningReviewsActivity.
     */
    companion object {
        const val EXTRA_DINING_MERCHANT = "diningMerchant"
        const val EXTRA_DINING_GET_REVIEWS = "diningGetReviews"
        /**
         * Distances strictly above this many miles hide the distance label, pin icon and unit
         * label; exactly 50.0 still shows.
         */
        const val MAX_DISTANCE_TO_SHOW_MILES = 50.0
        const val SCROLL_ALPHA_THRESHOLD = 300
        /**
         * Width in dp of a star back image at a rating of 5; each bar gets rating / 5 of it.
         */
        const val TOTAL_RATING_BACK_IMAGE_WIDTH_DP = 63.16

        const val HOURS_TODAY = "Hours today: "
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the extra is missing, merchant stays null, the whole merchant block below is skipped
        // and only the empty title, back button and favorite wiring remain.
        merchant = intent.getParcelableExtra(EXTRA_DINING_MERCHANT)

        // Each call falls back to an empty name so it still fires when merchant is null.
        qmSendEvent(86, merchant?.name ?: "")
        qmSendEvent(137, merchant?.name ?: "")
        qmSendEvent(138, ProgramTypeV3.Dining.type)

        binding.apply {
            titleLabel.text = merchant?.name ?: ""
            backButton.setOnClickListener {
                backPressed()
            }

            // This local shadows the field; it only feeds setFavorite, which stores it. It is
            // false when no favorites are cached or no cached id string equals the merchant id
            // string.
            val isFavorite = getCachedData(UserFavoritesResponse::class.java)?.favorites?.any {
                it.id == merchant?.id.toString()
            } ?: false

            setFavorite(isFavorite)

            favoriteButton.setOnClickListener {
                merchant?.apply {
                    // The logo URL joins imageBaseUrl and logoImage with a slash, and cuisines
                    // joined by ", " go in as atcId.
                    setAsFavorite(id.toString(), name = name ?: "",
                        logoUrl = "$imageBaseUrl/$logoImage",
                        atcId = cuisines?.joinToString(", "), type = ProgramType.Dining
                    )
                }
            }
        }

        merchant?.apply {
            // Reported once per screen open, with the merchant id as a string.
            diningEvent(EventType.CLICK, id.toString())

            binding.apply {
                nameLabel.text = name
                cuisineTypeLabel.text = type

                location?.neighborhood?.apply {
                    neighborhoodLabel.text = this
                    neighborhoodLabel.setVisible(true)
                }

                descriptionLabel.text = description?.fromHtml()

                // Each photo name is prefixed with imageBaseUrl and a slash; the dots indicator is
                // bound to the pager so it tracks the current page. With no photos the pager gets
                // no adapter.
                photos?.apply {
                    diningMerchantPhotosViewPager.adapter =
                        ImagePagerAdapter(supportFragmentManager,
                            this.map { "${merchant?.imageBaseUrl}/$it" }, ImageScaleType.CENTER_CROP.value)
                    binding.dots.setupWithViewPager(diningMerchantPhotosViewPager, true)
                }

                // Inside binding.apply, a bare logoImage is the binding's ImageView, so the merchant's is named explicitly
                logoImage.loadImage("$imageBaseUrl/${merchant?.logoImage}")

                // For example 1 gives "Read 1 review", 3 gives "Read 3 reviews", and 0 or less
                // gives "There are no reviews yet". Nothing changes when the count is null.
                rating?.numberOfReviews?.apply {
                    val reviews = this.toInt()
                    goToReviewsButton.text = if (reviews > 0) {
                        "Read $reviews review" + if (reviews > 1) "s" else ""
                    } else {
                        "There are no reviews yet"
                    }
                }

                ratingContainer.apply {
                    rating?.overallRating?.apply {
                        val rating = toDouble()
                        ratingLabel.text = rating.toString()
                        // For example an overall rating of 4.0 gives 4.0 / 5 × 63.16 = 50.528,
                        // truncated to 50 before toDensityPixel; requestLayout makes the new width
                        // take effect.
                        starRatingBackImage.layoutParams.width =
                            ((rating / 5) * TOTAL_RATING_BACK_IMAGE_WIDTH_DP).toInt()
                                .toDensityPixel()
                        starRatingBackImage.requestLayout()

                        overallStarRatingBackImage.layoutParams.width =
                            ((rating / 5) * TOTAL_RATING_BACK_IMAGE_WIDTH_DP).toInt()
                                .toDensityPixel()
                        overallStarRatingBackImage.requestLayout()
                        // Renders the overall rating and rating count in bold, with a count of 0
                        // when numberOfRatings is null.
                        overallRatingLabel.text = ("<b>${merchant?.rating?.overallRating}</b> out of <b>${
                            merchant?.rating?.numberOfRatings ?: 0
                        }</b> responses").fromHtml()
                    }

                    // Food, service, cleanliness and value use the same width formula as the
                    // overall bar; a null sub-rating leaves its label and bar unchanged.
                    rating?.foodRating?.apply {
                        val rating = toDouble()
                        foodRatingLabel.text = rating.toString()
                        foodStarRatingBackImage.layoutParams.width =
                            ((rating / 5) * TOTAL_RATING_BACK_IMAGE_WIDTH_DP).toInt()
                                .toDensityPixel()
                        foodStarRatingBackImage.requestLayout()
                    }

                    rating?.serviceRating?.apply {
                        val rating = toDouble()
                        serviceRatingLabel.text = rating.toString()
                        serviceStarRatingBackImage.layoutParams.width =
                            ((rating / 5) * TOTAL_RATING_BACK_IMAGE_WIDTH_DP).toInt()
                                .toDensityPixel()
                        serviceStarRatingBackImage.requestLayout()
                    }

                    rating?.cleanlinessRating?.apply {
                        val rating = toDouble()
                        cleanlinessRatingLabel.text = rating.toString()
                        cleanlinessStarRatingBackImage.layoutParams.width =
                            ((rating / 5) * TOTAL_RATING_BACK_IMAGE_WIDTH_DP).toInt()
                                .toDensityPixel()
                        cleanlinessStarRatingBackImage.requestLayout()
                    }

                    rating?.valueRating?.apply {
                        val rating = toDouble()
                        valueRatingLabel.text = rating.toString()
                        valueStarRatingBackImage.layoutParams.width =
                            ((rating / 5) * TOTAL_RATING_BACK_IMAGE_WIDTH_DP).toInt()
                                .toDensityPixel()
                        valueStarRatingBackImage.requestLayout()
                    }
                }

                // Shows the count in parentheses, for example "(12)", or "(0)" when absent.
                ratingCountLabel.text = "(${rating?.numberOfRatings ?: 0})"

                priceRangeTypeLabel.text = getDiningPriceRangeType(priceRange ?: 0).toString()

                cuisineTypeLabel.text = getCuisineType()

                // The earn-rate container is shown only when there is a benefit today, and the
                // no-reward label gets the opposite flag.
                val hasBenefitToday = hasBenefitToday()

                earnRateContainer.root.setVisible(hasBenefitToday)
                earnRateContainer.noRewardTodayLabel.setVisible(!hasBenefitToday)

                benefits?.apply {
                    val hours = hours
                    // The calendar is set up only when both the benefit list and its hours are
                    // non-empty. At most the first seven benefits are kept as days.
                    if (hours?.isNotEmpty() == true && isNullOrEmpty().not()) {
                        benefitDays = this.take(7).toMutableList()
                        benefitHours = hours.toMutableList()
                        benefitsCalendarRecyclerView.apply {
                            setHasFixedSize(true)
                            layoutManager =
                                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            adapter = benefitsCalendarAdapter
                        }
                    }
                }

                // The earn-rate amount is set only when a benefit exists for today; otherwise the
                // label keeps its layout text.
                if (getBenefitToday() != null) {
                    earnRateContainer.amountLabel.text = getDiningEarnRate().toString()
                }

                hoursTodayLabel.text = HOURS_TODAY + merchant?.getHoursToday()

                websiteButton.setOnClickListener {
                    websiteUrl?.apply {
                        loadInBrowser(this@DiningMerchantDetailActivity, this)
                    }
                }

                location?.let { location ->

                    addressLabel.text = location.address?.address1
                    cityStateLabel.text =
                        "${location.address?.city}, ${location.address?.state} ${location.address?.zip}"

                    directionsButton.setOnClickListener {

                        // With an address, its parts are joined by spaces and passed to Uri.encode
                        // with spaces allowed; the spaces are then turned into plus signs. For
                        // example "1 Main St Springfield IL 62701" becomes
                        // "1+Main+St+Springfield+IL+62701". Without an address the destination is
                        // "latitude,longitude".
                        val geoUri =
                            "http://maps.google.com/maps?saddr=My+Location&daddr=" +
                                    if (location.address != null) {
                                        Uri.encode("${location.address?.address1} " +
                                                "${location.address?.city} " +
                                                "${location.address?.state} " +
                                                "${location.address?.zip}", " ").replace(" ", "+")
                                    } else {
                                        "${location.latitude},${location.longitude}"
                                    }
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)))
                    }

                    // Missing coordinates default to 0.0. The result is converted from meters to
                    // miles before it is compared with MAX_DISTANCE_TO_SHOW_MILES.
                    val distance = getDistanceTo(
                        location.latitude?.toDouble() ?: 0.0,
                        location.longitude?.toDouble() ?: 0.0
                    ).metersToMiles()

                    mplog("distance: $distance  to decimal: ${distance.toOneDecimalExactly()}")

                        // The text is always set first; the check below only hides it when the
                        // distance is too large.
                        distanceLabel.text = distance.toOneDecimalExactly().toString()

                    if (distance > MAX_DISTANCE_TO_SHOW_MILES) {
                        distanceLabel.setVisible(false)
                        mapPinIcon.setVisible(false)
                        miLabel.setVisible(false)
                    }

                    // The safe cast leaves mapFragment null when the fragment under R.id.map is
                    // absent or not a MapFragment, and then no pin is placed.
                    mapFragment =
                        supportFragmentManager.findFragmentById(R.id.map) as? MapFragment
                    mapFragment?.apply {
                        // A single pin at the merchant's coordinates, carrying the computed
                        // distance, is set before getMapAsync receives the fragment itself.
                        locations = listOf(
                            MapLocation(
                                location.latitude?.toDouble() ?: 0.0,
                                location.longitude?.toDouble() ?: 0.0,
                                R.drawable.map_pin_dining,
                                distance
                            )
                        )
                        getMapAsync(this)
                    }
                }

                // apply returns the phone string, so the elvis branch runs only when phone is null
                // and then hides the label.
                phone?.apply {
                    binding.phoneLabel.text = this
                    callButton.setOnClickListener {
                        // Strips dashes, parentheses and dots, so "(555) 123-4567" becomes "555
                        // 1234567"; spaces are kept. The dialer opens only if the result passes
                        // isNullOrEmptyData.
                        val number = replace("-", "").replace("(", "")
                            .replace(")", "").replace(".", "")
                        if (number.isNullOrEmptyData().not()) {
                            Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse("tel:$number")
                            }.also(::startActivity)
                        }
                    }
                } ?: binding.phoneLabel.setVisible(false)

                features?.apply {
                    // The field is replaced before the lazy adapter is first read on the next
                    // lines, so the adapter gets this list.
                    this@DiningMerchantDetailActivity.features = this.toMutableList()
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(this@DiningMerchantDetailActivity)
                        adapter = this@DiningMerchantDetailActivity.adapter
                    }
                }

                // For example a scrollY of 150 gives alpha 0.5, and anything at or above 300 gives
                // full opacity.
                scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    mplog("scrollY: $scrollY  oldScrollY: $oldScrollY")
                    // Fade the title in over the first pixels of scrolling
                    binding.titleLabel.alpha =
                        (if (scrollY < SCROLL_ALPHA_THRESHOLD) scrollY.toFloat() /
                                SCROLL_ALPHA_THRESHOLD
                        else 1f)
                }

                // The coroutine handle is stored in job. After the await, isActive is checked
                // before any view is touched, so a response that arrives after the screen is gone
                // is ignored.
                job = GlobalScope.launch(DISPATCHER_MAIN) {
                    MileagePlusAPIV3.diningGetReviews(id.toString()).await().also {
                        if (this@DiningMerchantDetailActivity.isActive) {
                            val diningGetReviews: DiningGetReviews? = it.response
                            diningGetReviews?.apply {
                                val count = this.reviews?.size ?: 0
                                mplog("Reviews: $count")
                                // The reviews button only gets a listener when at least one review
                                // came back; otherwise it has no click action from this screen.
                                if (count > 0) {
                                    binding.goToReviewsButton.setOnClickListener {
                                        startActivity(
                                            Intent(this@DiningMerchantDetailActivity,
                                                DiningReviewsActivity::class.java).apply {
                                                // The merchant and the fetched reviews go to
                                                // DiningReviewsActivity under the same keys this
                                                // screen reads.
                                                putExtra(EXTRA_DINING_MERCHANT, merchant)
                                                putExtra(EXTRA_DINING_GET_REVIEWS, diningGetReviews)
                                            }
                                        )
                                        overridePendingTransition(R.anim.activity_left_in,
                                            R.anim.activity_left_out
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The only writer of isFavorite; the field and the button drawable are updated together so
     * they stay in step.
     */
    private fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
        binding.favoriteButton.loadDrawable(
            if (isFavorite) R.drawable.fav2_selected_b
            else R.drawable.fav2_unselected_b)
    }

    private fun setAsFavorite(id: String, type: ProgramType, name: String,
                              atcId: String? = null, logoUrl: String? = null) {
        // The current isFavorite decides between add and delete, and it is only flipped when a
        // response came back. Otherwise a toast is shown and the state is left as it was.
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Adding sends id, type, name, atcId and logoUrl, while removing sends only id and
            // type. A non-null response body counts as success.
            if (isFavorite.not()) {
                MileagePlusAPIV3.setUserDataFavorites(id, type, name, atcId, logoUrl)
                    .await().also {
                        it.response?.apply {
                            setFavorite(isFavorite.not())
                        } ?: run {
                            toast("Could not add $name as favorite")
                        }
                    }
            } else {
                MileagePlusAPIV3.deleteUserDataFavorite(id, type = type).await().also {
                    it.response?.apply {
                        setFavorite(isFavorite.not())
                    } ?: run {
                        toast("Could not remove $name from your favorites")
                    }
                }
            }
        }
    }
}
