/*
 * Displays one Visa offer passed in the launching intent under the "VisaOffer" extra. onCreate
 * reads that offer first, then installs a custom action bar with a favorite toggle, fills the
 * labels and a styled description with an expiry notice, and hands the in-store locations to the
 * map fragment. The map stays hidden until the pager reaches page 1. The isFavorite field and the
 * favorite icon change together through setFavorite: first from cached favorites, then after each
 * successful add or delete call. A bus event pans the map to a tapped location.
 */
package com.obtenor.mpx.app.view.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.VisaOfferDetailAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityVisaOfferDetailBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.event.VisaOfferLocationClick
import com.obtenor.mpx.app.extension.daysUntilOfferExpires
import com.obtenor.mpx.app.extension.epochTimeMSToPurchaseDateStringMdYYYY
import com.obtenor.mpx.app.extension.epochTimeMSToYYYY
import com.obtenor.mpx.app.extension.epochTimeToPurchaseDateString
import com.obtenor.mpx.app.extension.getBigImageUrl
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.getIconImageUrl
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.MapLocation
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.view.fragment.MapFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class VisaOfferDetailActivity : BaseActivity() {

    /**
     * Lazy without synchronization; the binding is inflated on its first use, which happens on the
     * main thread in onCreate.
     */
    private val bindingActionBar: ActionbarBackTitleFavoriteBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleFavoriteBinding.inflate(layoutInflater)
    }

    private val binding: ActivityVisaOfferDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVisaOfferDetailBinding.inflate(layoutInflater)
    }

    /**
     * Stays null when the extra is absent, in which case the whole binding block below is skipped
     * and the screen keeps its layout defaults.
     */
    private var visaOffer: Offer? = null
    /**
     * Decides whether setAsFavorite adds or deletes, so it must match the icon drawn by
     * setFavorite.
     */
    private var isFavorite = false
    /**
     * Kept so the pager listener and onVisaOfferLocationClick can reach the map; it stays null
     * when no MapFragment is found at R.id.map.
     */
    private var mapFragment: MapFragment? = null
    override val programColor: String = getProgramColor(ProgramTypeV3.Visa.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any binding work, since everything below depends on the offer.
        visaOffer = intent.getParcelableExtra("VisaOffer")
        setContentView(binding.root)
        setProgramColor()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.apply {
            actionBarTitleLabel.text = getString(R.string.title_visa_offer_detail)
            actionBarBackButton.setOnClickListener { backPressed() }
            // The initial state is true only when the cached favorites contain an entry whose id
            // equals offerId; a missing cache or offer gives false.
            setFavorite(getCachedData(UserFavoritesResponse::class.java)?.favorites?.firstOrNull { it.id == visaOffer?.offerId } != null)
            actionBarFavoriteButton.setOnClickListener {
                visaOffer?.let {
                    // The offer title goes in as the id2 argument.
                    setAsFavorite(it.offerId, ProgramType.Visa, it.merchantName, it.title, it.images?.getIconImageUrl())
                }
            }
        }

        binding.apply {
            visaOffer?.let { offer ->
                featureOffersBannerViewPager.adapter = VisaOfferDetailAdapter(supportFragmentManager, offer)
                // Expiry falls back to the activation record, then to 0; a value of 0 or less
                // selects the plain-title branch.
                val ed = offer.offerExpirationTimestamp ?: offer.activations?.expirationDateTimestamp ?: 0L
                val ad = offer.activatedTimestamp ?: offer.activations?.activationDateTimestamp ?: 0L

                val title = if (ed > 0) {
                    val dateExpires =
                        offer.daysUntilOfferExpires() ?: -1.0
                    val expiringToday =
                        when {
                            // Each check shifts the timestamp back by one more day; for example,
                            // if subtracting one day lands on today, the offer expires tomorrow.
                            // Anything further away yields an empty string, leaving concat with a
                            // trailing space.
                            DateUtils.isToday(ed * 1000) -> "Expires today!"
                            DateUtils.isToday(ed * 1000 - TIME_MS_IN_DAY) -> "Expires tomorrow!"
                            DateUtils.isToday(ed * 1000 - TIME_MS_IN_DAY * 2) -> "Expires in 2 days!"
                            DateUtils.isToday(ed * 1000 - TIME_MS_IN_DAY * 3) -> "Expires in 3 days!"
                            else -> ""
                        }
                    // When expiry and activation share a year, the shorter purchase-date formatter
                    // is used; otherwise the MdYYYY formatter is used.
                    val date = if (ed.epochTimeMSToYYYY() == ad.epochTimeMSToYYYY())
                        ed.epochTimeToPurchaseDateString()
                    else
                        ed.epochTimeMSToPurchaseDateStringMdYYYY()

                    // A period is added only when the title does not already end with one, so
                    // there is never a double period.
                    val notice = "${offer.title}${if (offer.title.orEmpty().endsWith(".")) "" else "."} Expires on $date."
                    val concat = "$notice $expiringToday"
                    SpannableString(concat).apply {
                        // Highlight the expiry notice when the offer ends within three days
                        if (dateExpires in 0.0..3.0) {
                            try {
                                // The +1 skips the space joining notice and expiringToday. For
                                // example, with a 40-character notice and "Expires today!" (14
                                // chars), the spans cover 41..55, ending exactly at concat's end.
                                val startIndex = notice.length + 1
                                // Scale 1f leaves the size unchanged; the color and bold spans do
                                // the visible highlighting.
                                setSpan(RelativeSizeSpan(1f), startIndex, startIndex + expiringToday.length, 0)
                                setSpan(
                                    ForegroundColorSpan(getColor(R.color.hex_cc3333)),
                                    startIndex, startIndex + expiringToday.length,
                                    0
                                )
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    startIndex, startIndex + expiringToday.length, 0
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                // When a span falls outside the text, the styling is dropped and
                                // concat is reported through Track; the unstyled text is still
                                // shown.
                                val parms: Map<String, Any?> =
                                    mapOf(
                                        "e1" to 999,
                                        "e2" to "setSpan",
                                        "e3" to concat
                                    )
                                Track.triggerEvent(parms)
                            }
                        }
                    }
                } else {
                    // Without an expiry timestamp, only the title is shown.
                    SpannableString(offer.title.toString())
                }


                bannerImage.loadImage(offer.images?.getBigImageUrl())
                nameLabel.text = offer.merchantName
                offerDescriptionLabel.text = title
                amountLabel.text = offer.reward?.virtualCurrencyAmount.toString()
                earnRateLabel.text = offer.reward?.currency
                (offer.activations?.activationDateTimestamp ?: offer.activatedTimestamp)?.let {
                    it.epochTimeToPurchaseDateString()?.let { dateAdded ->
                        activationLabel.text = "Added on $dateAdded"
                        activationLabel.setVisible(true)
                    }
                }

                (supportFragmentManager.findFragmentById(R.id.map) as? MapFragment)?.let { mapFragment ->
                    this@VisaOfferDetailActivity.mapFragment = mapFragment
                    // Hidden at start; only onPageSelected reveals it.
                    mapFragment.view?.visibility = View.GONE
                    offer.locations?.inStore?.let { inStore ->
                        val maplocations = arrayListOf<MapLocation>().also {
                            for (index in inStore.indices) {
                                // Inserting at each index into an empty list amounts to appending
                                // in order, so pins follow inStore order.
                                it.add(index, MapLocation(
                                    inStore[index].latitude,
                                    inStore[index].longitude,
                                    R.drawable.map_pin_visa,
                                    inStore[index].distance
                                ))
                            }
                        }

                        mplog("converted to ${maplocations.size} mapLocations")
                        // Assigned before getMapAsync, which passes the fragment itself as the
                        // map-ready callback.
                        mapFragment.locations = maplocations

                    }

                    mplog("mapFragment good")
                    // Requested even when the offer has no in-store locations.
                    mapFragment.getMapAsync(mapFragment)
                }

                binding.featureOffersBannerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        mplog("featureOffersBannerViewPager.onPageSelected $position")
                        mapFragment?.view?.apply {
                            // Page 1 shows the map only when the offer, read at callback time, has
                            // in-store locations; every other page hides it.
                            visibility =
                                if (position == 1) (if (!(visaOffer?.locations?.inStore.isNullOrEmpty())) View.VISIBLE
                                else View.GONE)
                                else View.GONE
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                });
            }

        }

    }

    /**
     * Bus subscriber that pans the map to the tapped location, passing true to moveTo; it does
     * nothing when no map fragment was found.
     */
    @Subscribe
    fun onVisaOfferLocationClick(visaOfferLocationClick: VisaOfferLocationClick) {
        mplog("Clicked on visa offer location ${visaOfferLocationClick.location.addressLine1}")
        mapFragment?.moveTo(
            LatLng(visaOfferLocationClick.location.latitude, visaOfferLocationClick.location.longitude),
            true
        )
    }

    /**
     * The single place that updates both the flag and the icon, keeping them in step.
     */
    private fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
        bindingActionBar.actionBarFavoriteButton.loadDrawable(if (isFavorite) R.drawable.fav2_selected_b else R.drawable.fav2_unselected_b)
    }

    private fun setAsFavorite(
        id: String?,
        programType: ProgramType,
        name: String?,
        id2: String? = null,
        imageURL: String? = null,
    ) {
        // Runs on DISPATCHER_MAIN, so the awaited results update the UI and show toasts on that
        // dispatcher.
        GlobalScope.launch(DISPATCHER_MAIN) {
            // The branch follows isFavorite at launch; the state flips only on a non-null
            // response, otherwise a toast appears and the state is unchanged.
            if (!isFavorite) {
                MileagePlusAPIV3.setUserDataFavorites(id.orEmpty(), programType, name.orEmpty(), id2, imageURL)
                    .await().response?.let {
                        setFavorite(!isFavorite)
                    } ?: run {
                    toast("Could not add $name as favorite")
                }
            } else {
                // Deletion sends only the id and program type; name, title and image are used only
                // when adding.
                MileagePlusAPIV3.deleteUserDataFavorite(id.orEmpty(), type = programType)
                    .await().response?.let {
                        setFavorite(!isFavorite)
                    } ?: run {
                    toast("Could not remove $name from your favorites")
                }
            }
        }
    }

}
