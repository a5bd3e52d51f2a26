/*
 * Shows the member's current Visa card offers in a list, activates new offers as they come into
 * view and displays a summary bar and an optional web banner. Data enters through onResume, which
 * re-renders the response already held in memory or else calls loadData; loadData reads the cached
 * VCNGetOffers on the IO dispatcher and falls back to the API. onLoadedData sorts the offers,
 * hands them to the adapter and, after a short delay, passes each fully visible position to
 * activateOffer, while scroll events pass the last visible position. activateOffer calls the
 * activation API for offers still marked new, saves the shared response on success and refreshes
 * the summary bar through analyzeOffers. The summary text comes from counters stored in Prefs, not
 * from the loaded list.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.VisaCurrentOfferAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN
import com.obtenor.mpx.app.databinding.FragmentCurrentVisaOffersBinding
import com.obtenor.mpx.app.enum_.VisaOfferActivateStatus
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.errorMessage
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActivated
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.isNew
import com.obtenor.mpx.app.extension.offerAnalyze
import com.obtenor.mpx.app.extension.save
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import com.obtenor.mpx.app.view.activity.VisaOfferDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Implements OnItemClickListener so that row taps registered through addOnItemClickListener reach
 * onItemClicked.
 */
class VisaCurrentOffersFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentCurrentVisaOffersBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * from the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Replaced as a whole by onLoadedData with the sorted copy; positions from scroll, click and
     * activation all index into this list, which is the same instance handed to the adapter.
     */
    private var offers = mutableListOf<Offer>()
    /**
     * The last rendered response; its Offer objects are the same instances held in offers, so
     * state changed in activateOffer is written out when this is saved. Once set, onResume skips
     * loading.
     */
    private var vcnGetOffers: VCNGetOffers? = null

    /**
     * Built on first access, starting from the offers list as it is at that moment; later data
     * reaches it through adapter.load.
     */
    private val adapter by lazy {
        VisaCurrentOfferAdapter(Glide.with(this), offers)
    }

    companion object {
        fun newInstance(): VisaCurrentOffersFragment {
            return VisaCurrentOffersFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCurrentVisaOffersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The first resume finds no response and loads one; later resumes re-render the stored
        // response without cache or network access, which also reruns the delayed activation and
        // impression pass.
        vcnGetOffers?.let { onLoadedData(it) } ?: loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list, summary bar and banner are set up only when the isActive check passes and an
        // activity is attached; otherwise linearLayoutManager stays uninitialised.
        if (isActive) {
            activity?.let { activity ->
                with(binding.recyclerView) {
                    linearLayoutManager = LinearLayoutManager(activity)
                    layoutManager = linearLayoutManager
                    adapter = this@VisaCurrentOffersFragment.adapter
                    addOnItemClickListener(this@VisaCurrentOffersFragment)
                    // Each scroll state change, such as the start of a drag or the final idle,
                    // sends the last even partly visible position to activateOffer; rows scrolled
                    // past between two state changes are not sent from here.
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            recyclerView.layoutManager?.let {
                                activateOffer(linearLayoutManager.findLastVisibleItemPosition())
                            }
                        }
                    })
                }
                // Fills the bar once at setup; refreshes after a successful activation go through
                // analyzeOffers.
                createYellowBarText()

                binding.webView.isVerticalScrollBarEnabled = true
                binding.webView.isHorizontalScrollBarEnabled = false
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.webViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                    }

                    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url?.toString()
                        if (this@VisaCurrentOffersFragment.activity != null && url != null) {
                            // Navigation inside the banner is loaded into the same WebView when
                            // the fragment is attached and the URL is present; returning false
                            // also lets the WebView continue to that URL itself.
                            view?.loadUrl(request?.url.toString())
                        }
                        return false
                    }
                }

                // The banner and its touch handler are set up only when a banner URL is stored in
                // Prefs.
                Prefs.visaBannerOfferUrl?.let {
                    binding.webView.loadUrl(it)
                    binding.webView.setOnTouchListener { v, event ->
                        // Touching the banner opens its terms in MPLegalActivity
                        if (event.action == MotionEvent.ACTION_UP) {
                            val tos = Prefs.visaBannerTosTitle ?: "More Details"
                            this@VisaCurrentOffersFragment.activity?.let {
                                it.startActivity<MPLegalActivity>("legalUrl" to Prefs.visaBannerTosUrl, "title" to tos)
                            }
                            this@VisaCurrentOffersFragment.activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                        }

                        // Returning false leaves the touch unconsumed, so the WebView still
                        // scrolls and handles links while each finger lift also opens the terms
                        // screen.
                        return@setOnTouchListener false
                    }
                }
            }
        }
    }

    /**
     * Assigned only in onViewCreated; the scroll listener and lastVisibleItemPosition read it, so
     * onLoadedData's delayed pass relies on that setup having run.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Unlike the scroll listener, which uses the last partly visible row, this counts only fully
     * visible rows, so the initial activation pass leaves out a row cut off at the bottom.
     */
    private val lastVisibleItemPosition: Int
        get() {
            return linearLayoutManager.findLastCompletelyVisibleItemPosition()
        }

    /**
     * Shows the bar only for enrolled members with a positive counter; when getYellowBarText
     * returns null the label keeps the visibility it already has.
     */
    private fun createYellowBarText() {
        if (activity != null) {
            if (Prefs.vcnEnrolled) {
                getYellowBarText()?.let { spannableString ->
                    binding.expiringLabel.text = spannableString
                    binding.expiringLabel.setVisible(true)
                }
            }
        }
    }

    /**
     * Builds the summary from the Prefs new and expiring counters, with plural wording for counts
     * above 1; the new-offer phrase gets blue_bold_text and bold, the expiring phrase hex_cc3333
     * and bold.
     */
    private fun getYellowBarText(): SpannableString? {
        // Each positive counter sets its own bit, so two positive counters give 3 and select the
        // combined sentence; zero or negative counts leave their bit clear.
        var vcnStat = 0 // bitwise: 1: new, 2: expiring soon, 3: both
        if (Prefs.visaNewCount > 0) {
            vcnStat = vcnStat or 1
        }
        if (Prefs.visaExpiringCount > 0) {
            vcnStat = vcnStat or 2
        }
        val newStr = "${Prefs.visaNewCount} new offer${if (Prefs.visaNewCount > 1) "s" else ""}"
        val expStr = "${Prefs.visaExpiringCount} offer${if (Prefs.visaExpiringCount > 1) "s" else ""}"
        val scrollNewStr = "Scroll down to view ${if (Prefs.visaNewCount > 1) "them" else "it"}"
        val scrollExpStr = "Scroll down to view ${if (Prefs.visaExpiringCount > 1) "them" else "it"}"
        mplog("GetOffers vcnStat = $vcnStat  newStr: $newStr  expStr: $expStr")
        when (vcnStat) {
            1 -> {
                val str = "You have $newStr available. $scrollNewStr"
                val spannableString = SpannableString(str)
                // Span ranges are start-inclusive, end-exclusive
                try {
                    // Offset 9 is the length of "You have ", so the span covers exactly newStr: a
                    // count of 2 gives "2 new offers", indices 9 to 21.
                    spannableString.setSpan(RelativeSizeSpan(1.0f), 9, 9 + newStr.length, 0)
                    spannableString.setSpan(ForegroundColorSpan(requireActivity().getColor(R.color.blue_bold_text)), 9, 9 + newStr.length, 0)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 9, 9 + newStr.length, 0)
                } catch (e: IndexOutOfBoundsException) {
                    // A failed span is reported through Track with the full text, and the string
                    // is still returned with whichever spans were set before the failure.
                    Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to str))
                }
                return spannableString
            }
            2 -> {
                val str = "You have $expStr expiring within 3 days. $scrollExpStr"
                val spannableString = SpannableString(str)
                // Span ranges are start-inclusive, end-exclusive
                try {
                    // Same offset as the new-offer case: a count of 1 gives "1 offer", covering
                    // indices 9 to 16.
                    spannableString.setSpan(RelativeSizeSpan(1.0f), 9, 9 + expStr.length, 0)
                    spannableString.setSpan(ForegroundColorSpan(requireActivity().getColor(R.color.hex_cc3333)), 9, 9 + expStr.length, 0)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 9, 9 + expStr.length, 0)
                } catch (e: IndexOutOfBoundsException) {
                    Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to str))
                }
                return spannableString
            }
            3 -> {
                // The combined sentence always ends with "them", even when both counts are 1.
                val str = "You have $newStr available and $expStr expiring within 3 days. Scroll down to view them."
                val spannableString = SpannableString(str)
                // Span ranges are start-inclusive, end-exclusive
                try {
                    spannableString.setSpan(RelativeSizeSpan(1.0f), 9, 9 + newStr.length, 0)
                    spannableString.setSpan(ForegroundColorSpan(requireActivity().getColor(R.color.blue_bold_text)), 9, 9 + newStr.length, 0)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 9, 9 + newStr.length, 0)
                    // 15 is the length of " available and ", so the expiring phrase starts right
                    // after it: with counts 2 and 1, "2 new offers" spans 9 to 21 and "1 offer"
                    // spans 36 to 43.
                    spannableString.setSpan(RelativeSizeSpan(1.0f), 9 + newStr.length + 15, 9 + newStr.length + 15 + expStr.length, 0)
                    spannableString.setSpan(ForegroundColorSpan(requireActivity().getColor(R.color.hex_cc3333)), 9 + newStr.length + 15, 9 + newStr.length + 15 + expStr.length, 0)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 9 + newStr.length + 15, 9 + newStr.length + 15 + expStr.length, 0)
                } catch (e: IndexOutOfBoundsException) {
                    Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to str))
                }
                return spannableString
            }
            else -> {
                // Reached when both counters are zero or negative; createYellowBarText then leaves
                // the label alone and analyzeOffers hides it.
                return null
            }
        }
    }

    /**
     * The launched coroutine is stored in job; the cache read runs on the IO dispatcher, and
     * rendering and dialogs stay on the main dispatcher.
     */
    private fun loadData() {
        // Cached offers are used first; they may be outdated.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            val cachedVcnGetOffers = GlobalScope.async(DISPATCHER_IO) { getCachedData(VCNGetOffers::class.java) }.await()
            // Stops before touching any view if the isActive check fails once the cache read
            // returns.
            if (!isActive) {
                return@launch
            }
            if (cachedVcnGetOffers != null) {
                onLoadedData(cachedVcnGetOffers)
            } else {
                // No cache: fetch from the API
                val apiResponse = MileagePlusAPIV3.vcnGetOffers().await()
                if (isActive) {
                    val vcnGetOffersResponse = apiResponse.response
                    if (vcnGetOffersResponse != null) {
                        onLoadedData(vcnGetOffersResponse)
                    } else {
                        // Reached when the API returns no response body; without an exception
                        // message the dialog uses a generic retry text, and the spinner is left
                        // visible.
                        dialogHelper.showOkDialog("Could not get current offers", apiResponse.exception?.errorMessage()
                                ?: "Please try again later.")
                    }
                }
            }
        }
    }

    /**
     * A null response or a null offers list changes nothing, not even the spinner; an empty list
     * is stored and shows the empty-state label.
     */
    private fun onLoadedData(vcnGetOffers: VCNGetOffers?) {
        vcnGetOffers?.offers?.let {
            this.vcnGetOffers = vcnGetOffers
            mplog("=========  VCN OFFERS  ============")
            for (i in 0 until it.size) {
                val offer = it[i]
                mplog("onLoadedData: $i) ${offer.merchantName} ${offer.activatedTimestamp} isNew: ${offer.isNew()}")
            }
            // compareBy puts false before true, so offers whose isNew() is not false come first,
            // and sortedWith is stable, so each group keeps the server order: [A old, B new, C
            // old] becomes [B, A, C].
            this.offers = it.sortedWith(compareBy { offer -> offer.isNew() == false }).toMutableList()
            mplog("=========  VCN OFFERS SORTED ============")
            for (i in 0 until offers.size) {
                val offer = offers[i]
                mplog("onLoadedData: $i) ${offer.merchantName} ${offer.activatedTimestamp} isNew: ${offer.isNew()}")
            }
            adapter.load(this.offers)

            binding.spinner.setVisible(false)

            // The newly loaded rows are laid out after this method returns, so the fully visible
            // range is read 300 ms later; a result of -1, meaning no such row, skips the pass.
            val handler = Handler()
            handler.postDelayed({
                val lastPos = lastVisibleItemPosition
                if (lastPos >= 0) {
                    for (i in 0..lastPos) {
                        activateOffer(i)
                    }
                }
            }, 300)

            // The empty-state label follows the unsorted server list, which is the same size as
            // the sorted one.
            binding.statusLabel.setVisible(it.isEmpty())
        }

    }

    /**
     * Runs after a successful activation: offerAnalyze is applied to the stored response, then the
     * bar is rebuilt from the Prefs counters and hidden when there is no text. Unlike
     * createYellowBarText it does not check enrollment.
     */
    private fun analyzeOffers() {
        vcnGetOffers?.let { vcnGetOffers ->
            vcnGetOffers.offerAnalyze()
            val spannableString = getYellowBarText()
            binding.expiringLabel.text = spannableString ?: ""
            binding.expiringLabel.setVisible(!spannableString.isNullOrEmpty())
        }
    }

    /**
     * Positions index the sorted list; only offers that report activated open the detail screen,
     * and taps on other offers do nothing. Any exception, including one from a stale position, is
     * printed and not rethrown.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            val selectedOffer = offers[position]
            mplog("Offer.onItemClicked: ${selectedOffer.status} ${selectedOffer.activateStatus} ${selectedOffer.isActivated()}")
            if (selectedOffer.isActivated()) {
                requireActivity().startActivity<VisaOfferDetailActivity>("VisaOffer" to selectedOffer)
                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Negative positions, such as RecyclerView's no-position value, are ignored. The work runs in
     * a main-dispatcher coroutine, so it can wait on the API call without blocking the UI thread.
     */
    private fun activateOffer(position: Int) {
        if (position >= 0) {
            try {
                GlobalScope.launch(DISPATCHER_MAIN) {
                    val offer = offers[position]
                    mplog("ACTIVATE OFFER: ${offers[position].merchantName} $position  ${currentEpochTime}")
                    val status = offer.status.toLowerCase()
                    // Only offers whose status is new, in any letter case, and whose activation
                    // has not started go to the API; every other offer only logs and goes on to
                    // the impression step.
                    if (status == "new" && offer.activateStatus == VisaOfferActivateStatus.NONE) {
                        // Marking IS_ACTIVATING before the request means that repeated scroll
                        // events or the delayed pass cannot send a second request for this offer
                        // while the first is pending.
                        offer.activateStatus = VisaOfferActivateStatus.IS_ACTIVATING
                        adapter.notifyItemChanged(position)
                        mplog("activate $position: ${offer.merchantName}")
                        val apiResponse = MileagePlusAPIV3.vcnActivateOffer(offer.offerId).await()
                        if (isActive) {
                            val vcnActivate = apiResponse.response
                            val result = vcnActivate?.result
                            if (result != null) {
                                if (result.isNotEmpty()) {
                                    // Success needs the first result entry to carry isActivated
                                    // equal to 1.0. Any other value, an empty result or a missing
                                    // response marks the offer ERROR, and because ERROR is not
                                    // NONE later scrolls do not retry it.
                                    if (result[0].isActivated == 1.toDouble()) {
                                        offer.activatedTimestamp = currentEpochTime
                                        offer.activateStatus = VisaOfferActivateStatus.ACTIVATED
                                        mplog("vcnActivateOffer: ${offer.merchantName} offer was activated: ${offer.activatedTimestamp}")
                                        vcnGetOffers?.let {
                                            mplog("vcnActivateOffer: vcnGetOffers: ${GSON.toJson(it, VCNGetOffers::class.java)}")
                                        }
                                        // Saving the whole response persists this offer's new
                                        // state, because the offer is the same object held in
                                        // vcnGetOffers.
                                        vcnGetOffers?.save()
                                        analyzeOffers()
                                        Prefs.visaNeedsUpdate = true
                                    } else {
                                        mplog("vcnActivateOffer: ERROR activating offer $position: response: ${apiResponse.response}  exception: ${apiResponse.exception}")
                                        offer.activateStatus = VisaOfferActivateStatus.ERROR
                                    }
                                } else {
                                    mplog("vcnActivateOffer: ERROR activating offer $position: is empty")
                                    offer.activateStatus = VisaOfferActivateStatus.ERROR
                                }
                            } else {
                                mplog("vcnActivateOffer: ERROR activating offer $position: unexpected result")
                                offer.activateStatus = VisaOfferActivateStatus.ERROR
                            }
                            // Redraws the row after both success and error, replacing the
                            // activating state shown before the request.
                            adapter.notifyItemChanged(position)
                        }
                    } else {
                        mplog("Cannot activate offer $position  ${offer.activateStatus.name}  status: ${offer.status}")
                    }
                    // Impressions fire for every visible offer regardless of its activation state
                    mplog("${offer.merchantName} impression: ${offer.impressionUrl ?: "none"}")

                    // Offers without an impression URL fire nothing; the throttle timestamp is
                    // stored on the Offer object itself.
                    offer.impressionUrl?.let { url ->
                        val ts = currentEpochTime
                        // Don't fire impression more than once within 30 minutes
                        if (ts - offer.lastImpressionTimestamp > 30 * TIME_MS_IN_MIN) {
                            Track.loadUrl(url)
                            offer.lastImpressionTimestamp = ts
                        } else {
                            mplog("Visa offer ${offer.merchantName} impression url already fired within 30 mins.")
                        }
                    }

                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }
    }

}
