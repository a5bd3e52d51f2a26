/*
 * Runs the home screen. Start-up waits on location, connectivity, a remote configuration file and
 * the minimum build check, then fills a header-banner pager, a featured-merchant carousel, a
 * partner web banner and a list of program rows. initialize drives the flow: when the member, a
 * login, a deeplink or the gift-card merchant version changes, it clears the per-member results
 * and starts one loader per enabled program. The loaders store their responses in fields, rebuild
 * their row through updateProgram and then replay a pending notification or deeplink aimed at
 * them. goTo is the single navigation switch for row taps, banners, search results, notifications
 * and deeplinks; for gift cards, shopping and ProgramType.Visa it acts only once that program's
 * data field is filled. Otto events from the search and overlay fragments arrive through the
 * @Subscribe methods.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.FeaturedMerchantsAdapter
import com.obtenor.mpx.app.adapter.HeaderBannerViewPagerAdapter
import com.obtenor.mpx.app.adapter.ProgramListAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.BUILD_VERSION_CODE
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.TIME_MS_IN_HR
import com.obtenor.mpx.app.constant.glideAppContext
import com.obtenor.mpx.app.databinding.ActivityMainBinding
import com.obtenor.mpx.app.enum_.DeeplinkPath
import com.obtenor.mpx.app.enum_.OverlaySpecialBannerShowAgainAction
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.SNSAction
import com.obtenor.mpx.app.event.OnCloseButtonClick
import com.obtenor.mpx.app.event.OverlayBannerEvent
import com.obtenor.mpx.app.event.OverlaySpecialBannerEvent
import com.obtenor.mpx.app.extension.addFragment
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.prepend
import com.obtenor.mpx.app.extension.prependAll
import com.obtenor.mpx.app.extension.removeAllFragments
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.helper.ButtonCrypto
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.UserLocation
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.needsNewButtonSSO
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.ButtonMerchant
import com.obtenor.mpx.app.model.HeaderBanner
import com.obtenor.mpx.app.model.Program
import com.obtenor.mpx.app.model.api.ProgramMerchant
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.view.fragment.OverlayBannerFragment
import com.obtenor.mpx.app.view.fragment.OverlaySpecialBannerFragment
import com.obtenor.mpx.app.view.fragment.SearchFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import kotlin.text.toIntOrNull

class MainActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate. NONE means no
     * locking, so a first access from two threads at once could inflate it twice.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Notification payload, copied from the launching intent in onCreate. snsAction stays set
     * until handleSNS runs while the activity is visible. Each loader compares it with its own
     * SNSAction values to decide whether to call handleSNS once its data arrives, so clearing it
     * early would drop a pending notification.
     */
    internal var snsAction: String? = null
    private var snsParameter: String? = null
    private var snsParameter2: String? = null
    private var snsParameter3: String? = null
    private var snsTitle: String? = null
    private var snsMessage: String? = null

    /**
     * Per-program responses kept by the loaders. Null doubles as "not loaded yet": getProgram
     * turns it into notPartner on the row, and goTo does nothing for gift cards, ProgramType.Visa
     * or shopping while merchantLocations, getOffers or getAllStoresOffers is null.
     */
    private var merchantLocations: List<MerchantLocationList>? = null
    private var programs: MutableList<Program> = mutableListOf()
    private var featuredMerchants: MutableList<ProgramMerchant> = mutableListOf()
    /**
     * Full gift-card merchant list. handleSNS and handleDeeplink search it to turn an incoming
     * merchant ID into the merchantIdentifier that goTo expects.
     */
    private var getMerchantsByCategoryResult: GetMerchantsByCategory? = null
    internal var getOffers: VCNGetOffers? = null
    private var diningNearby: DiningNearby? = null
    private var getAllStoresOffers: GetAllStoresOffers? = null
    private var shoppingGetExtraMilesStores: ShoppingExtraMilesStores? = null
    private var buttonGetOffersResponse: ButtonGetOffersResponse? = null
    /**
     * Merchants taken from the buttonGetOffers response. Its size alone decides whether the
     * ProgramType.Button row shows an "N offers available" line.
     */
    private var buttonOffers: MutableList<ButtonMerchant> = mutableListOf()
    /**
     * URL picked in initialize from the config's partner banners, based on card-holder status and
     * balance, and loaded into the web view.
     */
    private var chaseHtmlUrl: String? = null
    /**
     * Member whose data is on screen. initialize compares it with Prefs.memberID and reloads
     * everything when they differ, or when it is still null as on the first initialize of this
     * instance.
     */
    private var memberId: String? = null

    /**
     * True only while the current special overlay was opened automatically by loadHeaderBanners;
     * onOverlaySpecialBannerEvent then asks whether to show it again on close. A banner opened by
     * a tap resets it to false and just closes.
     */
    private var didAutoOverlayFromSpecialBanner: Boolean = false

    /**
     * Captures the list held in programs at first access. renderPrograms later assigns a new list
     * to programs, so rows reach the adapter through its load calls rather than through that
     * captured list.
     */
    private val programAdapter: ProgramListAdapter by lazy { ProgramListAdapter(glide, programs) }
    private val featuredMerchantsAdapter: FeaturedMerchantsAdapter by lazy { FeaturedMerchantsAdapter(glide, featuredMerchants) }
    /**
     * One SearchFragment for the activity's life; showSearchFragment and removeSearchFragment
     * check isAdded on it, so it is never added twice.
     */
    private val searchFragment: SearchFragment by lazy { SearchFragment() }
    /**
     * Starts with an empty list; loadHeaderBanners pushes the real banners in once the config
     * arrives.
     */
    private val headerAdapter: HeaderBannerViewPagerAdapter by lazy { HeaderBannerViewPagerAdapter(supportFragmentManager, mutableListOf<HeaderBanner>()) }

    // Receives the result of activities launched through this launcher
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return reaches onIntentResult, so a launched screen that finishes
            // without setting that result leaves the data untouched. The launcher is a field
            // initializer because AndroidX requires registration before the activity reaches
            // STARTED.
            onIntentResult(result.data)
        }
    }

    /**
     * Wires views and listeners only. Data loading starts in onStart, which runs after this and
     * again every time the activity comes back to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // An absent extra leaves its field null. handleSNS treats a null snsAction as nothing to
        // do and maps an empty snsParameter to null.
        snsAction = intent.getStringExtra("snsAction")
        snsParameter = intent.getStringExtra("snsParameter")
        snsParameter2 = intent.getStringExtra("snsParameter2")
        snsParameter3 = intent.getStringExtra("snsParameter3")
        snsTitle = intent.getStringExtra("snsTitle")
        snsMessage = intent.getStringExtra("snsMessage")

        mplog("*****************************")
        mplog("*** MainActivity.onCreate ***")
        mplog("*****************************")
        // Only whether an offline auth code exists is logged, not its value.
        mplog("isSignedIn: ${isSignedIn()} memberID: ${Prefs.memberID} customerId: ${Prefs.customerId} offlineAuthCode: ${if (Prefs.offlineAuthCode != null) "<set>" else null}")
        mplog("vcnEnrolled: ${Prefs.vcnEnrolled} vcnGotBonus: ${Prefs.vcnGotBonus} vcnEnrolledCards: ${Prefs.vcnEnrolledCards}")
        mplog("snsAction: $snsAction snsParameter: $snsParameter snsParameter2: ${snsParameter2 ?: ""} snsParamete3r: ${snsParameter3 ?: ""} snsTitle: $snsTitle  snsMessage: $snsMessage")
        mplog("deviceId: ${Prefs.deviceId}")
        mplog("googleAdId: ${Prefs.googleAdId}")

        // The ad ID is preferred over the device ID, with an empty string when neither is stored.
        val str = Prefs.googleAdId ?: Prefs.deviceId ?: ""
        mplog("deviceId encrypted: ${ButtonCrypto.encrypt(str)}")


        // No adapter is set here; loadFeaturedMerchants attaches one when the config lists
        // featured merchants, so until then the carousel is empty. Taps are reported by position
        // and resolved against featuredMerchants.
        binding.featuredMerchantsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addOnItemClickListener(object : OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {
                    onFeaturedMerchantItemClicked(position)
                }
            })
        }

        // One row per program that is not removed. A tap position is looked up in programs, which
        // must stay in the adapter's row order for the lookup to hit the tapped program.
        binding.recycleView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = programAdapter
            addItemDecoration(DividerItemDecoration(this@MainActivity, DividerItemDecoration.VERTICAL))
            addOnItemClickListener(object : OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {
                    onProgramItemClicked(position)
                }
            })
        }

        binding.headerBannerViewPager.adapter = headerAdapter
        // Passing true makes the indicator refresh itself when the pager adapter's contents
        // change, so the dot count follows later loads into headerAdapter.
        binding.dots.setupWithViewPager(binding.headerBannerViewPager, true)
        binding.searchButton.setOnClickListener { showSearchFragment() }
        binding.searchButton.setVisible(true)

        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = false

        // JavaScript is enabled for the partner banner page; the client below sends any navigation
        // out of it to the external browser.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true after handing the URL to loadInBrowser stops the WebView from
            // navigating itself, so the banner page stays in place and links open outside the app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                loadInBrowser(this@MainActivity, request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.webView.setVisible(true)
            }
        }

        // Tracking events in this class pass their code under the key e1 and any details under e2
        // onwards.
        Track.triggerEvent(mapOf("e1" to 26))

        checkGoogleAdId()
    }

    /**
     * Runs on every return to the foreground, so the location age is checked and initialize runs
     * each time; initialize itself decides whether the per-program data must be reloaded.
     */
    override fun onStart() {
        super.onStart()

        // Loading spinner
        if (Prefs.isOnLogin) {
            // After a login the spinner hides the stale screen until initialize reloads the data
            // for the new member; loadData turns it off again.
            setIsLoadingData(true)
        }

        // Fetch a new location once the last one is older than TIME_MS_IN_HR
        if (Prefs.lastLocationUpdated != 0.toLong() && getCurrentEpochTime() - Prefs.lastLocationUpdated <= TIME_MS_IN_HR) {
            // A stored time of 0 means no location was ever saved, which always forces a fetch.
            // Example: with the last fix exactly TIME_MS_IN_HR ms old, the <= check still passes
            // and the stored location is reused; one millisecond later getLocation runs first.
            initialize()
        }
        else {
            // getLocation's callback calls initialize, as onRequestPermissionsResult does when
            // location permission is refused, so this path still ends in initialize.
            mplog("It's been 3 hours since the last location fetch. Get new location!")
            getLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh the account program when the favorites have changed
        if(Prefs.favoritesDidUpdate) {
            // The flag is cleared before the refresh so a later resume does not rebuild again.
            // Only the account row is rebuilt, because it is the row showing the favorites count.
            Prefs.favoritesDidUpdate = false
            updateProgram(ProgramType.Account)
        }
    }

    //--------------------------------------------------------------------------
    // Launcher
    //--------------------------------------------------------------------------

    private fun onIntentResult(data: Intent?) {
        // The returned intent is not read; whether a refresh is needed comes only from
        // Prefs.visaNeedsUpdate, which is reset first so a second result does not reload again.
        mplog("MainActivity.onActivityResult: visaNeedsUpdate: ${Prefs.visaNeedsUpdate} ")
        if (Prefs.visaNeedsUpdate) {
            Prefs.visaNeedsUpdate = false // reset the flag

            // Need to get new data, so set getOffers to null
            getOffers = null
            // With getOffers null, the ProgramType.Visa row shows notPartner and goTo ignores
            // ProgramType.Visa taps until loadVisaData stores the new response. The updateProgram
            // call below redraws the row from the cleared state before that response arrives.
            loadVisaData(false)
            updateProgram(ProgramType.Visa)
        }
    }

    /**
     * Starts the lookup only when no advertising ID is stored. The call inside uses the
     * package-qualified name because an unqualified checkGoogleAdId() would resolve to this member
     * and call itself again.
     */
    private fun checkGoogleAdId() {
        if (Prefs.googleAdId == null) {
            GlobalScope.launch(DISPATCHER_MAIN) { com.obtenor.mpx.app.view.activity.checkGoogleAdId() }
        }
    }

    /**
     * initialize runs from the callback whether or not a location was found. updateUserLocation is
     * launched as its own coroutine and not awaited, so initialize can start before it completes.
     */
    private fun getLocation() {
        userLocation.getLocation { location, didFindLocation ->
            mplog("*** New location: ${location?.latitude},${location?.longitude}")
            GlobalScope.launch(DISPATCHER_MAIN) {
                updateUserLocation(location)
            }

            initialize()
        }
    }

    /**
     * Only the location request code is handled; any other code gets just the superclass call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        mplog("onRequestPermissionResult")
        when (requestCode) {
            UserLocation.REQUEST_PERMISSIONS_REQUEST_CODE -> {
                // An empty result array means the request was interrupted before the user
                // answered, so the screen loads without a new location instead of waiting.
                if (grantResults.isEmpty()) {
                    initialize()
                    return
                }
                // Only the first grant result decides the branch. A grant fetches the location,
                // whose callback ends in initialize; a refusal initializes without one.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation()
                } else {
                    mplog("Permission denied")
                    initialize()
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    // Initialize
    //--------------------------------------------------------------------------

    internal fun initialize() {
        // Called from onStart, the location callback, permission results and its own retry dialog.
        // The configuration is fetched every time, and banners, featured merchants and the partner
        // web banner are refreshed each time. The full per-program reload in the last section runs
        // only when the member, login, deeplink or gift-card merchant version says the shown data
        // is stale.
        mplog("=== initialize ===")

        // set when the gift card merchants data needs to be fetched again
        var needsMPGCUpdate = false

        // All view and field updates below happen inside this one coroutine on DISPATCHER_MAIN;
        // the network and connectivity calls are awaited, which suspends the coroutine rather than
        // blocking the thread.
        GlobalScope.launch(DISPATCHER_MAIN) {
            // update screen if offline
            val isOnline = GlobalScope.async(DISPATCHER_IO) { isOnline() }.await()
            // The connectivity probe runs on DISPATCHER_IO. When offline nothing else loads. Retry
            // re-enters initialize from the start, and the dialog is skipped once the activity is
            // no longer active.
            if (!isOnline) {
                if (this@MainActivity.isActive) {
                    dialogHelper.showOkCancelDialog(
                        "Device is offline",
                        "Please make sure your device is online and try again.",
                        "Retry",
                        "Cancel"
                    ) {
                        // On retry
                        initialize()
                    }
                }
                return@launch
            }

            // start loading configurations file
            val response = MileagePlusAPIV3.getConfigData().await().response
            // A missing response and a missing mpxV2 section both end here. The dialog's OK
            // finishes the activity, because the screen cannot be built without the configuration.
            val mpxV2 = response?.mpxV2
            if (mpxV2 == null) {
                if (this@MainActivity.isActive) {
                    mplog("[ERROR] Could not load app configurations file.")
                    dialogHelper.showOkDialog(
                        "Error",
                        getStr(R.string.error_get_config_data)
                    ) { finish() }
                }
                return@launch
            }

            // The config request can outlast the activity, and every step from here on touches
            // views, so an inactive activity stops here.
            if (!this@MainActivity.isActive) return@launch

            mplog("*** currentBuild: ${mpxV2.currentBuild}")
            mplog("*** minimumBuild: ${mpxV2.minimumBuild}")
            mplog("*** BUILD_VERSION_CODE: $BUILD_VERSION_CODE")
            mplog("*** User Type: ${mpxV2.userType}")

            // Show update app message
            if (BUILD_VERSION_CODE < (mpxV2.minimumBuild ?: return@launch)) {
                // Builds below minimumBuild go to the update screen and nothing else loads.
                // Example: BUILD_VERSION_CODE 40 with minimumBuild 42 stops here; with
                // minimumBuild 40, loading continues. A config without minimumBuild also ends the
                // coroutine, at the elvis return above.
                startActivity<UpdateRequiredActivity>()
                return@launch
            }

            // Without a headers list in the config, banner loading is skipped entirely and the
            // pager keeps what it held. An empty list still reaches loadHeaderBanners and gets the
            // built-in banner.
            mpxV2.headers?.let { headers ->
                // Load headers
                val allData = mutableListOf<HeaderBanner>()
                allData.prependAll(headers)
                mplog("HEADERS DATA: $headers  size: ${headers.size}")


                // Check for "Special" banner
                if (mpxV2.getSpecialBanners == true) {

                    // Member ID, first name and last name joined with ^. A missing value appears
                    // as the text null in its slot. The joined string is encrypted and sent to
                    // request member-specific banners.
                    val userInfo = "${Prefs.memberID}^${Prefs.firstName}^${Prefs.lastName}"
                    mplog("userInfo: $userInfo")

                    userInfo.let { ButtonCrypto.encrypt(it) }?.let { encrypted ->
                        val specialResponse = MileagePlusAPIV3.getSpecialBanners(encrypted).await()
                        // Runs only when the config sets getSpecialBanners to true. A failed
                        // request leaves allData with just the regular headers.
                        val specialHeaders = specialResponse.response
                        specialHeaders?.banners?.let { banners ->

                            val newHeaders = mutableListOf<HeaderBanner>().apply {
                                // Each special banner contributes its inner banner object. The
                                // collected list is merged into allData with the same prependAll
                                // used for the regular headers.
                                banners.forEach { prepend(it.banner) }
                            }
                            allData.prependAll(newHeaders)
                            mplog("NEW HEADERS DATA (with special banners): $headers  size: ${headers.size}")
                        }
                    }

                }

                // Runs after the special-banner request has returned, so the pager is loaded once
                // with every banner and the auto-overlay check in loadHeaderBanners can see the
                // special ones.
                loadHeaderBanners(allData)
            }

            // Featured merchants are replaced as a whole on every initialize whose config lists
            // them; without the key the carousel keeps its previous adapter.
            mpxV2.featuredMerchants?.let { loadFeaturedMerchants(it) }

            // Chase
            chaseHtmlUrl = if (Prefs.isChaseMember) {
                // Example: a card holder gets cardHolder whatever the balance. A non-holder with
                // 60,000 miles gets nonCardHolderPremier; one with exactly 50,000 gets
                // nonCardHolderRegular, because the test is strictly greater. A null URL loads
                // nothing, and the web view keeps whatever it showed.
                mpxV2.chaseBanners?.cardHolder
            } else if (Prefs.balance > 50000) {
                mpxV2.chaseBanners?.nonCardHolderPremier
            } else {
                mpxV2.chaseBanners?.nonCardHolderRegular
            }
            chaseHtmlUrl?.let {
                mplog("Chase banner: $it")
                binding.webView.loadUrl(it)
            }

            // Request the getMerchantsByCategory data again only when currentGCMerchantsVersion from getConfigData
            // differs from the saved version.
            mpxV2.currentGCMerchantsVersion?.let { currentGCMerchantsVersion ->
                val savedMerchantsVersion = Prefs.currentGCMerchantsVersion
                mplog("savedMerchantsVersion: $savedMerchantsVersion  currentGCMerchantsVersion: ${currentGCMerchantsVersion}")

                // A first run, with nothing saved, counts as a version change. The new version is
                // saved at once, so a later initialize in the same session sees no change and does
                // not force another merchant refresh.
                if (savedMerchantsVersion == null || savedMerchantsVersion != currentGCMerchantsVersion) {
                    mplog("[NEEDS NEW MERCHANTS DATA]")
                    needsMPGCUpdate = true
                    // setting cached time to zero forces it to refresh
                    Prefs.set(getTimestampKey("getMerchantsByCategory"), 0L)

                    Prefs.currentGCMerchantsVersion = currentGCMerchantsVersion
                }
            }

            // The global program switch overrides everything: any value other than ON opens the
            // disabled screen, and no program data is loaded.
            if (Prefs.programStateAll == ProgramState.ON.value) {
                // Reload triggers: a gift-card version change, a pending deeplink, a fresh login,
                // the first initialize of this instance (memberId null), or a different signed-in
                // member. Example: after signing in as another member, memberId still holds the
                // old ID, so the inequality starts a reload for the new one.
                if (needsMPGCUpdate || Prefs.isOnDeeplink || Prefs.isOnLogin || memberId == null || memberId != Prefs.memberID) {
                    mplog("mp: $memberId  saved: ${Prefs.memberID}")
                    // The one-shot flags are consumed before loading, so the next onStart does not
                    // reload again for the same login or deeplink.
                    Prefs.isOnLogin = false
                    Prefs.isOnDeeplink = false
                    setIsLoadingData(true)

                    // clear data for previous member data
                    merchantLocations = null
                    // Results tied to the previous member are dropped, so renderPrograms shows
                    // those rows as notPartner until the loaders fill them again.
                    getOffers = null
                    getAllStoresOffers = null
                    diningNearby = null

                    memberId = Prefs.memberID
                    // Rows are first rendered from the current, partly cleared state; each loader
                    // then replaces its own row when its response arrives.
                    renderPrograms()
                    loadData()
                    fcmRegister()
                    // Only message, Button and overlay-banner notifications are handled here. The others
                    // wait until their program's loader has data to resolve the parameter.
                    if (snsAction == SNSAction.MESSAGE.value || snsAction == SNSAction.BUTTON.value || snsAction == SNSAction.OVERLAY_BANNER.value) handleSNS()
                    // A ProgramType.Button deeplink is dispatched here and again after
                    // loadButtonData returns. handleDeeplink clears Prefs.deeplinkPath when it
                    // acts, so only the first call made with no pending purchase attempt
                    // navigates.
                    if (Prefs.deeplinkPath == DeeplinkPath.BUTTON.value) handleDeeplink()
                }
                // Runs on every initialize that passes the checks above, not only on reloads.
                checkForLastPurchaseAttempt()
            } else {
                startActivity<AppDisabledActivity>()
            }
        }
    }

    //--------------------------------------------------------------------------
    //
    // Deeplink and Notification Handling
    //
    //--------------------------------------------------------------------------

    internal fun handleSNS() {
        mplog("handleSNS")
        // isActivityVisible comes from the base class. While the activity is hidden, the pending
        // action is kept as it is, so a later loader or initialize call can still perform it.
        if (isActivityVisible) {

            mplog("*** handleSNS execute ***")

            // An empty parameter is treated like a missing one, so goTo gets null and opens the
            // program's main page instead of looking up an ID.
            val param = snsParameter?.takeIf { it != "" }
            mplog("handleSNS: snsAction: $snsAction  snsParameter: $snsParameter param: $param")

            // While Prefs.lastPurchaseAttempt is set, notifications are neither acted on nor
            // cleared.
            if (snsAction != null && Prefs.lastPurchaseAttempt == null) {
                when {
                    snsAction == SNSAction.MESSAGE.value -> {
                        dialogHelper.showOkDialog(snsTitle, snsMessage)
                    }
                    snsAction == SNSAction.MPGC.value -> {
                        goTo(ProgramType.EGiftCard.type)
                    }
                    snsAction == SNSAction.MPGC_MERCHANT.value -> {
                        // The notification carries a merchantID, but goTo looks merchants up by
                        // merchantIdentifier, so the ID is translated through the loaded category
                        // data. If that data is not loaded yet, or nothing matches, nothing opens,
                        // but the action is still cleared below.
                        getMerchantsByCategoryResult?.merchants?.let {
                            val filtered = it.filter { it.merchant.merchantID == param }
                            if (filtered.isNotEmpty()) {
                                goTo(ProgramType.EGiftCard.type, id = filtered[0].merchant.merchantIdentifier)
                            }
                        }
                    }
                    snsAction == SNSAction.MPGC_CATEGORY.value -> {
                        goTo(ProgramType.EGiftCard.type, categoryId = param)
                    }
                    snsAction == SNSAction.VISA.value -> {
                        goTo(ProgramType.Visa.type, id = param)
                    }
                    snsAction == SNSAction.DINING.value -> {
                        goTo(ProgramType.Dining.type, id = param)
                    }
                    snsAction == SNSAction.SHOPPING.value -> {
                        goTo(ProgramType.Shopping.type, id = param)
                    }
                    snsAction == SNSAction.BUTTON.value -> {
                        goTo(ProgramType.Button.type, id = param)
                    }
                    snsAction == SNSAction.OVERLAY_BANNER.value -> {
                        // For overlay notifications the three parameters carry, in order, the
                        // overlay URL, its height and its event.
                        val headerBanner = HeaderBanner(overlayURL = snsParameter, overlayHeight = snsParameter2, overlayEvent = snsParameter3)
                        displayOverlayBanner(headerBanner)
                    }
                    else -> {

                    }
                }

                // Tracked for every action that reaches this point, including an unknown action
                // that falls to the empty else branch.
                Track.triggerEvent(mapOf(
                        "e1" to 800,
                        "e2" to snsTitle,
                        "e3" to snsMessage,
                        "e4" to snsParameter))
                // Reset values so that we won't perform the action again
                snsTitle = null
                // Clearing snsAction is what stops the loaders from calling handleSNS again for
                // this notification.
                snsAction = null
                snsParameter = null
                snsMessage = null
            }
        }
    }

    internal fun handleDeeplink() {
        // Path and parameter are read from Prefs and cleared there once dispatched, so the loaders
        // see the deeplink through Prefs.deeplinkPath until then.
        val path = Prefs.deeplinkPath
        val param = Prefs.deeplinkParam

        mplog("********** handleDeeplink: path: $path  param: $param")
        // A pending purchase attempt holds deeplinks back the same way it holds notifications:
        // nothing is dispatched and Prefs keeps the path.
        if (path != null && Prefs.lastPurchaseAttempt == null) {
            when {

                path == DeeplinkPath.MPGC.value -> {
                    if (param == null) {
                        goTo(ProgramType.EGiftCard.type)
                    } else {
                        getMerchantsByCategoryResult?.merchants?.let {
                            // A gift-card deeplink may name the merchant by either merchantID or
                            // merchantIdentifier; both match, and goTo always gets the identifier.
                            // Without loaded category data nothing opens, yet the deeplink is
                            // still cleared below.
                            val filtered = it.filter { it.merchant.merchantID == param || it.merchant.merchantIdentifier == param }
                            if (filtered.isNotEmpty()) {
                                goTo(ProgramType.EGiftCard.type, id = filtered[0].merchant.merchantIdentifier)
                            }
                        }
                    }
                }
                path == DeeplinkPath.MPGC_CATEGORY.value -> {
                    goTo(ProgramType.EGiftCard.type, categoryId = param)
                }
                path == DeeplinkPath.VISA.value -> {
                    goTo(ProgramType.Visa.type, id = param)
                }
                path == DeeplinkPath.DINING.value -> {
                    goTo(ProgramType.Dining.type, id = param)
                }
                path == DeeplinkPath.SHOPPING.value -> {
                    goTo(ProgramType.Shopping.type, id = param)
                }
                path == DeeplinkPath.BUTTON.value -> {
                    goTo(ProgramType.Button.type, id= param)
                }
            }
            // Cleared for recognised and unrecognised paths alike, so any loader that checks
            // deeplinkPath afterwards sees null and does not navigate again.
            Prefs.deeplinkPath = null
            Prefs.deeplinkParam = null

            Track.triggerEvent(mapOf(
                    "e1" to 801,
                    "e2" to path,
                    "e3" to param))
        }
    }

    /**
     * An empty banner list is replaced by one built-in gift-card banner, so the pager always has
     * at least one page.
     */
    private fun loadHeaderBanners(data: List<HeaderBanner>) {
        val allData: MutableList<HeaderBanner> = mutableListOf()

        if (data.isEmpty()) {
            allData.add(HeaderBanner(imageDrawable = R.drawable.home_bg1, program = ProgramType.EGiftCard.type))
        } else {
            allData.addAll(data)
        }

        headerAdapter.load(allData)

        // Check for auto overlay special banner
        val autoOverlayBanners = allData.filter { it.bannerId != null && it.isAutoOverlay == true }
        // Only special banners (those with a bannerId) that are flagged isAutoOverlay qualify, and
        // only the first of them is shown. Each initialize that loads headers repeats this check.
        mplog("autoOverlayBanners: $autoOverlayBanners")
        autoOverlayBanners.firstOrNull()?.let {
            mplog("AutoOverlay!!!")
            // Set before display, so that closing this overlay leads to the show-again dialog in
            // onOverlaySpecialBannerEvent.
            didAutoOverlayFromSpecialBanner = true
            displaySpecialOverlayBanner(it)
        }

    }

    private fun loadFeaturedMerchants(data: List<ProgramMerchant>) {
        // The old adapter is detached and a new one is built over the fresh list, so the carousel
        // shows exactly the latest config entries. featuredMerchants must hold the list the
        // adapter shows, because onFeaturedMerchantItemClicked indexes it by tap position.
        featuredMerchants = data.toMutableList()
        binding.featuredMerchantsRecyclerView.adapter = null
        binding.featuredMerchantsRecyclerView.adapter = FeaturedMerchantsAdapter(glide, featuredMerchants)
    }

    // Get Programs List
    private fun renderPrograms() {
        // Rebuilds every row from scratch and hands the list to the adapter; programs keeps the
        // ordered list that onProgramItemClicked indexes.
        programs = getPrograms().toMutableList()
        mplog("PROGRAMS: ${programs.size}")
        for (program in programs) mplog("Program: ${program.name}")

        programAdapter.load(programs)
    }

    //--------------------------------------------------------------------------
    // GET API Data
    //--------------------------------------------------------------------------

    private fun loadEGiftData() {
        // With the gift-card program in any state other than ON, no request is made,
        // merchantLocations stays null and the row keeps notPartner.
        if (Prefs.programStateEGift == ProgramState.ON.value) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                // All three requests are obtained before the first await. The categories result is
                // awaited only so that the request completes; its value is not used here.
                val firstDeferred = MileagePlusAPIV3.getMerchantGeoLocations()
                val secondDeferred = MileagePlusAPIV3.getMerchantsByCategory("1000", false)
                val thirdDeferred = MileagePlusAPIV3.getMerchantCategories()

                val first = firstDeferred.await().response

                getMerchantsByCategoryResult = secondDeferred.await().response

                thirdDeferred.await()

                // The row is rebuilt only when locations arrived. A failed location request leaves
                // merchantLocations null, so the row stays notPartner and goTo ignores gift-card
                // taps.
                first?.merchantLocationList?.let {
                    merchantLocations = it
                    mplog("merchantLocationList: ${it.size}")
                    updateProgram(ProgramType.EGiftCard)
                }

                // load merchant logos
                getMerchantsByCategoryResult?.merchants?.forEach {
                    // Glide's submit loads each logo without a target view, so the images sit in
                    // Glide's cache before any screen needs them.
                    glideAppContext.load(getMerchantLogoUrl(it.merchant.merchantIdentifier)).submit()
                }

                // load balance
                MileagePlusAPIV3.getBalance(false, null, true).await().exception?.let {
                    onMPAPIServiceException(it)
                }

                // Handle Notification Deeplink
                if (snsAction == SNSAction.MPGC.value ||
                        snsAction == SNSAction.MPGC_MERCHANT.value ||
                        snsAction == SNSAction.MPGC_CATEGORY.value) {
                    // Gift-card notifications and deeplinks are replayed only here because their
                    // merchant lookups search getMerchantsByCategoryResult, which was filled
                    // above.
                    this@MainActivity.handleSNS()
                }

                // Handle Deeplink
                if (Prefs.deeplinkPath == DeeplinkPath.MPGC.value ||
                        Prefs.deeplinkPath == DeeplinkPath.MPGC_CATEGORY.value) {
                    handleDeeplink()
                }
            }
        }
    }

    private fun loadVisaData(fetchNewData: Boolean = false) {
        // fetchNewData goes straight to vcnGetOffers. A failed request stores null, which keeps
        // the row as notPartner and blocks ProgramType.Visa navigation in goTo.
        if (Prefs.programStateVisa == ProgramState.ON.value) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                getOffers = MileagePlusAPIV3.vcnGetOffers(fetchNewData).await().response
                updateProgram(ProgramType.Visa)

                // Notification Actions
                if (snsAction == SNSAction.VISA.value) this@MainActivity.handleSNS()

                // Deeplinks
                if (Prefs.deeplinkPath == DeeplinkPath.VISA.value) handleDeeplink()
            }
        }
    }

    private fun loadDiningData() {
        if (Prefs.programStateDining == ProgramState.ON.value) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                // Nearby restaurants and member status are both requested before either is
                // awaited; the member status result is not read here.
                val firstDeferred = MileagePlusAPIV3.diningGetNearby()
                val secondDeferred = MileagePlusAPIV3.diningGetMemberStatus()

                val first = firstDeferred.await().response
                secondDeferred.await()

                // A failed nearby request still stores an empty DiningNearby, so the row is not
                // notPartner and just has no count line. Example: 3 merchants give "3 restaurants
                // nearby"; an empty or missing list gives no second line.
                diningNearby = first ?: DiningNearby()

                mplog("Dining: ${diningNearby?.merchants?.size ?: -1}")
                updateProgram(ProgramType.Dining)

                // Notification Actions
                if (snsAction == SNSAction.DINING.value) this@MainActivity.handleSNS()

                // Deeplinks
                if (Prefs.deeplinkPath == DeeplinkPath.DINING.value) handleDeeplink()
            }
        }
    }

    private fun loadShoppingData() {
        if (Prefs.programStateShopping == ProgramState.ON.value) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                val firstDeferred = MileagePlusAPIV3.shoppingGetAllStoresOffers()
                val secondDeferred = MileagePlusAPIV3.shoppingGetExtraMilesStores()

                // A failed offers request becomes an empty GetAllStoresOffers, so goTo still opens
                // shopping. A failed extra-miles request stays null, and notPartner on the row
                // needs both responses.
                getAllStoresOffers = firstDeferred.await().response ?: GetAllStoresOffers()
                shoppingGetExtraMilesStores = secondDeferred.await().response

                updateProgram(ProgramType.Shopping)

                // Notification Actions
                if (snsAction == SNSAction.SHOPPING.value) this@MainActivity.handleSNS()

                // Deeplinks
                if (Prefs.deeplinkPath == DeeplinkPath.SHOPPING.value) handleDeeplink()
            }
        }
    }

    private fun loadButtonData() {
        if (Prefs.programStateButton == ProgramState.ON.value) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                // On a null response the previous buttonGetOffersResponse and buttonOffers are
                // kept and the row is redrawn from them. Notifications and deeplinks are replayed
                // only after a successful response.
                val response = MileagePlusAPIV3.buttonGetOffers().await().response
                if (response != null) {
                    buttonGetOffersResponse = response
                    // A response without buttonMerchants keeps the previous offers list.
                    response.buttonMerchants?.let { buttonOffers = it.toMutableList() }

                    updateProgram(ProgramType.Button)

                    // Notification Actions
                    if (snsAction == SNSAction.BUTTON.value) this@MainActivity.handleSNS()

                    // Deeplinks
                    if (Prefs.deeplinkPath == DeeplinkPath.BUTTON.value) handleDeeplink()

                } else {
                    updateProgram(ProgramType.Button)
                }

            }
        }
    }

    private fun loadData() {
        // The five loaders are started one after another and none is awaited here. Each launches
        // its own coroutine and updates its own row independently.
        loadEGiftData()
        loadVisaData(false)
        loadShoppingData()
        loadDiningData()
        loadButtonData()
        // The spinner is hidden after a fixed 1000 ms, whether or not the loaders have finished,
        // so rows may keep filling in after it disappears.
        GlobalScope.launch(DISPATCHER_MAIN) {
            delay(1000)
            setIsLoadingData(false)
        }
    }

    //--------------------------------------------------------------------------
    // Program
    //--------------------------------------------------------------------------

    private fun getProgram(type: ProgramType): Program {
        // Builds one row's Program from the current fields and Prefs. Each count line follows the
        // same pattern: the digits at a known offset get a larger, bold, coloured span. An
        // IndexOutOfBoundsException from setSpan is reported through Track instead of crashing the
        // row.
        when (type) {
            ProgramType.Account -> {
                val balanceStr = Prefs.balance.formatNumberWithCommas()
                // Offset 9 is the length of "You have ". Example: if formatNumberWithCommas turns
                // 12345 into "12,345", the text is "You have 12,345 miles" and the span covers
                // positions 9 to 15. Only counts above 1 get the plural s.
                val balanceText = "You have $balanceStr mile${if (Prefs.balance > 1) "s" else ""}"
                val balanceSpannable = SpannableString(balanceText).apply {
                    try {
                        setSpan(RelativeSizeSpan(1.1f), 9, 9 + balanceStr.length, 0)
                        setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 9, 9 + balanceStr.length, 0)
                        setSpan(StyleSpan(Typeface.BOLD), 9, 9 + balanceStr.length, 0)
                    } catch (e: IndexOutOfBoundsException) {
                        Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to balanceText))
                    }
                }

                val favoritesStr = Prefs.favorites.toString()
                // The span covers only the leading digits. Example: 12 favorites gives "12
                // favorites saved" and a span over positions 0 to 2.
                val favoritesText = "${Prefs.favorites} favorite${if (Prefs.favorites > 1) "s" else ""} saved"
                val favoritesSpannable = SpannableString(favoritesText).apply {
                    try {
                        setSpan(RelativeSizeSpan(1.1f), 0, favoritesStr.length, 0)
                        setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, favoritesStr.length, 0)
                        setSpan(StyleSpan(Typeface.BOLD), 0, favoritesStr.length, 0)
                    } catch (e: IndexOutOfBoundsException) {
                        Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to favoritesText))
                    }
                }

                // [FIRST_NAME] in the title string is replaced by the stored first name, or by
                // Member when none is saved. The account row is always ON.
                return Program(
                    programType = ProgramType.Account,
                    name = APP_CONTEXT.getString(R.string.account_title).replace("[FIRST_NAME]", Prefs.firstName ?: "Member"),
                    description = balanceSpannable,
                    image = R.drawable.home_icon_account,
                    listDescription = favoritesSpannable,
                    programState = ProgramState.ON.value
                )
            }
            ProgramType.EGiftCard -> {
                val description = SpannableString(APP_CONTEXT.getString(R.string.egift_program_description))

                // Null locations leave listDescription null. An empty list still produces a line
                // that starts with 0, because this branch has no isNotEmpty filter, unlike the
                // dining and offer counts.
                val numLocations = merchantLocations?.let {
                    val str = it.size.toString()
                    val listDescText = "${it.size} merchant${if (it.size > 1) "s" else ""} nearby"
                    val listDescription = SpannableString(listDescText).apply {
                        try {
                            setSpan(RelativeSizeSpan(1.1f), 0, str.length, 0)
                            setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, str.length, 0)
                            setSpan(StyleSpan(Typeface.BOLD), 0, str.length, 0)
                        } catch (e: IndexOutOfBoundsException) {
                            Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to listDescText))
                        }
                    }
                    SpannableString(listDescription)
                }

                return Program(
                    programType = type,
                    name = APP_CONTEXT.getString(R.string.egift_program_title),
                    description = description,
                    image = R.drawable.home_icon_egift,
                    listDescription = numLocations,
                    notPartner = this.merchantLocations == null,
                    programState = Prefs.programStateEGift
                )
            }
            ProgramType.Dining -> {
                // Only a non-empty merchant list yields a count line. Example: 1 merchant gives "1
                // restaurant nearby" with the span over position 0 to 1.
                val numRestaurants = diningNearby?.merchants?.takeIf { it.isNotEmpty() }?.let {
                    val restaurantStr = it.size.toString()
                    val listDescText = "${it.size} restaurant${if (it.size > 1) "s" else ""} nearby"
                    val listDescription = SpannableString(listDescText).apply {
                        try {
                            setSpan(RelativeSizeSpan(1.1f), 0, restaurantStr.length, 0)
                            setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, restaurantStr.length, 0)
                            setSpan(StyleSpan(Typeface.BOLD), 0, restaurantStr.length, 0)
                        } catch (e: IndexOutOfBoundsException) {
                            Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to listDescText))
                        }
                    }
                    SpannableString(listDescription)
                }

                return Program(
                    programType = type,
                    name = APP_CONTEXT.getString(R.string.dining_program_title),
                    description = SpannableString(APP_CONTEXT.getString(R.string.dining_program_description)),
                    image = R.drawable.home_icon_dining,
                    listDescription = numRestaurants,
                    notPartner = diningNearby == null,
                    programState = Prefs.programStateDining
                )
            }
            ProgramType.Visa -> {

                mplog("GetOffers: Prefs.vcnEnrolled: ${Prefs.vcnEnrolled} Prefs.visaNewCount: ${Prefs.visaNewCount} Prefs.visaNewCount > 0? ${Prefs.visaNewCount > 0}")

                // Enrolled members get a summary of new and expiring offers; members who are not
                // enrolled get the enrollment text.
                val description = if (Prefs.vcnEnrolled) {
                    var vcnStat = 0
                    // vcnStat is a two-bit code: 1 means new offers only, 2 means expiring only, 3
                    // means both, and 0 falls to the enrolled default text. Example: 2 new and 1
                    // expiring give 1 + 2 = 3.
                    if (Prefs.visaNewCount > 0) vcnStat += 1
                    if (Prefs.visaExpiringCount > 0) vcnStat += 2

                    // Both strings are built even when their count is 0, because the span offsets
                    // below are measured from them; only the case chosen by vcnStat uses them.
                    val newStr = "${Prefs.visaNewCount} new offer${if (Prefs.visaNewCount > 1) "s" else ""}"
                    val expStr = "${Prefs.visaExpiringCount} offer${if (Prefs.visaExpiringCount > 1) "s" else ""}"

                    mplog("GetOffers vcnStat = $vcnStat  newStr: $newStr  expStr: $expStr")

                    when (vcnStat) {
                        1 -> {
                            SpannableString("You have $newStr available.").apply {
                                try {
                                    setSpan(RelativeSizeSpan(1.0f), 9, 9 + newStr.length, 0)
                                    setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 9, 9 + newStr.length, 0)
                                    setSpan(StyleSpan(Typeface.BOLD), 9, 9 + newStr.length, 0)
                                } catch (e: IndexOutOfBoundsException) {
                                    Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to this.toString()))
                                }
                            }
                        }
                        2 -> {
                            // Expiring offers use the hex_cc3333 colour instead of blue_bold_text,
                            // which sets them apart from new offers.
                            SpannableString("You have $expStr expiring within 3 days.").apply {
                                try {
                                    setSpan(RelativeSizeSpan(1.0f), 9, 9 + expStr.length, 0)
                                    setSpan(ForegroundColorSpan(getColor(R.color.hex_cc3333)), 9, 9 + expStr.length, 0)
                                    setSpan(StyleSpan(Typeface.BOLD), 9, 9 + expStr.length, 0)
                                } catch (e: IndexOutOfBoundsException) {
                                    Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to this.toString()))
                                }
                            }
                        }
                        3 -> {
                            SpannableString("You have $newStr available and $expStr expiring within 3 days.").apply {
                                try {
                                    setSpan(RelativeSizeSpan(1.0f), 9, 9 + newStr.length, 0)
                                    setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 9, 9 + newStr.length, 0)
                                    setSpan(StyleSpan(Typeface.BOLD), 9, 9 + newStr.length, 0)
                                    // The second span starts after "You have ", newStr and the 15
                                    // characters of " available and ". Example: newStr "2 new
                                    // offers" (12 characters) starts the expiring span at 36, and
                                    // with expStr "1 offer" it ends at 43.
                                    setSpan(RelativeSizeSpan(1.0f), (9 + newStr.length + 15), (9 + newStr.length + 15 + expStr.length), 0)
                                    setSpan(ForegroundColorSpan(getColor(R.color.hex_cc3333)), (9 + newStr.length + 15), (9 + newStr.length + 15 + expStr.length), 0)
                                    setSpan(StyleSpan(Typeface.BOLD), (9 + newStr.length + 15), (9 + newStr.length + 15 + expStr.length), 0)
                                } catch (e: IndexOutOfBoundsException) {
                                    Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to this.toString()))
                                }
                            }
                        }
                        else -> {
                            SpannableString(APP_CONTEXT.getString(R.string.visa_program_description_enrolled))
                        }
                    }

                } else { // not enrolled
                    // The bonus text appears only to members who have not received the bonus and
                    // only when a non-zero bonus amount is stored; otherwise the got-bonus
                    // description is shown.
                    if (!Prefs.vcnGotBonus && Prefs.visaBonusAmount != 0) {
                        val bonusMiles = Prefs.visaBonusAmount.formatNumberWithCommas() + " miles"
                        SpannableString("Earn $bonusMiles for enrolling in United Visa Rewards! New enrollees only, for a limited time.").apply {
                            try {
                                // Offset 5 is the length of "Earn ". Example: a bonus formatted as
                                // "5,000" gives bonusMiles "5,000 miles" and a span from 5 to 16.
                                setSpan(RelativeSizeSpan(1.1f), 5, 5 + bonusMiles.length, 0)
                                setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 5, 5 + bonusMiles.length, 0)
                                setSpan(StyleSpan(Typeface.BOLD), 5, 5 + bonusMiles.length, 0)
                            } catch (e: IndexOutOfBoundsException) {
                                Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to this.toString()))
                            }
                        }
                    } else {
                        SpannableString(APP_CONTEXT.getString(R.string.visa_program_description_got_bonus))
                    }
                }

                // The count line needs a non-empty offer list, while notPartner below depends only
                // on whether getOffers is null.
                val numOffers = getOffers?.offers?.takeIf { it.isNotEmpty() }?.let {

                    val offerStr = it.size.toString()
                    val listDescText = "${it.size} offer${if (it.size > 1) "s" else ""} nearby"
                    val listDescription = SpannableString(listDescText).apply {
                        try {
                            setSpan(RelativeSizeSpan(1.1f), 0, offerStr.length, 0)
                            setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, offerStr.length, 0)
                            setSpan(StyleSpan(Typeface.BOLD), 0, offerStr.length, 0)
                        } catch (e: IndexOutOfBoundsException) {
                            Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to listDescText))
                        }
                    }
                    SpannableString(listDescription)
                }

                return Program(
                    programType = type,
                    name = APP_CONTEXT.getString(R.string.visa_program_title),
                    description = description,
                    image = R.drawable.home_icon_visa,
                    listDescription = numOffers,
                    notPartner = getOffers == null,
                    programState = Prefs.programStateVisa
                )
            }
            ProgramType.Shopping -> {
                // The count comes from the extra-miles stores, not from the full offers list. The
                // row is notPartner unless both shopping responses are present.
                val extraMilesResponse = shoppingGetExtraMilesStores?.response
                val numExtraMiles = extraMilesResponse?.takeIf { it.isNotEmpty() }?.let {

                    val extraMilesStr = extraMilesResponse.size.toString()
                    val listDescText = "${extraMilesResponse.size} extra miles store${if (extraMilesResponse.size > 1) "s" else ""}"
                    val listDescription = SpannableString(listDescText).apply {
                        try {
                            setSpan(RelativeSizeSpan(1.1f), 0, extraMilesStr.length, 0)
                            setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, extraMilesStr.length, 0)
                            setSpan(StyleSpan(Typeface.BOLD), 0, extraMilesStr.length, 0)
                        } catch (e: IndexOutOfBoundsException) {
                            Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to listDescText))
                        }
                    }
                    SpannableString(listDescription)
                }

                return Program(
                    programType = type,
                    name = APP_CONTEXT.getString(R.string.shopping_program_title),
                    description = SpannableString(APP_CONTEXT.getString(R.string.shopping_program_description)),
                    image = R.drawable.home_icon_shopping,
                    listDescription = numExtraMiles,
                    notPartner = getAllStoresOffers == null || shoppingGetExtraMilesStores == null,
                    programState = Prefs.programStateShopping,
                    legendImage = R.drawable.map_online
                )
            }

            // No count line when there are no offers. Example: 4 offers give "4 offers available"
            // with the span over position 0 to 1.
            ProgramType.Button -> {
                return Program(
                    programType = type,
                    name = APP_CONTEXT.getString(R.string.button_program_title),
                    description = SpannableString(APP_CONTEXT.getString(R.string.button_program_description)),
                    image = R.drawable.home_icon_button_2,
                    listDescription = if(buttonOffers.isNotEmpty()) {
                        val numText = "${buttonOffers.size} offer${if (buttonOffers.size > 1) "s" else ""} available"
                        val spannable = SpannableString(numText).apply {
                            val numStr = buttonOffers.size.toString()
                            try {
                                setSpan(RelativeSizeSpan(1.1f), 0, numStr.length, 0)
                                setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, numStr.length, 0)
                                setSpan(StyleSpan(Typeface.BOLD), 0, numStr.length, 0)
                            } catch (e: IndexOutOfBoundsException) {
                                Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to numText))
                            }
                        }
                        SpannableString(spannable)
                    } else null,
                    notPartner = buttonGetOffersResponse == null,
                    programState = Prefs.programStateButton,
                    legendImage = R.drawable.map_online
                )
            }

            // Uses the dining nearby results for its count and notPartner flag, but takes its
            // on/off state from programStateHms.
            ProgramType.Hms -> {
                val numRestaurants = diningNearby?.merchants?.takeIf { it.isNotEmpty() }?.let {
                    val restaurantStr = it.size.toString()
                    val listDescText = "${it.size} restaurant${if (it.size > 1) "s" else ""} nearby"
                    val listDescription = SpannableString(listDescText).apply {
                        try {
                            setSpan(RelativeSizeSpan(1.1f), 0, restaurantStr.length, 0)
                            setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, restaurantStr.length, 0)
                            setSpan(StyleSpan(Typeface.BOLD), 0, restaurantStr.length, 0)
                        } catch (e: IndexOutOfBoundsException) {
                            Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to listDescText))
                        }
                    }
                    SpannableString(listDescription)
                }

                return Program(
                    programType = type,
                    name = APP_CONTEXT.getString(R.string.hms_program_title),
                    description = SpannableString(APP_CONTEXT.getString(R.string.hms_program_description)),
                    image = R.drawable.home_icon_dining,
                    listDescription = numRestaurants,
                    notPartner = diningNearby == null,
                    programState = Prefs.programStateHms
                )
            }
            else -> {
                // Any other type is built as a ProgramType.Button row, programType included, so a
                // tap on such a row behaves as a ProgramType.Button tap.
                return Program(
                    programType = ProgramType.Button,
                    name = APP_CONTEXT.getString(R.string.button_program_title),
                    description = SpannableString(APP_CONTEXT.getString(R.string.button_program_description)),
                    image = R.drawable.home_icon_button_2,
                    listDescription = if(buttonOffers.isNotEmpty()) {
                        val numText = "${buttonOffers.size} offer${if (buttonOffers.size > 1) "s" else ""} available"
                        val spannable = SpannableString(numText).apply {
                            val numStr = buttonOffers.size.toString()
                            try {
                                setSpan(RelativeSizeSpan(1.1f), 0, numStr.length, 0)
                                setSpan(ForegroundColorSpan(getColor(R.color.blue_bold_text)), 0, numStr.length, 0)
                                setSpan(StyleSpan(Typeface.BOLD), 0, numStr.length, 0)
                            } catch (e: IndexOutOfBoundsException) {
                                Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to numText))
                            }
                        }
                        SpannableString(spannable)
                    } else null,
                    notPartner = buttonGetOffersResponse == null,
                    programState = Prefs.programStateButton,
                    legendImage = R.drawable.map_online
                )
            }
        }
    }

    /**
     * The account row is always included. Every other program is left out only when its state is
     * REMOVE, so OFF programs still get a row. The list is then sorted by ProgramType declaration
     * order, whatever order the rows were added in.
     */
    private fun getPrograms(): MutableList<Program> {
        val result = mutableListOf(getProgram(ProgramType.Account))

        if (Prefs.programStateEGift != ProgramState.REMOVE.value) {
            result.add(getProgram(ProgramType.EGiftCard))
        }
        if (Prefs.programStateVisa != ProgramState.REMOVE.value) {
            result.add(getProgram(ProgramType.Visa))
        }
        if (Prefs.programStateDining != ProgramState.REMOVE.value) {
            result.add(getProgram(ProgramType.Dining))
        }
        if (Prefs.programStateShopping != ProgramState.REMOVE.value) {
            result.add(getProgram(ProgramType.Shopping))

        }
        if (Prefs.programStateButton != ProgramState.REMOVE.value) {
            result.add(getProgram(ProgramType.Button))

        }
        return result.asSequence().sortedBy { it.programType.ordinal }.toMutableList()
    }

    /**
     * Rebuilds a single row from current data. The loaders, onResume and onIntentResult use it to
     * change one row without rebuilding the whole list.
     */
    internal fun updateProgram(type: ProgramType) {
        programAdapter.load(getProgram(type))
    }

    //--------------------------------------------------------------------------
    // Click Handlers
    //--------------------------------------------------------------------------

    private fun onProgramItemClicked(position: Int) {
        // The position is looked up in programs; a position outside the list is caught and only
        // printed.
        try {
            val program = programs[position]
            // Each program type maps to its own tracking code; any other type sends Unit.
            val id: Any = when (program.programType) {
                ProgramType.Account -> 5
                ProgramType.EGiftCard -> 6
                ProgramType.Dining -> 7
                ProgramType.Shopping -> 8
                ProgramType.Visa -> 9
                ProgramType.Button -> 10
                ProgramType.Hms -> 11
                else -> Unit
            }
            Track.triggerEvent(mapOf("e1" to id))
            mplog("Clicked on ${program.name} pos: $position")
            goTo(program.programType.type)

            // updateProgramUserData runs on GlobalScope's default dispatcher, separately from the
            // navigation started just above.
            GlobalScope.launch { updateProgramUserData(program) }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the Otto bus when a ProgramMerchant is posted, which requires this activity to be
     * registered on that bus. The item's program, name and id go straight to goTo.
     */
    @Subscribe
    fun onSearchMerchantItemClicked(item: ProgramMerchant) {
        try {
            Track.triggerEvent(mapOf("e1" to 24, "e2" to item.program, "e3" to item.id, "e4" to item.name, "e5" to item.id2))
            goTo(item.program, item.name, item.id)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onSearchClose(evt: OnCloseButtonClick) {
        removeSearchFragment()
    }

    /**
     * Whether cancelled or not, the overlay fragments are removed and the container is hidden.
     * Only an event that is not a cancel and has a non-empty externalURL also opens the browser.
     */
    @Subscribe
    fun onOverlayBannerEvent(evt: OverlayBannerEvent) {
        mplog("onOverlayBannerEvent $evt")

        if (!evt.onCancel) {
            // open external url
            evt.headerBanner?.externalURL?.let {
                if (it != "") loadInBrowser(this, it)
            }
        }

        this.removeAllFragments(R.id.overlayContainer)
        binding.overlayContainer.setVisible(false)
    }

    /**
     * Events other than a close are ignored. Closing an automatically shown banner asks the member
     * whether to see it again; closing a tapped banner just removes it.
     */
    @Subscribe
    fun onOverlaySpecialBannerEvent(evt: OverlaySpecialBannerEvent) {
        mplog("onOverlaySpecialBannerEvent $evt")

        if (evt.onClose) {
            if (didAutoOverlayFromSpecialBanner) {
                // Both closing choices remove the overlay and report the banner ID from a separate
                // coroutine. They differ only in the call: notifyOverlayDisplayed for remind-me,
                // disableAutoOverlay for do-not-show. CANCEL leaves the overlay open.
                dialogHelper.showOverlaySpecialBannerShowAgainDialog { action ->
                    when (action) {
                        OverlaySpecialBannerShowAgainAction.REMIND_ME_NEXT_TIME -> {
                            mplog("OverlaySpecialBannerShowAgainAction.REMIND_ME_NEXT_TIME")
                            this@MainActivity.removeAllFragments(R.id.overlayContainer)
                            binding.overlayContainer.setVisible(false)
                            evt.headerBanner?.bannerId?.let {
                                GlobalScope.launch { notifyOverlayDisplayed(it) }
                            }
                        }
                        OverlaySpecialBannerShowAgainAction.DO_NOT_SHOW_AGAIN -> {
                            mplog("OverlaySpecialBannerShowAgainAction.DO_NOT_SHOW_AGAIN")
                            this@MainActivity.removeAllFragments(R.id.overlayContainer)
                            binding.overlayContainer.setVisible(false)
                            evt.headerBanner?.bannerId?.let {
                                GlobalScope.launch { disableAutoOverlay(it) }
                            }
                        }
                        OverlaySpecialBannerShowAgainAction.CANCEL -> {
                            mplog("OverlaySpecialBannerShowAgainAction.CANCEL")
                        }
                    }
                }
            } else {
                this.removeAllFragments(R.id.overlayContainer)
                binding.overlayContainer.setVisible(false)
            }
        }
    }

    /**
     * featuredMerchants is indexed by tap position, so it must match the adapter built in
     * loadFeaturedMerchants. The tracked carousel position is counted from 1.
     */
    private fun onFeaturedMerchantItemClicked(position: Int) {
        try {
            val merchant = featuredMerchants[position]
            Track.triggerEvent(mapOf(
                    "e1" to 600,
                    "e2" to merchant.program,
                    "e3" to merchant.id,
                    "e4" to merchant.name,
                    "e5" to merchant.id2,
                    "e6" to position + 1, // carousel position
                    "e7" to Prefs.userType))
            goTo(merchant.program, merchant.name, merchant.id)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun onMenuButtonTapped() {
        mplog("Menu button tapped")
        startActivity<MenuActivity>("test" to "TESTER")
        overridePendingTransition(R.anim.activity_bottom_in, 0)
    }

    //--------------------------------------------------------------------------
    // Actions
    //--------------------------------------------------------------------------

    @Subscribe
    fun onHeaderBannerClick(headerBanner: HeaderBanner) {
        // The checks run in a fixed order and the first match wins: an overlay URL without a
        // bannerId opens the plain overlay, an overlay URL with one opens the special overlay,
        // then an external URL, then a program. A banner with none of these only records the tap.
        mplog("HeaderBanner clicked: program: ${headerBanner.program} merchant: ${headerBanner.merchantId} url: ${headerBanner.externalURL} ")

        if (headerBanner.overlayURL != null && headerBanner.bannerId == null) {
            displayOverlayBanner(headerBanner)
        } else if (headerBanner.overlayURL != null && headerBanner.bannerId != null) {
            // A tapped special banner is not an auto overlay, so closing it skips the show-again
            // dialog.
            didAutoOverlayFromSpecialBanner = false
            displaySpecialOverlayBanner(headerBanner)
        } else if (headerBanner.externalURL != null) {
            loadInBrowser(this, headerBanner.externalURL)
        } else if (headerBanner.program != null) {
            goTo(headerBanner.program, id = headerBanner.merchantId, categoryId = headerBanner.categoryId)
        }

        // The tracked item is the merchant ID when present, otherwise the external URL.
        val item = headerBanner.merchantId ?: headerBanner.externalURL
        Track.triggerEvent(mapOf(
            "e1" to 17,
            "e2" to headerBanner.program,
            "e3" to item,
            "e5" to headerBanner.categoryId
        ))
    }

    /**
     * Both overlay helpers add a fragment to the shared overlay container. The two overlay event
     * handlers close it by calling removeAllFragments on that container.
     */
    private fun displayOverlayBanner(headerBanner: HeaderBanner) {
        if (this@MainActivity.isActive) {
            // display overlay fragment
            binding.overlayContainer.setVisible(true)
            this.addFragment(OverlayBannerFragment.newInstance(headerBanner), R.id.overlayContainer)
        }
    }

    private fun displaySpecialOverlayBanner(headerBanner: HeaderBanner) {
        if (this@MainActivity.isActive) {
            // display overlay fragment
            binding.overlayContainer.setVisible(true)
            this.addFragment(OverlaySpecialBannerFragment.newInstance(headerBanner), R.id.overlayContainer)
        }
    }

    /**
     * Every navigation on this screen goes through here, and nothing happens once the activity is
     * no longer active. program is matched against the ProgramType type strings; an unknown value
     * shows a could-not-retrieve dialog, naming the item when a name is given.
     */
    fun goTo(program: String, name: String? = null, id: String? = null, categoryId: String? = null) {
        if (this@MainActivity.isActive) {
            mplog("goTo => program:$program name:$name id:$id categoryId:$categoryId ")

            when (program) {
                ProgramType.Account.type -> {
                    startActivity<AccountActivity>()
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
                ProgramType.EGiftCard.type -> {                // MPGC
                    // Each program first checks for OFF and explains it in a dialog; both ON and
                    // REMOVE pass this test.
                    if (Prefs.programStateEGift == ProgramState.OFF.value) {
                        dialogHelper.showOkDialog(message = getStr(R.string.egift_program_disabled_message))
                        return
                    }
                    // Until loadEGiftData has stored merchant locations, gift-card navigation does
                    // nothing, even with an id or a category.
                    merchantLocations?.let {
                        // A merchant id takes priority over categoryId; with neither, the
                        // gift-card main screen opens. The id is matched against
                        // merchantIdentifier in the cached GetMerchantsByCategory data, not in the
                        // field held by this activity.
                        if (id != null) {
                            // merchant id
                            // filter merchants from category data
                            val filtered = getCachedData(GetMerchantsByCategory::class.java)?.merchants?.filter { it.merchant.merchantIdentifier == id }
                            mplog("id: $id  filtered: ${filtered?.size}")

                            if (filtered != null && filtered.isNotEmpty()) {
                                filtered[0].merchant.apply {
                                    startActivity<MPMerchantDetailActivity>(
                                            "merchantName" to merchantName,
                                            "merchantID" to merchantID,
                                            "merchantUniversalIdentifier" to merchantIdentifier,
                                            "earnRate" to earnRate
                                    )
                                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                                }

                            } else {
                                dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this merchant"}.")
                            }

                        } else if (categoryId != null) {
                            // category id
                            goToCategory(categoryId)
                        } else {
                            // Show MPGC
                            startActivity<MPMainActivity>()
                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                        }
                    }
                }
                ProgramType.Dining.type -> {                // Dining
                    if (Prefs.programStateDining == ProgramState.OFF.value) {
                        dialogHelper.showOkDialog(message = getStr(R.string.dining_program_disabled_message))
                        return
                    }

                    // for Deeplinks and push notification, the merchant id is expected to be a number
                    if (id != null && id.toIntOrNull() != null) {
                        // Only a numeric id counts as a restaurant ID; any other id falls to the
                        // main dining screen. Example: "1234" loads that merchant's detail, while
                        // "abc" opens DiningMainActivity.
                        val restaurantId = id.toInt()
                        GlobalScope.launch(DISPATCHER_MAIN) {
                            dialogHelper.showProgress(message = "Loading ${name ?: "merchant"}...")
                            // The progress dialog covers the detail request. A null merchant shows
                            // an error instead of opening the detail screen.
                            val merchant = MileagePlusAPIV3.diningGetMerchantDetail(restaurantId).await().response
                            dialogHelper.hideProgress()

                            if (merchant != null) {
                                startActivity<DiningMerchantDetailActivity>("diningMerchant" to merchant)
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            } else {
                                dialogHelper.showOkDialog("Error", "Could not load ${name ?: "merchant"} details. Please try again later.")
                            }
                        }
                    } else {
                        GlobalScope.launch(DISPATCHER_MAIN) {
                            mplog("*** diningEnrolled: ${Prefs.diningEnrolled}")

                            // The isFinishing check keeps an activity that is closing from
                            // starting the next screen.
                            if (!this@MainActivity.isFinishing) {
                                dialogHelper.hideProgress()
                                if (Prefs.diningEnrolled) {
                                    startActivity<DiningMainActivity>()
                                } else {
                                    startActivity<DiningMainActivity>()
                                }
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            }
                        }
                    }
                }
                ProgramType.Shopping.type -> {                 // Shopping
                    if (Prefs.programStateShopping == ProgramState.OFF.value) {
                        dialogHelper.showOkDialog(message = getStr(R.string.shopping_program_disabled_message))
                        return
                    }

                    // Needs a stored shopping offers response. Because loadShoppingData
                    // substitutes an empty object on failure, this blocks navigation only until a
                    // shopping load has stored something.
                    getAllStoresOffers?.let {

                        if (id != null) {
                            // filter merchants from data

                            val filtered = getCachedData(GetAllStoresOffers::class.java)?.response?.filter { it.merchantId.toString() == id }
                            // merchantId is compared in its toString form, so the incoming id must
                            // match that text exactly. The lookup reads the cached response, not
                            // getAllStoresOffers.
                            if (filtered != null && filtered.isNotEmpty()) {
                                startActivity<ShoppingStoreDetailActivity>("shoppingMerchant" to filtered[0])
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)

                            } else {
                                dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this merchant"}.")
                            }

                        } else {
                            // open main page

                            GlobalScope.launch(DISPATCHER_MAIN) {
                                dialogHelper.showProgress(message = "Loading...")

                                // Properties are refreshed, then the shopping SSO runs, in
                                // sequence. Success is judged afterwards only by whether
                                // Prefs.shoppingOfflineAuthCode is set.
                                MileagePlusAPIV3.getProperties().await()
                                MileagePlusAPIV3.shoppingDoSSO().await()

                                if (!this@MainActivity.isFinishing) {
                                    dialogHelper.hideProgress()

                                    if (Prefs.shoppingOfflineAuthCode != null) {
                                        startActivity<ShoppingMainActivity>()
                                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                                    } else {
                                        dialogHelper.showOkDialog("Error", "We could not load the MileagePlus Shopping module.  Please try again later.")
                                    }
                                }
                            }

                        }
                    }
                }
                ProgramType.Visa.type -> {                     // Visa
                    if (Prefs.programStateVisa == ProgramState.OFF.value) {
                        dialogHelper.showOkDialog(message = getStr(R.string.visa_program_disabled_message))
                        return
                    }

                    // ProgramType.Visa navigation needs a loaded offers response. Members who are
                    // not enrolled go to the join screen whatever id was passed.
                    getOffers?.let {
                        if (!Prefs.vcnEnrolled) {
                            // Join
                            startActivity<VisaJoinActivity>()
                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)

                        } else if (id != null) {
                            // filter offers from data
                            val filtered = getCachedData(VCNGetOffers::class.java)?.offers?.filter { it.offerId == id }
                            // Offer IDs are looked up in the cached VCNGetOffers data.
                            if (filtered != null && filtered.isNotEmpty()) {
                                startActivity<VisaOfferDetailActivity>("VisaOffer" to filtered[0])
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)

                            } else {
                                dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this offer"}.")
                            }

                        } else {
                            // open main page

                            val intent = Intent(this, VisaMainActivity::class.java)
                            // The main screen is opened through activityLauncher rather than
                            // startActivity, so its RESULT_OK return reaches onIntentResult and
                            // can refresh the offers.
                            activityLauncher.launch(intent)

                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                        }
                    }
                }

                ProgramType.Button.type -> {                 // Featured Apps
                    if (Prefs.programStateButton == ProgramState.OFF.value) {
                        dialogHelper.showOkDialog(message = getStr(R.string.button_program_disabled_message))
                        return
                    }

                    GlobalScope.launch(DISPATCHER_MAIN) {
                        // When a new SSO is needed, enrollment runs behind a progress dialog, and
                        // navigation continues only if it produced no exception.
                        if (!needsNewButtonSSO()) {
                            // no new Button SSO needed, go straight to Button
                            goToButton(id)
                        } else {
                            // start loading spinner
                            dialogHelper.showProgress(message = "Loading...")

                            // Button Enroll
                            val enrollEvent = MileagePlusAPIV3.buttonEnroll().await()

                            if (!this@MainActivity.isFinishing) {
                                dialogHelper.hideProgress()

                                // if no error show go to Button
                                if (enrollEvent.exception == null) {
                                    goToButton(id)
                                } else {
                                    dialogHelper.showOkDialog("Error", "We could not load the Featured Apps module.  Please try again later.")
                                }
                            }
                        }
                    }
                }

                else -> {

                    dialogHelper.showOkDialog(message = "Could not retrieve ${name ?: "this item"}.")
                }
            }
        }
    }

    /**
     * Calls the package-level goToButton that takes the activity. The two-argument call cannot
     * match this one-parameter member, so it does not recurse.
     */
    private fun goToButton(id: String? = null) {
        GlobalScope.launch(DISPATCHER_MAIN) { goToButton(id, this@MainActivity) }
    }

    /**
     * Opens the gift-card merchant list for one category, passing the id as the categoryID extra.
     */
    private fun goToCategory(categoryId: String) {
        startActivity<MPCategoryMerchantsActivity>("categoryID" to categoryId)
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    /**
     * The isAdded check keeps repeated taps from adding the single SearchFragment twice.
     */
    private fun showSearchFragment() {
        if (!searchFragment.isAdded) {
            this.addFragment(searchFragment, R.id.searchContainer)
            binding.searchContainer.setVisible(true)
        }
    }

    /**
     * Reached from the OnCloseButtonClick event; does nothing when search is not showing.
     */
    private fun removeSearchFragment() {
        if (searchFragment.isAdded) {
            this.removeAllFragments(R.id.searchContainer)
            binding.searchContainer.setVisible(false)
        }
    }

    /**
     * The main container and the spinner are always switched together, so exactly one of them is
     * visible.
     */
    private fun setIsLoadingData(isLoading: Boolean) {
        binding.mainContainer.setVisible(!isLoading)
        binding.spinner.setVisible(isLoading)
    }
}
