/*
 * Shows dining merchants near a location as a list, a swipeable pager and map markers, plus a
 * header with the member's dining status. onViewCreated wires the views, then loadData fills the
 * shared data list from cache or the network and pushes it into both adapters and the map
 * fragment. Pager, list taps, marker taps and bus events all index into that same data list, so
 * the pager, list and data must stay in the same order. Member status reads only Prefs and is
 * redrawn on each resume and after an email opt-in.
 */
package com.obtenor.mpx.app.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.DiningNearbyAdapter
import com.obtenor.mpx.app.adapter.DiningNearbyViewPagerAdapter2
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentDiningNearby2Binding
import com.obtenor.mpx.app.enum_.EventType
import com.obtenor.mpx.app.event.ChangeMapButtonVisibilityEvent
import com.obtenor.mpx.app.event.OnActionBarRightButtonClicked
import com.obtenor.mpx.app.event.OnDiningMerchantClicked
import com.obtenor.mpx.app.event.OnMapMarkerClickedEvent
import com.obtenor.mpx.app.extension.diningEarnRate
import com.obtenor.mpx.app.extension.diningMemberTierDescription
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.hasBenefitToday
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isOpenToday
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.visible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.diningEvent
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.logCurrentTime
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.MapLocation
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.dining.DiningATLLocation
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.DiningSearchLocationActivity
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class DiningNearbyFragment2 : BaseFragment(), OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentDiningNearby2Binding? = null

    /**
     * Throws once onDestroyView has cleared _binding. Coroutines below check isActive before
     * touching it because they can outlive the view.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use around the list held in data at that moment; later loads reassign data
     * and hand the new list over through load.
     */
    private val adapter by lazy { DiningNearbyAdapter(Glide.with(this), data) }
    private val viewPagerAdapter by lazy {
        activity?.let {
            DiningNearbyViewPagerAdapter2(childFragmentManager, mutableListOf())
        }
    }

    /**
     * Merchants sorted by ascending distance. The pager, list and marker events look merchants up
     * by position or id in this list, so it must match what both adapters were last given.
     */
    private var data: MutableList<DiningMerchant> = mutableListOf()
    /**
     * Looked up in onViewCreated and again after each successful load; stays null if the container
     * holds no MapFragment2.
     */
    private var mapFragment: MapFragment2? = null

    /**
     * Registered as a field initializer, which meets the rule that result launchers be registered
     * before the fragment is created. Cancelled or failed picks are ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onIntentResult(result.data)
            }
        }

    companion object {
        fun newInstance() = DiningNearbyFragment2()
    }

    /**
     * Prefs may have changed while another screen was on top, so the header is rebuilt on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        renderMemberStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningNearby2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also { bind ->
            with (bind.recyclerView) {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@DiningNearbyFragment2.adapter
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@DiningNearbyFragment2)
            }
            // Hidden until the map reports a move.
            bind.redoSearchButton.visibility = View.GONE

            // Searches around the current map centre with fetchNewData set, so the cache is
            // skipped, then hides the button until the next move.
            bind.redoSearchButton.setOnClickListener {
                mapFragment?.also {
                    val currentLocation = it.getMapCenter()
                    loadData(fetchNewData = true, latitude = currentLocation.latitude, longitude = currentLocation.longitude)
                }
                bind.redoSearchButton.visibility = View.GONE
            }

            mapFragment = childFragmentManager.findFragmentById(R.id.map) as? MapFragment2
            // Runs on every map move. The bold span starts at indexOf("map area") and runs to the
            // end; in this 25-character text that is 17..25.
            mapFragment?.onMapMoved = {
                binding.redoSearchButton.visibility = View.VISIBLE
                val text = SpannableString("Merchants in the map area").apply {
                    val style = StyleSpan(android.graphics.Typeface.BOLD)
                    setSpan(style, indexOf("map area"), length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (binding.locationText.text.toString() != text.toString()) {
                    binding.locationText.text = text
                }
            }

            with (bind.viewPager) {
                adapter = viewPagerAdapter
                addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {}

                    // Uses the page index as an index into data, which holds because the pager is
                    // always loaded with the same list. Moves the map to that merchant's marker
                    // and records a view event.
                    override fun onPageSelected(position: Int) {
                        val merchantId = data[position].id.toString()
                        mapFragment?.goToMarker(merchantId)
                        diningEvent(EventType.VIEW, merchantId)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }

            // The picked location comes back through activityLauncher to onIntentResult.
            bind.locationUpdateButton.setOnClickListener {
                activity?.also {
                    val intent = Intent(it, DiningSearchLocationActivity::class.java)
                    activityLauncher.launch(intent)
                    it.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            }

            // Needs an email in Prefs; without one only an error dialog is shown. After
            // confirmation it runs opt-in, then a member tier fetch, in sequence, hiding the
            // progress dialog on every exit path.
            bind.earnMoreContainer.setOnClickListener {
                val emailAddress = Prefs.emailAddress
                if (emailAddress == null) {
                    dialogHelper.showOkDialog(
                        title = "Error",
                        message = "Your MileagePlus profile does not have an email address set. Please add your email to your MileagePlus profile and try again."
                    )
                } else {
                    dialogHelper.showOkCancelDialog(
                        title = "Subscribe",
                        message = "Yes, I want to earn more miles per $1 spent while dining. Email me occasionally about restaurants in my area.<br><br>Your email on profile is <br><span style=\"color:#002244\">$emailAddress</span>",
                        okay = "Subscribe now",
                        cb = {
                            GlobalScope.launch(DISPATCHER_MAIN) {
                                dialogHelper.showProgress(message = "Please wait...")
                                val result =
                                    MileagePlusAPIV3.diningEmailOptIn().await()
                                result.exception?.also {
                                    dialogHelper.hideProgress()
                                    dialogHelper.showOkDialog(
                                        title = "Error",
                                        message = "Your subscription preference could not be updated. Please try again later or use the MileagePlus Dining website to update it."
                                    )
                                    return@launch
                                }

                                // Only the failure of this call is checked here; its value is not
                                // read in this method.
                                val memberTierResult =
                                    MileagePlusAPIV3.diningGetMemberTier().await()
                                dialogHelper.hideProgress()
                                memberTierResult.exception?.also {
                                    dialogHelper.showOkDialog(
                                        title = "Error",
                                        message = "Your subscription preference could not be retrieved. Please try again later or use the MileagePlus Dining website to confirm."
                                    )
                                    return@launch
                                }

                                // Redraws the header once the user dismisses the success dialog.
                                dialogHelper.showOkDialog(
                                    title = "You're subscribed",
                                    message = "You are now eligible for VIP status and can earn the maximum number of miles per dollar."
                                ) {
                                    renderMemberStatus()
                                }
                            }
                        }
                    )
                }
            }

            bind.includedHeader.memberTierImage.setOnClickListener {
                activity?.also {
                    it.startActivity<MPLegalActivity>("legalUrl" to "https://assets.example/v2/mpdchart.html", "title" to "Membership chart")
                }
                activity?.also {
                    it.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            }

            bind.earnMore.text = getStr(R.string.dining_earn_6x_more).fromHtml()
            bind.subscribeToEmails.text = getStr(R.string.dining_subscribe).fromHtml()
        }

        // Default arguments: cached merchants first, network only when the cache is empty.
        loadData()
        renderMemberStatus()

        binding.also { bind ->
            if (Prefs.diningEnrolled) {
                Prefs.alertMessageDining.also {
                    if (!it.isNullOrEmpty()) {
                        bind.alertMessageContainer.visibility = View.VISIBLE
                        bind.alertMessageText.text = it
                    } else {
                        bind.alertMessageContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the header from Prefs only, with no network call. The tier image maps "2" to the
     * tier 2 image, "3" or "4" to the tier 4 image, and anything else, null included, to the tier
     * 0 image. It ends by calling checkEnrolledCards for the earn description.
     */
    private fun renderMemberStatus() {
        binding.also { bind ->
            var hasEnrolledCards = false
            // True only if the cached card response exists and its result list has at least one
            // entry.
            Prefs.diningGetCards?.let {
                hasEnrolledCards = it.result?.isNotEmpty() ?: false
            }

            mplog("=== renderMemberStatus ===")
            mplog("Prefs.rnMemberTier: ${Prefs.rnMemberTier}")
            mplog("hasEnrolledCards: $hasEnrolledCards")
            mplog("diningEnrolled: ${Prefs.diningEnrolled}")

            bind.includedHeader.memberTierImage.loadDrawable(when (Prefs.rnMemberTier) {
                "2" -> R.drawable.mpd_statusheader_tier2_3
                "3", "4" -> R.drawable.mpd_statusheader_tier4_3
                else -> R.drawable.mpd_statusheader_tier0_3
            })

            with (bind.earnMoreContainer) {
                // Example: enrolled, tier "1" and one card shows the earn-more box; tier "3" or no
                // cards hides it.
                this.visible = Prefs.diningEnrolled
                        && Prefs.rnMemberTier != "2"
                        && Prefs.rnMemberTier != "3"
                        && Prefs.rnMemberTier != "4"
                        && hasEnrolledCards
            }

            with (bind.includedHeader.root) {
                visible = Prefs.diningEnrolled
            }

            bind.includedHeader.includedEarnRateContainer.amountLabel.text = diningEarnRate.toString()
        }
        checkEnrolledCards()
    }

    /**
     * Without fetchNewData, a non-empty cache is used and no request is sent. Otherwise nearby
     * merchants are requested for the given coordinates. Either way the result is sorted by
     * distance, loaded into both adapters, and turned into map markers.
     */
    fun loadData(
        fetchNewData: Boolean = false,
        latitude: Double? = null,
        longitude: Double? = null
    ) {
        mplog("loadData: fetchNewData: $fetchNewData latitude: $latitude longitude: $longitude")
        // Launched in GlobalScope, so it keeps running after the view is destroyed. Each resume
        // point re-checks isActive before using binding.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            // The cache is read on the IO dispatcher; a missing cache or null merchant list counts
            // as empty.
            val cachedData = if (!fetchNewData) {
                val result = GlobalScope.async(DISPATCHER_IO) {
                    getCachedData(DiningNearby::class.java)?.merchants
                }.await()
                result ?: emptyList()
            } else emptyList()

            if (!isActive) return@launch

            // Cache hit: the spinner is shown and hidden in the same main-thread pass, and no
            // request is made.
            if (cachedData.isNotEmpty()) {
                binding.spinner.visible = true
                data = cachedData.sortedBy { it.distance }.toMutableList()
                adapter.load(data)
                viewPagerAdapter?.load(data)
                binding.spinner.visible = false
            } else {
                binding.spinner.visible = true

                // fetchNewData is always true here, even when the cache was simply empty.
                val result = MileagePlusAPIV3.diningGetNearby(lat = latitude, lng = longitude, fetchNewData = true).await()

                if (isActive) {
                    binding.spinner.visible = false

                    // A null response or an empty merchant list shows the message and leaves data
                    // as it was, so the map button is hidden only if no earlier load filled it.
                    result.response?.merchants?.let { merchants ->
                        if (merchants.isNotEmpty()) {
                            data = merchants.sortedBy { it.distance }.toMutableList()

                            adapter.load(data)
                            viewPagerAdapter?.load(data)
                        } else {
                            binding.messageText.text = "No nearby merchants."
                        }
                    } ?: run { binding.messageText.text = "No nearby merchants." }

                    if (data.isEmpty()) bus.post(ChangeMapButtonVisibilityEvent(false))
                }
            }

            // Sent on every run, with the current merchant count as a string.
            qmSendEvent(118, data.size.toString())

            // Markers are rebuilt only when there are merchants; an empty result leaves the map's
            // previous markers in place.
            if (isActive && data.isNotEmpty()) {
                mapFragment = childFragmentManager.findFragmentById(R.id.map) as MapFragment2
                mapFragment?.also { map ->
                    val markers: MutableList<MapLocation> = mutableListOf()
                    (0 until data.size).forEach { i ->
                        val merchant = data[i]
                        // Debug logging covers only the nearest merchant.
                        if (i == 0) {
                            mplog("=== ${merchant.name} - ${merchant.id} ===")
                            mplog("hasBenefitToday: ${merchant.hasBenefitToday()}  isOpenToday: ${merchant.isOpenToday()}")
                        }
                        // Merchants without a location, or missing either coordinate, get no
                        // marker, so markers can be shorter than data. The pin is grey when
                        // hasBenefitToday is false.
                        merchant.location?.also { location ->
                            val markerLatitude = location.latitude
                            val markerLongitude = location.longitude
                            val markerDistance = merchant.distance
                            if (markerLatitude != null && markerLongitude != null) {
                                markers.add(
                                    MapLocation(
                                        latitude = markerLatitude,
                                        longitude = markerLongitude,
                                        iconResouce = if (merchant.hasBenefitToday()) R.drawable.map_pin_dining else R.drawable.map_pin_grayedout,
                                        distance = markerDistance,
                                        title = merchant.name,
                                        id = merchant.id.toString()
                                    )
                                )
                            }
                        }
                    }

                    // Locations are set before getMapAsync so the map's ready callback can place
                    // them.
                    map.locations = markers
                    map.getMapAsync(map)
                }
            }
        }
    }

    /**
     * Bus subscriber: finds the merchant with the marker's id and scrolls the pager to it, which
     * in turn fires onPageSelected.
     */
    @Subscribe
    fun onMapMarkerClicked(event: OnMapMarkerClickedEvent) {
        data.firstOrNull { it.id.toString() == event.id }?.also {
            val index = data.indexOf(it)
            if (index > -1) {
                binding.viewPager.setCurrentItem(index, true)
            }
        }
    }

    /**
     * Each bar-button press flips all three containers, so the map and list views swap each time.
     * Event 80 is sent only when the map becomes visible.
     */
    @Subscribe
    fun onActionBarRightButtonClicked(event: OnActionBarRightButtonClicked) {
        binding.also { bind ->
            with(bind.mapViewContainer) { this.visible = !this.visible }
            with(bind.listViewContainer) { this.visible = !this.visible }
            with(bind.locationContainer) { this.visible = !this.visible }

            if (bind.mapViewContainer.visible) {
                qmSendEvent(80)
            }
        }
    }

    /**
     * Repeats the card check from renderMemberStatus. With cards, the tier description is shown in
     * normal text; without any, a no-cards message is shown in the error colour.
     */
    private fun checkEnrolledCards() {
        var hasEnrolledCards = false
        Prefs.diningGetCards?.also {
            it.result?.also {
                if (it.isNotEmpty()) {
                    hasEnrolledCards = true
                }
            }
        }
        binding.includedHeader.apply {
            diningEarnDescription.text = getStr(if (hasEnrolledCards) diningMemberTierDescription else R.string.dining_your_earn_rate_as_member_no_enrolled_cards)
            diningEarnDescription.textColor = getColorRes(if (hasEnrolledCards) R.color.hex_333333 else R.color.red_error)
        }
    }

    @Subscribe
    fun onDiningMerchantClick(event: OnDiningMerchantClicked) {
        onMerchantSelected(event.merchant)
    }

    /**
     * A position from a stale tap can fall outside data after a reload; that case is only logged.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            onMerchantSelected(data[position])
        } catch (ex : IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches full merchant detail before opening the detail screen. A null response shows an
     * error naming the merchant instead.
     */
    fun onMerchantSelected(merchant: DiningMerchant) {
        GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress(message = "Loading...")

            val result =
                MileagePlusAPIV3.diningGetMerchantDetail(id = merchant.id)
                    .await()

            // Stops here once the isActive check fails, before the progress dialog is hidden.
            if (!isActive) return@launch

            dialogHelper.hideProgress()

            result.response?.let { response ->
                logCurrentTime("[go to dining merchant details]")
                activity?.also {
                    it.startActivity<DiningMerchantDetailActivity>("diningMerchant" to response)
                }
                activity?.also {
                    it.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            } ?: dialogHelper.showOkDialog(
                title = "Error",
                message = "Could not load ${merchant.name} details. Please try again later."
            )
        }
    }

    private fun onIntentResult(data: Intent?) {
        val location = data?.let {
            // From API 33 the typed getParcelableExtra overload is used; older versions cast the
            // untyped result, which gives null for a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("diningLocation", DiningATLLocation::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>("diningLocation") as? DiningATLLocation
            }
        }
        val useCurrentLocation = data?.getBooleanExtra("dining_use_current_location", false)

        mplog("DiningNearby.onIntentResult. useCurrentLocation: $useCurrentLocation location: ${location?.name}")

        // The picked name is shown first, even if a later branch replaces it.
        location?.name?.also {
            binding.locationText.text = it
        }

        // The current-location flag wins over coordinates and reloads without coordinates.
        // Otherwise both coordinates must be present; a string that does not parse becomes null
        // for that argument. With neither, only the label changes.
        if (useCurrentLocation == true) {
            binding.locationText.text = getText(R.string.dining_showing_merchants_near_you)
            loadData(fetchNewData = true)
        } else if (location?.latitude != null && location.longitude != null) {
            loadData(fetchNewData = true, latitude = location.latitude!!.toDoubleOrNull(), longitude = location.longitude!!.toDoubleOrNull())
        }
    }
}
