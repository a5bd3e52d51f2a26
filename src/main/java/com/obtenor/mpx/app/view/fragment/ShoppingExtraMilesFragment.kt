/*
 * Shows the shopping extra-miles screen: a feature-offers pager, an optional alert message from
 * Prefs, a dismissible yellow banner and a header banner pager filled from MileagePlusAPIV3.
 * onViewCreated wires the static views and click handlers, and onStart launches a coroutine that
 * awaits the header and terms-and-conditions responses one after the other. It then fills the
 * banner pager, sizes it to the first image's aspect ratio through Glide, and enables the terms
 * links only for a usable first entry. Yellow-banner visibility comes from bus events and the
 * close button, always gated by carteraCanDisplayYellowBanner. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ImagePagerAdapter
import com.obtenor.mpx.app.adapter.ShoppingExtraMileFragmentAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentShoppingExtraMilesBinding
import com.obtenor.mpx.app.event.DisplayNeverMissAMileBannerEvent
import com.obtenor.mpx.app.event.ShoppingOverlayEvent
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.carteraCanDisplayYellowBanner
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class ShoppingExtraMilesFragment : BaseFragment() {

    private var _binding: FragmentShoppingExtraMilesBinding? = null
    /**
     * Reading this while _binding is null, before onCreateView or after onDestroyView, throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShoppingExtraMilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so any later binding access fails
        // instead of touching a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            with(binding) {
                featureOffersBannerViewPager.adapter = ShoppingExtraMileFragmentAdapter(childFragmentManager)
                // Tapping the banner body posts ShoppingOverlayEvent(false) on the bus rather than
                // handling the tap locally.
                neverMissAMileContainer.setOnClickListener { bus.post(ShoppingOverlayEvent(false)) }
                neverMissAMileCloseButton.setOnClickListener {
                    // The dismissal time is stored before hiding, and showYellowBanner logs the
                    // current time against it.
                    Prefs.lastCarteraDismissedYellowBanner = currentEpochTime
                    showYellowBanner(false)
                }

                Prefs.alertMessageShopping.let {
                    // Null or empty hides the alert container; any other text is shown as it
                    // stands.
                    if (it.isNullOrEmpty()) {
                        alertMessageContainer.visibility = View.GONE
                    } else {
                        alertMessageContainer.visibility = View.VISIBLE
                        alertMessageText.text = it
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mplog("ShoppingExtraMilesFragment.onStart ${activity}")
        activity?.let { act ->
            job = GlobalScope.launch(DISPATCHER_MAIN) {
                with(binding) {
                    val response = MileagePlusAPIV3.shoppingGetExtraMilesHeader().await()

                    val extraMilesTermsAndConditions = MileagePlusAPIV3.shoppingGetExtraMilesHeaderTermsAndConditions().await()

                    // Checked after both suspending calls because the fragment may no longer be
                    // active by then. When inactive, nothing below runs, and the spinner stays
                    // visible.
                    if(this@ShoppingExtraMilesFragment.isActive) {
                        response.response?.response?.let { extraMilesBanners ->
                            extraMilesBanners.map { it.assets.image }.let {
                                // Only the first image sets the pager's shape. With an empty list
                                // this is null, and it is still passed to Glide.
                                val bannerUrl = it.firstOrNull()

                                mplog("bannerUrl: $bannerUrl")

                                Glide.with(this@ShoppingExtraMilesFragment).asBitmap()
                                        .load(bannerUrl)
                                        .into(object: CustomTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                val w = resource.width
                                                val h = resource.height
                                                mplog("$bannerUrl $w x $h")
                                                // Zero-sized bitmaps are skipped, so a ratio such as
                                                // "0:0" is never applied.
                                                if(w > 0 && h> 0) {
                                                    setBannerImageDimensions(w, h)
                                                }
                                            }

                                            // Nothing to release, because the bitmap is used only
                                            // inside onResourceReady.
                                            override fun onLoadCleared(placeholder: Drawable?) {}
                                        })
                                // The pager receives every image URL, even though only the first
                                // one sized it.
                                bannerViewPager.adapter = ImagePagerAdapter(childFragmentManager, it)
                            }
                        }

                        extraMilesTermsAndConditions.response?.response?.let { tc ->
                            if (tc.isNotEmpty()) {
                                tc.first().let {
                                    val offerTitle = it.offerTitle
                                    val termsAndConditions = it.termsAndConditions

                                    // Both links stay hidden unless a title exists and the body is
                                    // longer than 10 characters. For example, a 9-character body
                                    // like "See terms" leaves them hidden.
                                    if (offerTitle != null && termsAndConditions != null && termsAndConditions.length > 10) {
                                        tapForTermsAndConditions.visibility = View.VISIBLE

                                        bannerOverlayButton.visibility = View.VISIBLE
                                        bannerOverlayButton.setOnClickListener { _ ->
                                            onExtraMilesBannerTermsAndConditionsTapped(offerTitle, termsAndConditions)
                                        }

                                        tapForTermsAndConditions.setOnClickListener { _ ->
                                            onExtraMilesBannerTermsAndConditionsTapped(offerTitle, termsAndConditions)
                                        }

                                    }
                                }
                            }
                        }

                        // Hidden whenever the fragment is active, even if either response carried
                        // no data.
                        bannerSpinner.setVisible(false)
                    }
                }
            }
        }
    }

    fun setBannerImageDimensions(w: Int, h: Int) {
        binding.bannerViewPager.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            // A 1200 x 400 image gives "1200:400", so ConstraintLayout sizes the pager at 3:1 to
            // match the banner.
            params.dimensionRatio = "$w:$h"
        }
    }

    fun onExtraMilesBannerTermsAndConditionsTapped(title: String, body: String) {
        // The title and body are interpolated as they are, so any markup in the terms body renders
        // as HTML inside the page.
        val htmlString = """<!doctype html>
<html>
<head>
<style>
body { font-family:-apple-system,Helvetica Neue,Sans-Serif; font-size: 12px; padding: 10px }
h3 { font-family:-apple-system,Helvetica Neue,Sans-Serif; font-size: 16px; margin:0; padding: 0; }
h2 { font-family:-apple-system,Helvetica Neue,Sans-Serif; font-size: 14px; margin:0; padding: 0; border-bottom: 1px solid #999; margin-bottom: 10px;}
p { margin:0; padding: 0px 0px 10px; 0px; }
</style>
</head>
<body><center><h3>$title</h3></center><br/><br/>$body</body></html>"""

        // Opens MPLegalActivity with the "htmlString" and "title" extras. This is skipped when the
        // fragment has no activity.
        activity?.let {
            AnkoInternals.internalStartActivity(it, MPLegalActivity::class.java, arrayOf(
                    "htmlString" to htmlString,
                    "title" to title
            ))
        }
        // Called right after the start so the slide-in animation applies to the legal screen.
        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    /**
     * Otto delivers the banner event here, and its show flag is passed straight on.
     */
    @Subscribe fun onDisplayNeverMissAMileBannerEvent(evt: DisplayNeverMissAMileBannerEvent) {
        showYellowBanner(evt.show)
    }

    fun showYellowBanner(show: Boolean) {
        mplog("now: $currentEpochTime")
        mplog("last closed ts: ${Prefs.lastCarteraDismissedYellowBanner}")
        mplog("diff: ${currentEpochTime - Prefs.lastCarteraDismissedYellowBanner}")
        mplog("ms in month: 2592000000")
        mplog("carteraCanDisplayYellowBanner: ${carteraCanDisplayYellowBanner()}")
        // The banner is visible only when show is true and carteraCanDisplayYellowBanner() allows
        // it. Otherwise it is always hidden.
        binding.neverMissAMileContainer.setVisible(if(carteraCanDisplayYellowBanner()) show else false)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance() = ShoppingExtraMilesFragment()
    }
}
